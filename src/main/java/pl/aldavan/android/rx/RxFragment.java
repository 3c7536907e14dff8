package pl.aldavan.android.rx;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class RxFragment {

    /**
     * On every value, puts the given fragment instance in the container in place of whatever it
     * shows. Nothing goes on the back stack.
     */
    @Nonnull
    public static Action1<Object> replaceFragment(@Nonnull final FragmentManager fragmentManager,
                                                  @IdRes final int containerId,
                                                  @Nonnull final Fragment fragment) {
        return new Action1<Object>() {
            @Override
            public void call(Object o) {
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment)
                        .commit();
            }
        };
    }
}
