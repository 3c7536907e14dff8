/*
 * Adds journalId to the fields of AddRecentProduct; every other constructor argument passes
 * unchanged to the parent.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A journal entry opened for editing.
 */
public class ChangeProduct extends AddRecentProduct {
    /**
     * Names the journal entry being edited, the same key RemoveJournalProduct and JournalProduct
     * use, separate from the product id.
     */
    public final String journalId;

    public ChangeProduct(@Nullable String id,
                         @Nonnull String name,
                         float calories,
                         float carbohydrates,
                         float proteins,
                         float fats,
                         @Nonnull Portion portion,
                         @Nullable String unit,
                         float mass,
                         int eatType,
                         String journalId) {
        super(id, name, calories, carbohydrates, proteins, fats, portion, unit, mass, eatType);
        this.journalId = journalId;
    }
}
