/*
 * Creates a ChangePasswordPresenter from an ApiService, a network scheduler and a UI scheduler,
 * each read from its provider. Every get call reads the providers again and constructs a new
 * presenter, so any reuse of an instance depends on the component that holds this factory.
 */
package pl.aldavan.android.view.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<ApiService> serviceProvider;
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public ChangePasswordPresenter_Factory(Provider<ApiService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // As in the members injector, these null checks run only when assertions are enabled.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Argument order must match the presenter constructor: service, network scheduler, UI
    // scheduler.
    return new ChangePasswordPresenter(
        serviceProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static Factory<ChangePasswordPresenter> create(Provider<ApiService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ChangePasswordPresenter_Factory(
        serviceProvider, networkSchedulerProvider, uiSchedulerProvider);
  }
}
