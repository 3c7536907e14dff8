/*
 * Immutable journal entry, one element of JournalResponse.products; macronutrientData() bundles
 * its four nutrition values for code that works with MacronutrientData.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One journal entry. Values are per 100 units for a product, absolute for a quick entry (empty
 * brand and unit). eatWeight is the mass for eatType 1 and the portion count for eatType 2.
 */
public class JournalProduct {
    /**
     * Identifies the entry itself, the key RemoveJournalProduct and ChangeProduct carry; id is a
     * separate field.
     */
    @Nonnull
    public final String journalId;
    @Nonnull
    public final String id;
    @Nonnull
    public final String name;
    @Nullable
    public final String brand;
    public final float calories;
    public final float carbohydrates;
    public final float proteins;
    public final float fats;
    @Nullable
    public final String unit;
    /**
     * Never null, unlike brand and unit.
     */
    @Nonnull
    public final Portion alternativePortion;
    public final float eatWeight;
    public final int eatType;

    /**
     * Arguments follow field order; the four floats are same-typed, so swapping two still
     * compiles.
     */
    public JournalProduct(@Nonnull String journalId,
                          @Nonnull String id,
                          @Nonnull String name,
                          @Nullable String brand,
                          float calories,
                          float carbohydrates,
                          float proteins,
                          float fats,
                          @Nullable String unit,
                          @Nonnull Portion alternativePortion,
                          float eatWeight,
                          int eatType) {
        this.journalId = journalId;
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.proteins = proteins;
        this.fats = fats;
        this.unit = unit;
        this.alternativePortion = alternativePortion;
        this.eatWeight = eatWeight;
        this.eatType = eatType;
    }

    /**
     * Copies the stored values unscaled, so for a product they stay per 100 units whatever
     * eatWeight is: calories 250 with eatWeight 40 still yields 250.
     */
    @Nonnull
    public MacronutrientData macronutrientData() {
        return new MacronutrientData(calories, carbohydrates, proteins, fats);
    }
}
