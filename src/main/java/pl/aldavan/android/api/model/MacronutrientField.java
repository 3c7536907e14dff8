package pl.aldavan.android.api.model;

/**
 * A goal value edited in the dialog; id 0 calories, 1 carbohydrates, 2 proteins, 3 fats.
 */
public class MacronutrientField {
    public final int id;
    public final float value;

    public MacronutrientField(int id, float value) {
        this.id = id;
        this.value = value;
    }
}
