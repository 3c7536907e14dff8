/*
 * Fills the injected fields of a BumpCaloriesActivity. It first sets the auth token database
 * declared by BaseActivity, through that class's own injector, and then sets the presenter. Both
 * values come from providers, which are asked again on every injection.
 */
package pl.aldavan.android.view.journal.bumpcalories;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class BumpCaloriesActivity_MembersInjector
  implements MembersInjector<BumpCaloriesActivity>
{
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
  private final Provider<BumpCaloriesPresenter> presenterProvider;
  
  public BumpCaloriesActivity_MembersInjector(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<BumpCaloriesPresenter> presenterProvider)
  {
    // These asserts only check when Java assertions are enabled; otherwise null providers are
    // stored as given.
    assert (authTokenDatabaseProvider != null);
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<BumpCaloriesActivity> create(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<BumpCaloriesPresenter> presenterProvider)
  {
    return new BumpCaloriesActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
  }
  
  @Override
  public void injectMembers(BumpCaloriesActivity instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegating keeps the base field's injection in BaseActivity_MembersInjector; this class only
    // adds the presenter.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, this.authTokenDatabaseProvider);
    instance.presenter = this.presenterProvider.get();
  }
  
  /**
   * This static variant injects only the presenter and does no null check on the instance.
   */
  public static void injectPresenter(BumpCaloriesActivity instance, Provider<BumpCaloriesPresenter> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
}
