/*
 * Builds a new NewProductPresenter on every get() call, pulling the API service and both
 * schedulers from their providers at that moment. The constructor and create only store the
 * providers. The two scheduler providers are told apart only by argument position, so the network
 * one must be passed second and the UI one third.
 */
package pl.aldavan.android.view.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

public final class NewProductPresenter_Factory implements Factory<NewProductPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public NewProductPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {  
      // These asserts run only when assertions are enabled.
      assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
      assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
      assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public NewProductPresenter get() {  
    return new NewProductPresenter(apiServiceProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static Factory<NewProductPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {  
      return new NewProductPresenter_Factory(apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider);
  }
}
