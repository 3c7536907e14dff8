/*
 * Small numeric helpers for clamping, decimal rounding and percent formatting.
 */
package pl.aldavan.android.utils;

public class MathUtils {
    public static float between(float x, float minValueInclusive, float maxValueInclusive) {
        if (x < minValueInclusive) {
            return minValueInclusive;
        } else if (x > maxValueInclusive) {
            return maxValueInclusive;
        }

        return x;
    }

    public static double round(double value, int precision) {
        // With precision 2, scale is 100: 3.14159 * 100 = 314.159 rounds to 314, giving 3.14.
        int scale = (int) Math.pow(10, precision);
        return (double) Math.round(value * scale) / scale;
    }

    public static String toPercentageString(float percentage) {
        // The fraction is scaled to percent and rounded to a whole number. For example, 0.256
        // becomes "26%".
        return String.format("%.0f%%", percentage * 100.0f);
    }
}
