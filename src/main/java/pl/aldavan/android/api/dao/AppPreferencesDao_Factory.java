/*
 * Builds AppPreferencesDao instances from a provider of its database.
 */
package pl.aldavan.android.api.dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesDao_Factory implements Factory<AppPreferencesDao> {
  private final Provider<AppPreferencesDao.AppPreferencesDatabase> appPreferencesDatabaseProvider;

  public AppPreferencesDao_Factory(
      Provider<AppPreferencesDao.AppPreferencesDatabase> appPreferencesDatabaseProvider) {
    // Only checked when Java assertions are enabled.
    assert appPreferencesDatabaseProvider != null;
    this.appPreferencesDatabaseProvider = appPreferencesDatabaseProvider;
  }

  /**
   * Each call creates a new dao, whose constructor subscribes at once and so reads the stored
   * preferences right away; the factory keeps no instance.
   */
  @Override
  public AppPreferencesDao get() {
    return new AppPreferencesDao(appPreferencesDatabaseProvider.get());
  }

  public static Factory<AppPreferencesDao> create(
      Provider<AppPreferencesDao.AppPreferencesDatabase> appPreferencesDatabaseProvider) {
    return new AppPreferencesDao_Factory(appPreferencesDatabaseProvider);
  }
}
