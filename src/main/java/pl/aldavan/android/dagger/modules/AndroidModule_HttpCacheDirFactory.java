/*
 * Gets the HTTP cache directory File from AndroidModule on every get(), using the Context its
 * provider supplies.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AndroidModule_HttpCacheDirFactory implements Factory<File> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_HttpCacheDirFactory(
      AndroidModule module,
      Provider<Context> contextProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching whatever consumes the cache directory.
    return Preconditions.checkNotNull(
        module.httpCacheDir(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<File> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_HttpCacheDirFactory(module, contextProvider);
  }
}
