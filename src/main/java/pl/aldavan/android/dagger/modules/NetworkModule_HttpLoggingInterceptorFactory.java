/*
 * Provides the HttpLoggingInterceptor binding: get() reads the InDebug Boolean from its provider,
 * unboxes it into NetworkModule.httpLoggingInterceptor and returns the new interceptor after a
 * null check.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_HttpLoggingInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Boolean> inDebugProvider;

  public NetworkModule_HttpLoggingInterceptorFactory(
      NetworkModule module,
      Provider<Boolean> inDebugProvider) {
    assert module != null;
    this.module = module;
    assert inDebugProvider != null;
    this.inDebugProvider = inDebugProvider;
  }

  @Override
  public Interceptor get() {
    // Each call builds a new interceptor; a null Boolean from the provider would fail during
    // unboxing with a NullPointerException before the module runs.
    return Preconditions.checkNotNull(
        module.httpLoggingInterceptor(inDebugProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      NetworkModule module,
      Provider<Boolean> inDebugProvider) {
    return new NetworkModule_HttpLoggingInterceptorFactory(module, inDebugProvider);
  }
}
