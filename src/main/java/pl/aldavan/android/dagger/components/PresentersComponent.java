/*
 * Exposes the UI and network schedulers, told apart only by qualifier since both are of type
 * Scheduler, and the network observable provider.
 */
package pl.aldavan.android.dagger.components;

import com.qualarel.rx.dagger.NetworkScheduler;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.observables.NetworkObservableProvider;

import rx.Scheduler;

public interface PresentersComponent {
    @UiScheduler
    Scheduler uiScheduler();

    @NetworkScheduler
    Scheduler networkScheduler();

    NetworkObservableProvider networkObservableProvider();
}
