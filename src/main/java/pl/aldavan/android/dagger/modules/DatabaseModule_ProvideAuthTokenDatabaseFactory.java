/*
 * Supplies the AuthTokenDatabase binding by passing an AuthTokenDatabaseImpl from its provider
 * through DatabaseModule.provideAuthTokenDatabase; get() repeats that on each call, and create()
 * is shorthand for the constructor.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;

public final class DatabaseModule_ProvideAuthTokenDatabaseFactory
    implements Factory<AuthTokenDao.AuthTokenDatabase> {
  private final DatabaseModule module;

  private final Provider<AuthTokenDatabaseImpl> authTokenDatabaseImplProvider;

  public DatabaseModule_ProvideAuthTokenDatabaseFactory(
      DatabaseModule module,
      Provider<AuthTokenDatabaseImpl> authTokenDatabaseImplProvider) {
    // With assertions off, null arguments are stored without any check.
    assert module != null;
    this.module = module;
    assert authTokenDatabaseImplProvider != null;
    this.authTokenDatabaseImplProvider = authTokenDatabaseImplProvider;
  }

  @Override
  public AuthTokenDao.AuthTokenDatabase get() {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so callers of get() never see null.
    return Preconditions.checkNotNull(
        module.provideAuthTokenDatabase(authTokenDatabaseImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthTokenDao.AuthTokenDatabase> create(
      DatabaseModule module,
      Provider<AuthTokenDatabaseImpl> authTokenDatabaseImplProvider) {
    return new DatabaseModule_ProvideAuthTokenDatabaseFactory(
        module,
        authTokenDatabaseImplProvider);
  }
}
