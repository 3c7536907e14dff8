/*
 * Body sent by ApiService.bumpCalories; immutable once built.
 */
package pl.aldavan.android.api.model;

/**
 * A quick journal entry with absolute values; timestamp in seconds.
 */
public class BumpCaloriesRequest {
    public final String portionName;
    public final float calories;
    public final float carbohydrates;
    public final float proteins;
    public final float fats;
    public final long timestamp;

    /**
     * The four float values follow portionName in the order calories, carbohydrates, proteins,
     * fats, then the timestamp; mixing the floats up still compiles.
     */
    public BumpCaloriesRequest(String portionName, float calories, float carbohydrates, float proteins, float fats, long timestamp) {
        this.portionName = portionName;
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.proteins = proteins;
        this.fats = fats;
        this.timestamp = timestamp;
    }
}
