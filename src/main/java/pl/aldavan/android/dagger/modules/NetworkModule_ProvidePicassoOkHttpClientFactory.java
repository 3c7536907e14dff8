/*
 * Provides the OkHttpClient bound under the PicassoClient qualifier: get() passes the Cache from
 * cacheProvider to NetworkModule.providePicassoOkHttpClient, which builds a client with that cache
 * and no interceptors.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidePicassoOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvidePicassoOkHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every call builds a new client, and the Cache it gets depends on how cacheProvider is
    // scoped; a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePicassoOkHttpClient(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvidePicassoOkHttpClientFactory(module, cacheProvider);
  }
}
