package pl.aldavan.android.api.model;

/**
 * Changes the amount of a journal entry; fields as in AddToJournalRequest.
 */
public class UpdateJournalProduct {
    public final String journalId;
    public final float value;
    public final int type;
    public final int portion;

    public UpdateJournalProduct(String journalId, float value, int type, int portion) {
        this.journalId = journalId;
        this.value = value;
        this.type = type;
        this.portion = portion;
    }
}
