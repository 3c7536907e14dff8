package pl.aldavan.android.api.model;

import javax.annotation.Nullable;

/**
 * Removes a journal entry; timestamp (seconds) is the selected day.
 */
public class RemoveJournalProduct {
    @Nullable
    public final String journalId;
    public final long timestamp;

    public RemoveJournalProduct(@Nullable String journalId, long timestamp) {
        this.journalId = journalId;
        this.timestamp = timestamp;
    }
}
