package pl.aldavan.android.rx;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class RxUtils {

    /**
     * One action that passes each value to all the given actions, in argument order.
     */
    @SafeVarargs
    @Nonnull
    public static <T> Action1<T> actions(@Nonnull final Action1<? super T>... actions) {
        return new Action1<T>() {
            @Override
            public void call(T value) {
                for (Action1<? super T> action : actions) {
                    action.call(value);
                }
            }
        };
    }
}
