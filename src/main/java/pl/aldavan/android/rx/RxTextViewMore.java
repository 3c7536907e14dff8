/*
 * Binds a stream of float values to a TextView through a format string resource.
 */
package pl.aldavan.android.rx;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.widget.TextView;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class RxTextViewMore {

    /**
     * Sets the text to the format string filled with each value.
     */
    @Nonnull
    public static Action1<Float> textNumberFormat(@Nonnull final TextView view,
                                                  @Nonnull final Resources resources,
                                                  @StringRes final int format) {
        return new Action1<Float>() {
            @Override
            public void call(Float value) {
                // The float is the only format argument, so the format needs one placeholder. For
                // example, "%.1f kcal" with 12.34f shows "12.3 kcal".
                view.setText(resources.getString(format, value));
            }
        };
    }
}
