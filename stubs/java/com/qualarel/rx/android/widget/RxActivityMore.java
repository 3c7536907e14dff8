// Replacement of the outside library com.qualarel.rx: Rx actions on an Activity.
package com.qualarel.rx.android.widget;

import android.app.Activity;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public final class RxActivityMore {

    private RxActivityMore() {
    }

    public static Action1<Object> finish(@Nonnull final Activity activity) {
        return new Action1<Object>() {
            @Override
            public void call(Object ignored) {
                activity.finish();
            }
        };
    }
}
