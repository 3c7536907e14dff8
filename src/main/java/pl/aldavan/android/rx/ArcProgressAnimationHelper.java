/*
 * Both overloads animate a property looked up by name, so each widget needs a matching public
 * setter. They share one timing setup in animate. Each animation starts from the widget's current
 * value, so a new target carries on from where the arc already is.
 */
package pl.aldavan.android.rx;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

import javax.annotation.Nonnull;

import pl.aldavan.android.widget.ArcProgress;
import pl.aldavan.android.widget.Macronutrient;

/**
 * Builds (does not start) animations that move a progress arc from its current value to a new one.
 */
public class ArcProgressAnimationHelper {

    private static final long DURATION_MILLIS = 800;

    @Nonnull
    public static Animator createAnimation(@Nonnull ArcProgress view, float progress) {
        // The start value is read now, when the animator is built, not when it is later started.
        return animate(ObjectAnimator.ofFloat(view, "progress", view.getProgress(), progress));
    }

    @Nonnull
    public static Animator createAnimation(@Nonnull Macronutrient view, float progress) {
        return animate(ObjectAnimator.ofFloat(view, "progressValue", view.getProgressValue(), progress));
    }

    @Nonnull
    private static Animator animate(@Nonnull ObjectAnimator animator) {
        animator.setDuration(DURATION_MILLIS);
        // Motion slows toward the end, so most of the 800 ms covers the last part of the distance.
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}
