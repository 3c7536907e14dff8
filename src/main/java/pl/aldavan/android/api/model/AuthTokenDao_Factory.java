/*
 * Creates AuthTokenDao instances from a provider of its database.
 */
package pl.aldavan.android.api.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthTokenDao_Factory implements Factory<AuthTokenDao> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  public AuthTokenDao_Factory(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    // Checked only when Java assertions are enabled.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
  }

  /**
   * Builds a new dao on each call; the factory itself caches nothing.
   */
  @Override
  public AuthTokenDao get() {
    return new AuthTokenDao(authTokenDatabaseProvider.get());
  }

  public static Factory<AuthTokenDao> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider) {
    return new AuthTokenDao_Factory(authTokenDatabaseProvider);
  }
}
