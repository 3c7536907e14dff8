/*
 * Immutable value; each with-method returns a copy with one field replaced, and equality compares
 * all four floats exactly.
 */
package pl.aldavan.android.api.model;

import com.google.common.base.Objects;

/**
 * Calories and the three macronutrients, either goals, totals or per-100 values.
 */
public class MacronutrientData {
    public final float calories;
    public final float carbohydrates;
    public final float proteins;
    public final float fats;

    public MacronutrientData(float calories, float carbohydrates, float proteins, float fats) {
        this.calories = calories;
        this.carbohydrates = carbohydrates;
        this.proteins = proteins;
        this.fats = fats;
    }

    /**
     * The parameter shadows its field, so only that value changes: (2000, 250, 100,
     * 70).withCalories(1800) gives (1800, 250, 100, 70) and leaves the original as it was.
     */
    public MacronutrientData withCalories(float calories) {
        return new MacronutrientData(calories, carbohydrates, proteins, fats);
    }

    public MacronutrientData withCarbohydrates(float carbohydrates) {
        return new MacronutrientData(calories, carbohydrates, proteins, fats);
    }

    public MacronutrientData withProteins(float proteins) {
        return new MacronutrientData(calories, carbohydrates, proteins, fats);
    }

    public MacronutrientData withFats(float fats) {
        return new MacronutrientData(calories, carbohydrates, proteins, fats);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MacronutrientData)) return false;
        MacronutrientData that = (MacronutrientData) o;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        return Float.compare(that.calories, calories) == 0
                && Float.compare(that.carbohydrates, carbohydrates) == 0
                && Float.compare(that.proteins, proteins) == 0
                && Float.compare(that.fats, fats) == 0;
    }

    @Override
    public int hashCode() {
        // Boxed Float hashes follow the same bit comparison as Float.compare, so equal objects get
        // equal hash codes.
        return Objects.hashCode(calories, carbohydrates, proteins, fats);
    }
}
