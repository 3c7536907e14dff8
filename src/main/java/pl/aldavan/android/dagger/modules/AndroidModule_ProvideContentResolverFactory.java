/*
 * Obtains the ContentResolver on every get() by passing the Context from its provider to
 * AndroidModule.provideContentResolver.
 */
package pl.aldavan.android.dagger.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideContentResolverFactory(
      AndroidModule module,
      Provider<Context> contextProvider) {
    // These asserts are skipped unless Java assertions are enabled, so a null argument may only
    // show up at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // A null result is turned into a NullPointerException with this message rather than passed on.
    return Preconditions.checkNotNull(
        module.provideContentResolver(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentResolver> create(
      AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideContentResolverFactory(module, contextProvider);
  }
}
