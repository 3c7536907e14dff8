/*
 * Immutable record of one listed product: name, brand, nutrition values, unit, an alternative
 * portion and whether the user starred it, each set once in the constructor. TimedProduct extends
 * it with when and how much was eaten.
 */
package pl.aldavan.android.api.model;

/**
 * A product of a list, with values per 100 units and whether the user starred it.
 */
public class StarredProduct {
    public final String id;
    public final String name;
    public final String brand;
    public final float calories;
    public final float carbohydrates;
    public final float proteins;
    public final float fats;
    public final String unit;
    public final Portion alternativePortion;
    /**
     * Final like every other field, so a changed star shows up only in a newly built object.
     */
    public final boolean isStarred;

    public StarredProduct(String id, String name, String brand, float calories, float carbohydrates, float proteins,
                          float fats, String unit, Portion alternativePortion, boolean isStarred) {
        this.id = id;
        this.name = name;
        this.brand = brand;
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.proteins = proteins;
        this.fats = fats;
        this.unit = unit;
        this.alternativePortion = alternativePortion;
        this.isStarred = isStarred;
    }
}
