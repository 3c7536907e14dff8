package pl.aldavan.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import rx.functions.Action1;

public class KeyboardHelper {

    /**
     * Hides the soft keyboard of the activity's window, whether or not a view has focus.
     */
    public static void hide(@Nonnull Activity activity) {
        hide(activity, activity.getWindow().getDecorView());
    }

    /**
     * Hides the soft keyboard of the view's window; a null view does nothing.
     */
    public static void hide(@Nonnull Context context, @Nullable View view) {
        if (view != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Nonnull
    public static Action1<Object> hideAction(@Nonnull final Activity activity) {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                hide(activity);
            }
        };
    }
}
