/*
 * Injects the user preferences DAO into a MainApplication's field, taking the value from a
 * supplied provider. The instance method rejects a null target, while the static helper sets the
 * field on a given instance directly.
 */
package pl.aldavan.android;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;
  
  public MainApplication_MembersInjector(Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
      return new MainApplication_MembersInjector(userPreferencesDaoProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {  
    // A null target throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectUserPreferencesDao(MainApplication instance, Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }
}
