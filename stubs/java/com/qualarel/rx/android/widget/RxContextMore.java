// Replacement of the outside library com.qualarel.rx: Rx actions on a Context.
package com.qualarel.rx.android.widget;

import android.content.Context;
import android.content.Intent;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public final class RxContextMore {

    private RxContextMore() {
    }

    /**
     * Starts the same intent on every value.
     */
    public static Action1<Object> startActivity(@Nonnull final Context context, @Nonnull final Intent intent) {
        return new Action1<Object>() {
            @Override
            public void call(Object ignored) {
                context.startActivity(intent);
            }
        };
    }
}
