/*
 * Fills a NewProductActivity's injected fields from two providers held since construction. The
 * auth token database is set through the base activity's injector, then presenter is taken from
 * its provider. Each injectMembers call fetches a presenter anew from the provider, so whether
 * instances are shared depends on that provider.
 */
package pl.aldavan.android.view.products.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;
import pl.aldavan.android.view.products.NewProductPresenter;

public final class NewProductActivity_MembersInjector
    implements MembersInjector<NewProductActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  private final Provider<NewProductPresenter> presenterProvider;

  public NewProductActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<NewProductPresenter> presenterProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored as is.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewProductActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<NewProductPresenter> presenterProvider) {
    return new NewProductActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewProductActivity instance) {
    // A null instance fails right away with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field is injected before the presenter field.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only presenter. Unlike injectMembers, it does not check instance for null.
   */
  public static void injectPresenter(
      NewProductActivity instance, Provider<NewProductPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
