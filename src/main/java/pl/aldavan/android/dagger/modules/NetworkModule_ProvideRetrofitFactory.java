/*
 * Provides Retrofit by drawing Gson, the Server and the OkHttpClient from their providers and
 * passing them to NetworkModule.provideRetrofit. That method sets server.url as the base URL and
 * installs the client, the GsonFactory converter and the RxJava call adapter.
 */
package pl.aldavan.android.dagger.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import pl.aldavan.android.api.Server;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * The three providers match the order of provideRetrofit's parameters; create() and the
   * constructor take them as gson, server, client.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<Server> serverProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<Server> serverProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert serverProvider != null;
    this.serverProvider = serverProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are asked left to right on every call, and each get() builds a new Retrofit; a
    // null result from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            gsonProvider.get(),
            serverProvider.get(),
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<Server> serverProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module,
        gsonProvider,
        serverProvider,
        okHttpClientProvider);
  }
}
