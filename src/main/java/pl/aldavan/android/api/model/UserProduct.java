/*
 * Holds a user-defined product's values with no id or star flag, so it is not a StarredProduct. It
 * names its fields protein and fat rather than proteins and fats.
 */
package pl.aldavan.android.api.model;

/**
 * A product the user creates; values per 100 units of unit ("g" or "ml").
 */
public class UserProduct {
    public final String name;
    public final String brand;
    public final float calories;
    public final float carbohydrates;
    public final float protein;
    public final float fat;
    public final Portion alternativePortion;
    /**
     * Meant to match Unit.shortName; Unit.fromShortName turns null or unknown text into GRAM.
     */
    public final String unit;

    public UserProduct(String name, String brand, float calories, float carbohydrates, float protein, float fat,
                       Portion alternativePortion, String unit) {
        this.name = name;
        this.brand = brand;
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.protein = protein;
        this.fat = fat;
        this.alternativePortion = alternativePortion;
        this.unit = unit;
    }
}
