package pl.aldavan.android.api.model;

import java.util.List;

import javax.annotation.Nonnull;

/**
 * The entries of one day together with the user's current goals.
 */
public class JournalResponse {
    @Nonnull
    public final MacronutrientData goal;
    @Nonnull
    public final List<JournalProduct> products;

    public JournalResponse(@Nonnull MacronutrientData goal, @Nonnull List<JournalProduct> products) {
        this.goal = goal;
        this.products = products;
    }
}
