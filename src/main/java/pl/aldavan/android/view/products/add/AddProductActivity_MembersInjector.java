/*
 * Injects an AddProductActivity's fields: first the base activity's auth token database through
 * the shared base helper, then the presenter. injectPresenter sets only the presenter.
 */
package pl.aldavan.android.view.products.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;
import pl.aldavan.android.view.products.AddProductPresenter;

public final class AddProductActivity_MembersInjector implements MembersInjector<AddProductActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  private final Provider<AddProductPresenter> presenterProvider;

  public AddProductActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<AddProductPresenter> presenterProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first injection.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddProductActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<AddProductPresenter> presenterProvider) {    return new AddProductActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddProductActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, through BaseActivity_MembersInjector's static helper.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, authTokenDatabaseProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the activity and leaves the auth token
   * database untouched.
   */
  public static void injectPresenter(AddProductActivity instance, Provider<AddProductPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
