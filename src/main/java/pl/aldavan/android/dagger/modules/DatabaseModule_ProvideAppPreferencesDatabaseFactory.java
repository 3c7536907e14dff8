/*
 * Supplies the AppPreferencesDatabase binding: get() takes an AppPreferences from its provider,
 * hands it to DatabaseModule.provideAppPreferencesDatabase and returns the result, refusing null.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.preferences.AppPreferences;

public final class DatabaseModule_ProvideAppPreferencesDatabaseFactory
    implements Factory<AppPreferencesDao.AppPreferencesDatabase> {
  private final DatabaseModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public DatabaseModule_ProvideAppPreferencesDatabaseFactory(
      DatabaseModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null module
    // surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AppPreferencesDao.AppPreferencesDatabase get() {
    // Nothing is cached here: every call asks the provider again and re-invokes the module method.
    return Preconditions.checkNotNull(
        module.provideAppPreferencesDatabase(appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferencesDao.AppPreferencesDatabase> create(
      DatabaseModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new DatabaseModule_ProvideAppPreferencesDatabaseFactory(module, appPreferencesProvider);
  }
}
