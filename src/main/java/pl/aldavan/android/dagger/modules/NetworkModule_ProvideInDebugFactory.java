/*
 * Provides the InDebug Boolean by taking AppPreferences from its provider and asking
 * NetworkModule.provideInDebug, which returns the stored in_debug flag.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.preferences.AppPreferences;

public final class NetworkModule_ProvideInDebugFactory implements Factory<Boolean> {
  private final NetworkModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  public NetworkModule_ProvideInDebugFactory(
      NetworkModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public Boolean get() {
    // No null check is needed: the module returns a primitive boolean, and boxing it always gives
    // Boolean.TRUE or Boolean.FALSE.
    return module.provideInDebug(appPreferencesProvider.get());
  }

  public static Factory<Boolean> create(
      NetworkModule module,
      Provider<AppPreferences> appPreferencesProvider) {
    return new NetworkModule_ProvideInDebugFactory(module, appPreferencesProvider);
  }
}
