/*
 * Builds a ProductsDao from four providers, taking a fresh value from each provider on every get()
 * call and passing them to the constructor in its parameter order. The factory itself keeps no
 * ProductsDao instance.
 */
package pl.aldavan.android.api.dao;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

public final class ProductsDao_Factory implements Factory<ProductsDao> {
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<StarredDaos> starredDaosProvider;

  public ProductsDao_Factory(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<StarredDaos> starredDaosProvider) {
    // These assert checks run only when Java assertions are enabled, and otherwise a null provider
    // fails later in get().
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert starredDaosProvider != null;
    this.starredDaosProvider = starredDaosProvider;
  }

  @Override
  public ProductsDao get() {
    // Every call builds a new ProductsDao, and with it a new set of subjects and pipelines.
    return new ProductsDao(
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        apiServiceProvider.get(),
        starredDaosProvider.get());
  }

  /**
   * Static helper that does the same as the constructor, returned as the Factory interface.
   */
  public static Factory<ProductsDao> create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<StarredDaos> starredDaosProvider) {
    return new ProductsDao_Factory(
        networkSchedulerProvider,
        uiSchedulerProvider,
        apiServiceProvider,
        starredDaosProvider);
  }
}
