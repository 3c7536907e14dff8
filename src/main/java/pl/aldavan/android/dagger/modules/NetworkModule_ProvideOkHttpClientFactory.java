/*
 * Provides the main OkHttpClient. It holds one provider for each parameter of
 * NetworkModule.provideOkHttpClient, and on get() it draws a value from every one and passes them
 * in. The constructor and create() take the same eight arguments in the same order. The two
 * Interceptor providers share a type, so mixing them up still compiles but swaps the interceptors'
 * places in the chain.
 */
package pl.aldavan.android.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import pl.aldavan.android.api.Server;
import pl.aldavan.android.api.model.AuthTokenDao;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<String> userAgentProvider;

  private final Provider<AuthTokenDao> authTokenDaoProvider;

  private final Provider<Server> serverProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Feeds the loggingInterceptor parameter; it must stay distinct from
   * httpLoggingInterceptorProvider below.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<String> userAgentProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<Server> serverProvider,
      Provider<Gson> gsonProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> httpLoggingInterceptorProvider) {
    // Asserts fire only with assertions enabled; otherwise a null provider shows up as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
    assert authTokenDaoProvider != null;
    this.authTokenDaoProvider = authTokenDaoProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    assert httpLoggingInterceptorProvider != null;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the providers are queried in this order, starting
    // with the cache. If any provider throws, the later ones are not called and no client is
    // built. A null client from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            cacheProvider.get(),
            userAgentProvider.get(),
            authTokenDaoProvider.get(),
            serverProvider.get(),
            gsonProvider.get(),
            loggingInterceptorProvider.get(),
            httpLoggingInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<String> userAgentProvider,
      Provider<AuthTokenDao> authTokenDaoProvider,
      Provider<Server> serverProvider,
      Provider<Gson> gsonProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module,
        cacheProvider,
        userAgentProvider,
        authTokenDaoProvider,
        serverProvider,
        gsonProvider,
        loggingInterceptorProvider,
        httpLoggingInterceptorProvider);
  }
}
