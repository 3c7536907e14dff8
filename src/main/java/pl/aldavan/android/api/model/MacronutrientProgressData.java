package pl.aldavan.android.api.model;

/**
 * A mass with its progress fraction (0..1) toward the goal.
 */
public class MacronutrientProgressData {
    public final float mass;
    public final float progress;

    public MacronutrientProgressData(float mass, float progress) {
        this.mass = mass;
        this.progress = progress;
    }
}
