/*
 * Fills the single injectable field of a BaseActivity, the auth token database, from a provider.
 * The static injectAuthTokenDatabase lets subclass injectors such as MainActivity_MembersInjector
 * reuse the same step.
 */
package pl.aldavan.android.view.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  public BaseActivity_MembersInjector(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    // Checked only when assertions are enabled.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    return new BaseActivity_MembersInjector(authTokenDatabaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection; whether activities share one database instance depends on the
    // provider.
    instance.authTokenDatabase = authTokenDatabaseProvider.get();
  }

  public static void injectAuthTokenDatabase(
      BaseActivity instance, Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    instance.authTokenDatabase = authTokenDatabaseProvider.get();
  }
}
