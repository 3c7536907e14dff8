/*
 * Sets LoginActivity's @Inject fields from providers. injectMembers first lets
 * BaseActivity_MembersInjector set the inherited auth token database field, then assigns
 * presenter, authTokenDao and userPreferencesDao. The static inject methods each set one field
 * from a given provider, and create simply calls the constructor.
 */
package pl.aldavan.android.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private final Provider<LoginPresenter> presenterProvider;
  private final Provider<AuthTokenDao> authTokenDaoProvider;
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public LoginActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException on get().
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert authTokenDaoProvider != null;
    this.authTokenDaoProvider = authTokenDaoProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<LoginPresenter> presenterProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    return new LoginActivity_MembersInjector(
        authTokenDatabaseProvider,
        presenterProvider,
        authTokenDaoProvider,
        userPreferencesDaoProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected up front, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    // Each field takes whatever the provider returns at injection time. Whether that is a fresh or
    // a shared instance depends on the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.authTokenDao = authTokenDaoProvider.get();
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }

  public static void injectPresenter(
      LoginActivity instance, Provider<LoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAuthTokenDao(
      LoginActivity instance, Provider<AuthTokenDao> authTokenDaoProvider) {
    instance.authTokenDao = authTokenDaoProvider.get();
  }

  public static void injectUserPreferencesDao(
      LoginActivity instance, Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }
}
