/*
 * Fills MyGoalsActivity's injected fields from two providers: first the base class's auth token
 * database field, then the presenter.
 */
package pl.aldavan.android.view.profile.mygoals;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class MyGoalsActivity_MembersInjector implements MembersInjector<MyGoalsActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private final Provider<MyGoalsPresenter> presenterProvider;

  public MyGoalsActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<MyGoalsPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider surfaces
    // only when injection happens.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyGoalsActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<MyGoalsPresenter> presenterProvider) {
    return new MyGoalsActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyGoalsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    // Each injection calls get, so whether activities share a presenter depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the base class field untouched.
   */
  public static void injectPresenter(
      MyGoalsActivity instance, Provider<MyGoalsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
