/*
 * Dagger factory that builds a new AppPreferences from the Context its provider returns. The
 * static create gives the same result as calling the constructor.
 */
package pl.aldavan.android.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferences_Factory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public AppPreferences_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // Nothing is cached: each call asks the provider again and returns a new object.
    return new AppPreferences(contextProvider.get());
  }

  public static Factory<AppPreferences> create(Provider<Context> contextProvider) {
    return new AppPreferences_Factory(contextProvider);
  }
}
