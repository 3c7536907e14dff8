/*
 * Dagger factory for UserPreferences: get passes the provider's Context to the injectable
 * constructor, and create wraps a provider exactly as the constructor does.
 */
package pl.aldavan.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<Context> contextProvider;

  public UserPreferences_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferences get() {
    // Each call builds a new object, which opens the same preferences file by name.
    return new UserPreferences(contextProvider.get());
  }

  public static Factory<UserPreferences> create(Provider<Context> contextProvider) {
    return new UserPreferences_Factory(contextProvider);
  }
}
