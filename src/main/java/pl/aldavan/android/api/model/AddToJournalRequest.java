package pl.aldavan.android.api.model;

/**
 * Adds a product to the journal. value is the mass; type 1 = mass given directly, 2 = given in
 * portions (portion is then the count).
 */
public class AddToJournalRequest {
    public final long timestamp;
    public final String productId;
    public final float value;
    public final int type;
    public final int portion;

    public AddToJournalRequest(long timestamp, String productId, float value, int type, int portion) {
        this.timestamp = timestamp;
        this.productId = productId;
        this.value = value;
        this.type = type;
        this.portion = portion;
    }
}
