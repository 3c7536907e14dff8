/*
 * Builds a new SettingsPresenter on every get(), pulling an AuthTokenDao and a UserPreferencesDao
 * from its providers. Any one-instance guarantee has to come from the scoped component that wraps
 * this factory.
 */
package pl.aldavan.android.view.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public SettingsPresenter_Factory(
      Provider<AuthTokenDao> authTokenDaoProvider, Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
    // Assertions are off unless enabled, so a null provider is only noticed when get() runs.
    assert authTokenDaoProvider != null;
    this.authTokenDaoProvider = authTokenDaoProvider;  
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  @Override
  public SettingsPresenter get() {  
    // The providers are queried at each get(), not when the factory is built, so each presenter
    // receives whatever the providers return at that moment.
    return new SettingsPresenter(authTokenDaoProvider.get(), userPreferencesDaoProvider.get());
  }

  public static Factory<SettingsPresenter> create(Provider<AuthTokenDao> authTokenDaoProvider, Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
      return new SettingsPresenter_Factory(authTokenDaoProvider, userPreferencesDaoProvider);
  }
}
