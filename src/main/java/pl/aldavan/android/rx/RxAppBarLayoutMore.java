/*
 * Turns collapsing the app bar into an Action1 that can be passed to any subscribe call; the
 * emitted value is ignored.
 */
package pl.aldavan.android.rx;

import android.support.design.widget.AppBarLayout;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class RxAppBarLayoutMore {

    /**
     * Collapses the app bar, animated, on every value.
     */
    @Nonnull
    public static Action1<Object> collapse(@Nonnull final AppBarLayout appBarLayout) {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                appBarLayout.setExpanded(false);
            }
        };
    }
}
