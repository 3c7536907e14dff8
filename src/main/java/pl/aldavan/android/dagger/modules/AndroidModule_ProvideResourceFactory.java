/*
 * Supplies the application Resources via AndroidModule.provideResource from the Context its
 * provider gives, calling the module on every get().
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideResourceFactory implements Factory<Resources> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideResourceFactory(
      AndroidModule module,
      Provider<Context> contextProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // Serves the @ForApplication Resources binding; the activity Resources come from
    // ActivityModule's factory of the same shape.
    return Preconditions.checkNotNull(
        module.provideResource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideResourceFactory(module, contextProvider);
  }
}
