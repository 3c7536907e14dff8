/*
 * Derives application-wide Android objects from the @ForApplication Context: an HTTP cache
 * directory, application Resources, the content resolver, the package manager and the connectivity
 * manager. All but the package manager are singleton-scoped.
 */
package pl.aldavan.android.dagger.modules;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import dagger.Module;
import dagger.Provides;

import java.io.File;

import javax.inject.Singleton;

import pl.aldavan.android.dagger.annotations.ForApplication;

@Module
public class AndroidModule {
    @Provides
    @Singleton
    File httpCacheDir(@ForApplication Context context) {
        // Only names an "http" folder inside the app cache directory; creating a File does not
        // create that folder on disk.
        return new File(context.getCacheDir(), "http");
    }

    @Provides
    @Singleton
    @ForApplication
    Resources provideResource(@ForApplication Context context) {
        return context.getResources();
    }

    @Provides
    @Singleton
    ContentResolver provideContentResolver(@ForApplication Context context) {
        return context.getContentResolver();
    }

    @Provides
    PackageManager providePackageManager(@ForApplication Context context) {
        return context.getPackageManager();
    }

    @Provides
    @Singleton
    ConnectivityManager provideConnectivityManager(@ForApplication Context context) {
        // getSystemService returns Object, hence the cast to ConnectivityManager.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
