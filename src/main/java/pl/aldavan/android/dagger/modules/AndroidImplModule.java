/*
 * Provides one NetworkObservableProvider per singleton component, built from the @ForApplication
 * Context rather than an activity's.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;

import com.qualarel.rx.observables.NetworkObservableProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.aldavan.android.dagger.annotations.ForApplication;

@Module
public class AndroidImplModule {
    @Provides
    @Singleton
    NetworkObservableProvider provideNetworkObservableProvider(@ForApplication Context context) {
        return new NetworkObservableProvider(context);
    }
}
