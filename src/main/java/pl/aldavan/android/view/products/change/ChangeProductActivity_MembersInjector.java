/*
 * Supplies ChangeProductActivity's injected members from two providers. The auth token database
 * goes into the base-class field and the presenter into its own field. create and the constructor
 * just store the providers.
 */
package pl.aldavan.android.view.products.change;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;
import pl.aldavan.android.view.products.ChangeProductPresenter;

public final class ChangeProductActivity_MembersInjector implements MembersInjector<ChangeProductActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  private final Provider<ChangeProductPresenter> presenterProvider;

  public ChangeProductActivity_MembersInjector(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<ChangeProductPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeProductActivity> create(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<ChangeProductPresenter> presenterProvider) {
      return new ChangeProductActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangeProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, then the presenter. Each call takes a new get(), so the
    // provider's scoping decides whether instances are shared.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and performs no null check on instance.
   */
  public static void injectPresenter(ChangeProductActivity instance, Provider<ChangeProductPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
