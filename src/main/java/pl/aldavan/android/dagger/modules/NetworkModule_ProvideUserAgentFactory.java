/*
 * Provides the User-Agent string: get() takes a Context from contextProvider and returns the
 * result of NetworkModule.provideUserAgent, the app version name obtained through VersionHelper.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserAgentFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideUserAgentFactory(
      NetworkModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // If no version name comes back, this check throws a NullPointerException with the message, so
    // the failure happens at injection time rather than when a request is built.
    return Preconditions.checkNotNull(
        module.provideUserAgent(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideUserAgentFactory(module, contextProvider);
  }
}
