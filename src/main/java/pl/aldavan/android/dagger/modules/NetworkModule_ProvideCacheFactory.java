/*
 * Provides the OkHttp Cache: get() takes the cache directory from httpCacheDirProvider and passes
 * it to NetworkModule.provideCache, which caps it at 10 MiB.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<File> httpCacheDirProvider;

  public NetworkModule_ProvideCacheFactory(
      NetworkModule module,
      Provider<File> httpCacheDirProvider) {
    assert module != null;
    this.module = module;
    assert httpCacheDirProvider != null;
    this.httpCacheDirProvider = httpCacheDirProvider;
  }

  @Override
  public Cache get() {
    // Nothing is kept here: each call builds a new Cache object, and a null return throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideCache(httpCacheDirProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module, Provider<File> httpCacheDirProvider) {
    return new NetworkModule_ProvideCacheFactory(module, httpCacheDirProvider);
  }
}
