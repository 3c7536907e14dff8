/*
 * Supplies the application Context to Dagger by calling the module's provideApplicationContext on
 * every get(), with no caching.
 */
package pl.aldavan.android;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainApplication_ApplicationModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final MainApplication.ApplicationModule module;

  public MainApplication_ApplicationModule_ProvideApplicationContextFactory(
      MainApplication.ApplicationModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module fails later, at
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(MainApplication.ApplicationModule module) {
    return new MainApplication_ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
