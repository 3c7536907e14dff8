/*
 * Action that moves the pager to each emitted page position.
 */
package pl.aldavan.android.rx;

import android.support.v4.view.ViewPager;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class RxViewPagerMore {

    @Nonnull
    public static Action1<Integer> currentItem(@Nonnull final ViewPager viewPager) {
        return new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // Unboxing makes a null position throw here.
                viewPager.setCurrentItem(position);
            }
        };
    }
}
