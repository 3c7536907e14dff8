/*
 * Extends StarredProduct with an eating time in seconds, an eaten amount and a type code, and
 * converts that time to milliseconds.
 */
package pl.aldavan.android.api.model;

/**
 * A recently eaten product: when (seconds) and how much, as in its journal entry.
 */
public class TimedProduct extends StarredProduct {
    public final Long timestamp;
    public final float eatWeight;
    public final int eatType;

    public TimedProduct(String id, String name, String brand, float calories, float carbohydrates, float proteins,
                        float fats, String unit, Portion alternativePortion, boolean isStarred,
                        Long timestamp, float eatWeight, int eatType) {
        super(id, name, brand, calories, carbohydrates, proteins, fats, unit, alternativePortion, isStarred);
        this.timestamp = timestamp;
        this.eatWeight = eatWeight;
        this.eatType = eatType;
    }

    /**
     * Unboxes timestamp, so a null timestamp throws NullPointerException; a Long times an int is
     * done in long, so 1500000000 seconds gives 1500000000000 ms without int overflow.
     */
    public long getTimestampInMillis() {
        return timestamp * 1000;
    }
}
