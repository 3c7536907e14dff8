/*
 * Sets the activity's injected fields. The auth token database is passed to
 * BaseActivity_MembersInjector, and the presenter is read straight from its provider. Every
 * injectMembers call asks both providers again, so the provider's own scoping decides whether
 * instances are shared.
 */
package pl.aldavan.android.view.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<ChangePasswordPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails when injectMembers calls get on it.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(
        authTokenDatabaseProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Rejects a null activity with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, then the presenter field declared in
    // ChangePasswordActivity.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(
        instance, authTokenDatabaseProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static helper that sets only the presenter and leaves the base-class field untouched.
   */
  public static void injectPresenter(
      ChangePasswordActivity instance, Provider<ChangePasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
