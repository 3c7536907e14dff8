/*
 * Extends AddProduct with one float, eatWeight, filled from the constructor's mass argument.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A product added again from the recent list, carrying the amount eaten last time.
 */
public class AddRecentProduct extends AddProduct {
    public final float eatWeight;

    /**
     * mass sits between unit and eatType, so the parameter order differs from AddProduct's, where
     * eatType follows unit directly; every argument except mass goes to the parent unchanged.
     */
    public AddRecentProduct(@Nullable String id,
                            @Nonnull String name,
                            float calories,
                            float carbohydrates,
                            float proteins,
                            float fats,
                            @Nonnull Portion portion,
                            @Nullable String unit,
                            float mass,
                            int eatType) {
        super(id, name, calories, carbohydrates, proteins, fats, portion, unit, eatType);
        this.eatWeight = mass;
    }
}
