/*
 * Factories that turn showing a snackbar into Rx actions. The error and success overloads resolve
 * the message text once, when the action is built. Every path goes through colorSnackBar, which
 * makes the snackbar and paints its root view. errorWithCallbackObserver ignores the throwable and
 * ties the action button to an Observer.
 */
package pl.aldavan.android.rx;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;

import rx.Observer;
import rx.functions.Action1;

/**
 * Actions that show a coloured snackbar on every value: dark red for errors, R.color.snackbar_success
 * for successes.
 */
public class RxSnackbarMore {

    /**
     * Alpha byte FF keeps the background fully opaque, because setBackgroundColor uses the value
     * as it is.
     */
    @ColorInt
    private static final int ERROR_COLOR = 0xFFC62828;

    @Nonnull
    public static Action1<Object> error(@Nonnull View view, @StringRes int message, int duration) {
        // The string is looked up here, once, so each later call of the action shows the same
        // text.
        return error(view, view.getResources().getString(message), duration);
    }

    @Nonnull
    public static Action1<Object> error(@Nonnull View view, @Nonnull String message, int duration) {
        return show(view, message, duration, ERROR_COLOR);
    }

    @Nonnull
    public static Action1<Object> success(@Nonnull View view, @StringRes int message, int duration) {
        // ContextCompat resolves the colour at build time.
        return show(view, view.getResources().getString(message), duration,
                ContextCompat.getColor(view.getContext(), R.color.snackbar_success));
    }

    /**
     * Error snackbar that stays until dismissed; its action sends null to the callback as a retry
     * trigger.
     */
    @Nonnull
    public static Action1<Throwable> errorWithCallbackObserver(@Nonnull final View view,
                                                               @Nonnull final String message,
                                                               @Nonnull final String actionText,
                                                               @Nonnull final Observer<?> callback) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A new snackbar is made for each error. The throwable's own message is not shown.
                colorSnackBar(view, message, Snackbar.LENGTH_INDEFINITE, ERROR_COLOR)
                        .setAction(actionText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sending onNext rather than onCompleted lets the observer be
                                // triggered again by later clicks, so the callback must accept a
                                // null value.
                                callback.onNext(null);
                            }
                        })
                        .setActionTextColor(Color.WHITE)
                        .show();
            }
        };
    }

    /**
     * Builds, without showing, a snackbar whose background is the given colour.
     */
    @Nonnull
    public static Snackbar colorSnackBar(@Nonnull View view, @Nonnull String message, int duration,
                                         @ColorInt int color) {
        final Snackbar snackbar = Snackbar.make(view, message, duration);
        // Colouring the root view fills the whole bar; the text colour keeps Snackbar's default.
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }

    @Nonnull
    private static Action1<Object> show(@Nonnull final View view, @Nonnull final String message,
                                        final int duration, @ColorInt final int color) {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A new snackbar is built and shown for each value received.
                colorSnackBar(view, message, duration, color).show();
            }
        };
    }
}
