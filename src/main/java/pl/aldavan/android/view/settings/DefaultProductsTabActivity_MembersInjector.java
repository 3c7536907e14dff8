/*
 * Fills a DefaultProductsTabActivity's injected fields from three providers. The auth token
 * database goes through the base activity's injector, and then the presenter and the products
 * pager adapter are set. injectMembers does all three in one call. The static helpers each set a
 * single field from a provider the caller passes in, so one dependency can be injected without the
 * rest and without the null check on the activity.
 */
package pl.aldavan.android.view.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.settings.DefaultProductsTabPresenter;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;
import pl.aldavan.android.view.products.ProductsPagerAdapter;

public final class DefaultProductsTabActivity_MembersInjector implements MembersInjector<DefaultProductsTabActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private final Provider<DefaultProductsTabPresenter> presenterProvider;
  private final Provider<ProductsPagerAdapter> productsPagerAdapterProvider;

  public DefaultProductsTabActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<DefaultProductsTabPresenter> presenterProvider,
      Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {  
    // Assertions only run when the JVM enables them, so in a normal run a null provider is stored
    // and only fails when get() is first called on it.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert productsPagerAdapterProvider != null;
    this.productsPagerAdapterProvider = productsPagerAdapterProvider;
  }

  public static MembersInjector<DefaultProductsTabActivity> create(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<DefaultProductsTabPresenter> presenterProvider, Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {  
      return new DefaultProductsTabActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider, productsPagerAdapterProvider);
  }

  @Override
  public void injectMembers(DefaultProductsTabActivity instance) {
    // Rejecting null up front gives a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class field is set by handing the provider itself to BaseActivity's injector, so
    // that injector decides when get() is called.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    // Each injection asks the provider again, so the provider's scope decides whether the activity
    // shares a presenter or gets a fresh one.
    instance.presenter = presenterProvider.get();
    instance.productsPagerAdapter = productsPagerAdapterProvider.get();
  }

  public static void injectPresenter(DefaultProductsTabActivity instance, Provider<DefaultProductsTabPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectProductsPagerAdapter(DefaultProductsTabActivity instance, Provider<ProductsPagerAdapter> productsPagerAdapterProvider) {
    instance.productsPagerAdapter = productsPagerAdapterProvider.get();
  }
}
