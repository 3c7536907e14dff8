/*
 * Supplies the UserPreferencesDatabase binding: get() asks userPreferencesProvider for a
 * UserPreferences, passes it to DatabaseModule.provideUserPreferencesDatabase and returns the
 * result after a null check.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.preferences.UserPreferences;

public final class DatabaseModule_ProvideUserPreferencesDatabaseFactory
    implements Factory<UserPreferencesDao.UserPreferencesDatabase> {
  private final DatabaseModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  public DatabaseModule_ProvideUserPreferencesDatabaseFactory(
      DatabaseModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert userPreferencesProvider != null;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserPreferencesDao.UserPreferencesDatabase get() {
    // The provider is queried on every call, so whether the same UserPreferences comes back
    // depends on how that provider is scoped; a null result from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserPreferencesDatabase(userPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPreferencesDao.UserPreferencesDatabase> create(
      DatabaseModule module,
      Provider<UserPreferences> userPreferencesProvider) {
    return new DatabaseModule_ProvideUserPreferencesDatabaseFactory(
        module,
        userPreferencesProvider);
  }
}
