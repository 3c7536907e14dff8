// Stand-in for Crashlytics: exceptions are written to android.util.Log instead of being reported.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /**
     * Works also before Fabric.with has run.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }

    public static class Builder {

        public Builder disabled(boolean disabled) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
