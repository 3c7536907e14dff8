/*
 * Injects ForgotPasswordActivity's dependencies, which are only the auth token database field
 * handled by BaseActivity_MembersInjector.
 */
package pl.aldavan.android.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    // Checked only when assertions are enabled.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    return new ForgotPasswordActivity_MembersInjector(authTokenDatabaseProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // A null instance fails fast with a NullPointerException before any delegation.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
  }
}
