/*
 * Immutable value naming a product with its nutrition values, alternative portion, unit and
 * eatType; AddRecentProduct and, through it, ChangeProduct extend it.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A product picked for adding to the journal; its fields travel to the add screen as extras.
 */
public class AddProduct {
    /**
     * May be null, unlike name and portion.
     */
    @Nullable
    public final String id;
    @Nonnull
    public final String name;
    public final float calories;
    public final float carbohydrates;
    public final float proteins;
    public final float fats;
    @Nonnull
    public final Portion portion;
    @Nullable
    public final String unit;
    public final int eatType;

    /**
     * The four same-typed floats come in the order calories, carbohydrates, proteins, fats;
     * swapping two still compiles and silently mixes the values.
     */
    public AddProduct(@Nullable String id,
                      @Nonnull String name,
                      float calories,
                      float carbohydrates,
                      float proteins,
                      float fats,
                      @Nonnull Portion portion,
                      @Nullable String unit,
                      int eatType) {
        this.id = id;
        this.name = name;
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.proteins = proteins;
        this.fats = fats;
        this.portion = portion;
        this.unit = unit;
        this.eatType = eatType;
    }
}
