/*
 * Binds the two RxJava schedulers that callers pick by qualifier: NetworkScheduler for background
 * I/O work and UiScheduler for the Android main thread.
 */
package pl.aldavan.android.dagger.modules;

import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public class SchedulersModule {
    @Provides
    @Singleton
    @NetworkScheduler
    Scheduler provideNetworkScheduler() {
        // Schedulers.io() uses a thread pool that grows as needed, which suits blocking calls.
        return Schedulers.io();
    }

    @Provides
    @Singleton
    @UiScheduler
    Scheduler provideUiScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
