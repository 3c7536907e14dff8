/*
 * Builds a new AuthTokenDatabaseImpl on each get() from the Context its provider returns; the
 * assert on the provider runs only with assertions enabled.
 */
package pl.aldavan.android.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenDatabaseImpl_Factory implements Factory<AuthTokenDatabaseImpl> {
  private final Provider<Context> contextProvider;

  public AuthTokenDatabaseImpl_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthTokenDatabaseImpl get() {
    // Separate instances still share one token, as they open the same preferences file.
    return new AuthTokenDatabaseImpl(contextProvider.get());
  }

  public static Factory<AuthTokenDatabaseImpl> create(Provider<Context> contextProvider) {
    return new AuthTokenDatabaseImpl_Factory(contextProvider);
  }
}
