/*
 * Fills the injectable fields of a ProductsActivity from three providers. The auth token database
 * goes through the base activity's injector, and the presenter and pager adapter fields are
 * assigned directly. An injector comes from create or the constructor, and injectMembers is called
 * once the activity object exists.
 */
package pl.aldavan.android.view.products;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class ProductsActivity_MembersInjector implements MembersInjector<ProductsActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private final Provider<ProductsPresenter> presenterProvider;
  private final Provider<ProductsPagerAdapter> productsPagerAdapterProvider;

  /**
   * The asserts only run when Java assertions are enabled, so a null provider is otherwise kept
   * and fails later, when get() is called on it.
   */
  public ProductsActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<ProductsPresenter> presenterProvider,
      Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert productsPagerAdapterProvider != null;
    this.productsPagerAdapterProvider = productsPagerAdapterProvider;
  }

  public static MembersInjector<ProductsActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<ProductsPresenter> presenterProvider,
      Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {
    return new ProductsActivity_MembersInjector(
        authTokenDatabaseProvider, presenterProvider, productsPagerAdapterProvider);
  }

  @Override
  public void injectMembers(ProductsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base activity fields are filled before the subclass's own fields. Each get() call asks its
    // provider anew, so whether instances are shared depends on the provider's binding.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    instance.presenter = presenterProvider.get();
    instance.productsPagerAdapter = productsPagerAdapterProvider.get();
  }

  /**
   * Fills one field without the null check on the instance that injectMembers makes.
   */
  public static void injectPresenter(
      ProductsActivity instance, Provider<ProductsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectProductsPagerAdapter(
      ProductsActivity instance, Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {
    instance.productsPagerAdapter = productsPagerAdapterProvider.get();
  }
}
