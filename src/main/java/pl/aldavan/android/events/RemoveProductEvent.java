/*
 * Filters the journal list by journalId, building a new list that holds every other entry in its
 * original order.
 */
package pl.aldavan.android.events;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import pl.aldavan.android.api.model.JournalProduct;

/**
 * Drops the entry with the given journalId from the journal list.
 */
public class RemoveProductEvent implements Event<List<JournalProduct>> {
    @Nonnull
    private final String journalId;

    public RemoveProductEvent(@Nonnull String journalId, long timestamp) {
        this.journalId = journalId;
    }

    @Nonnull
    @Override
    public List<JournalProduct> mutate(@Nonnull List<JournalProduct> input) {
        // A fresh list is returned even when nothing matches, and the input is not modified; for
        // example, ids [a, b, a] with journalId a give [b].
        final List<JournalProduct> output = new ArrayList<>();
        for (JournalProduct product : input) {
            // Every matching entry is removed, not just the first; an entry whose journalId is
            // null never equals and is kept.
            if (!journalId.equals(product.journalId)) {
                output.add(product);
            }
        }
        return output;
    }
}
