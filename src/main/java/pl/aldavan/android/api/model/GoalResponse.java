package pl.aldavan.android.api.model;

/**
 * Calories of a period: the goal over its days and the amount eaten.
 */
public class GoalResponse {
    public final float totalCalories;
    public final float currentCalories;

    public GoalResponse(float totalCalories, float currentCalories) {
        this.totalCalories = totalCalories;
        this.currentCalories = currentCalories;
    }
}
