package pl.aldavan.android.api.model;

/**
 * Asks for the calories of the last days; today is true for the current day's page.
 */
public class StatsRequest {
    public final int days;
    public final boolean today;

    public StatsRequest(int days, boolean today) {
        this.days = days;
        this.today = today;
    }
}
