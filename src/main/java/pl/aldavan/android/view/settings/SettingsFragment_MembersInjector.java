/*
 * Sets a SettingsFragment's presenter and user-preferences DAO from two providers. injectMembers
 * fills both after rejecting a null fragment. The static helpers each set one field from a
 * provider passed in by the caller and skip that null check.
 */
package pl.aldavan.android.view.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> presenterProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
    // Assertions only run when they are enabled, so in a normal run a null provider is kept and
    // the problem only surfaces on the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<SettingsPresenter> presenterProvider, Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
      return new SettingsFragment_MembersInjector(presenterProvider, userPreferencesDaoProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field comes from a fresh get(), so whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }

  public static void injectPresenter(SettingsFragment instance, Provider<SettingsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserPreferencesDao(SettingsFragment instance, Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    instance.userPreferencesDao = userPreferencesDaoProvider.get();
  }
}
