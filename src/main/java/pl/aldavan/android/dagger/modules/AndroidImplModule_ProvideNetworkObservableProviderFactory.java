/*
 * Creates a NetworkObservableProvider via AndroidImplModule from the application Context each time
 * get() is called; a null return is rejected with the message below.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;

import com.qualarel.rx.observables.NetworkObservableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidImplModule_ProvideNetworkObservableProviderFactory
    implements Factory<NetworkObservableProvider> {
  private final AndroidImplModule module;

  private final Provider<Context> contextProvider;

  public AndroidImplModule_ProvideNetworkObservableProviderFactory(
      AndroidImplModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Checked only with Java assertions enabled; otherwise a null provider fails at its first
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkObservableProvider get() {
    // This factory calls the module anew on every get(), so it keeps no single instance of its
    // own.
    return Preconditions.checkNotNull(
        module.provideNetworkObservableProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkObservableProvider> create(
      AndroidImplModule module,
      Provider<Context> contextProvider) {
    return new AndroidImplModule_ProvideNetworkObservableProviderFactory(module, contextProvider);
  }
}
