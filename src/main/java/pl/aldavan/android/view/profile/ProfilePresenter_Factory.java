/*
 * Builds a new ProfilePresenter on each get() call, using a UserDao taken from the injected
 * provider; the factory keeps no instance itself, so any sharing comes from the scope around it.
 */
package pl.aldavan.android.view.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.model.UserDao;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<UserDao> userDaoProvider;

  public ProfilePresenter_Factory(Provider<UserDao> userDaoProvider) {
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public ProfilePresenter get() {
    return new ProfilePresenter(userDaoProvider.get());
  }

  public static Factory<ProfilePresenter> create(Provider<UserDao> userDaoProvider) {
    return new ProfilePresenter_Factory(userDaoProvider);
  }
}
