package pl.aldavan.android.events;

import java.util.List;

import javax.annotation.Nonnull;

import pl.aldavan.android.api.model.JournalProduct;

/**
 * Keeps the journal list as it is; it only makes the list emit again.
 */
public class RefreshProductsEvent implements Event<List<JournalProduct>> {
    @Nonnull
    @Override
    public List<JournalProduct> mutate(@Nonnull List<JournalProduct> input) {
        return input;
    }
}
