/*
 * Supplies activity-bound objects from the FragmentActivity given to the constructor, each scoped
 * so that one instance is made per activity component. Resources and LayoutInflater are built from
 * the activity Context binding rather than from the field.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;

import dagger.Module;
import dagger.Provides;

import javax.annotation.Nonnull;

import pl.aldavan.android.dagger.annotations.ActivitySingleton;

@Module
public class ActivityModule {
    @Nonnull
    private final FragmentActivity activity;

    public ActivityModule(@Nonnull FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivitySingleton
    Context activityContext() {
        // Unqualified, so this is the plain Context binding; the application one needs
        // @ForApplication.
        return activity;
    }

    @Provides
    @ActivitySingleton
    Resources provideResource(Context activityContext) {
        return activityContext.getResources();
    }

    @Provides
    @ActivitySingleton
    LayoutInflater provideLayoutInflater(Context activityContext) {
        return LayoutInflater.from(activityContext);
    }

    @Provides
    @ActivitySingleton
    FragmentManager provideFragmentManager() {
        // Uses the support library's fragment manager, matching the android.support.v4
        // FragmentManager type bound here.
        return activity.getSupportFragmentManager();
    }
}
