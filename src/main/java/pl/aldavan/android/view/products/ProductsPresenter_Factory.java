/*
 * Creates ProductsPresenter objects through constructor injection. Each time get() is called, it
 * takes the user preferences DAO, the products DAO, the starred DAOs and a scheduler from four
 * providers.
 */
package pl.aldavan.android.view.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.ProductsDao;
import pl.aldavan.android.api.dao.StarredDaos;
import pl.aldavan.android.api.dao.UserPreferencesDao;

import rx.Scheduler;

public final class ProductsPresenter_Factory implements Factory<ProductsPresenter> {
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;
  private final Provider<ProductsDao> productsDaoProvider;
  private final Provider<StarredDaos> starredDaosProvider;
  private final Provider<Scheduler> uiSchedulerProvider;

  public ProductsPresenter_Factory(
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<ProductsDao> productsDaoProvider,
      Provider<StarredDaos> starredDaosProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // These asserts are skipped unless Java assertions are enabled.
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert productsDaoProvider != null;
    this.productsDaoProvider = productsDaoProvider;
    assert starredDaosProvider != null;
    this.starredDaosProvider = starredDaosProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Every call builds a new presenter, so any sharing of one presenter has to come from whoever
   * calls get(). Arguments are fetched in constructor order, so a provider that fails stops the
   * later ones from being asked.
   */
  @Override
  public ProductsPresenter get() {
    return new ProductsPresenter(
        userPreferencesDaoProvider.get(),
        productsDaoProvider.get(),
        starredDaosProvider.get(),
        uiSchedulerProvider.get());
  }

  /**
   * Same as the constructor, but typed as Factory.
   */
  public static Factory<ProductsPresenter> create(
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<ProductsDao> productsDaoProvider,
      Provider<StarredDaos> starredDaosProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new ProductsPresenter_Factory(
        userPreferencesDaoProvider,
        productsDaoProvider,
        starredDaosProvider,
        uiSchedulerProvider);
  }
}
