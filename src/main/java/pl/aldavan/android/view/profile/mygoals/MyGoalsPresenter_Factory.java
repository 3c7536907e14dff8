/*
 * Dagger factory that builds a MyGoalsPresenter from the UserPreferencesDao its provider supplies.
 */
package pl.aldavan.android.view.profile.mygoals;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;

public final class MyGoalsPresenter_Factory implements Factory<MyGoalsPresenter> {
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public MyGoalsPresenter_Factory(Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  @Override
  public MyGoalsPresenter get() {
    // Every get returns a new presenter. Any scoping comes from whoever holds this factory, not
    // from the factory itself.
    return new MyGoalsPresenter(userPreferencesDaoProvider.get());
  }

  public static Factory<MyGoalsPresenter> create(Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    return new MyGoalsPresenter_Factory(userPreferencesDaoProvider);
  }
}
