/*
 * Supplies the activity's Resources by passing the Context from its provider to
 * ActivityModule.provideResource; a null result is rejected with the message below.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideResourceFactory implements Factory<Resources> {
  private final ActivityModule module;

  private final Provider<Context> activityContextProvider;

  public ActivityModule_ProvideResourceFactory(
      ActivityModule module,
      Provider<Context> activityContextProvider) {
    assert module != null;
    this.module = module;
    // Only checked with assertions enabled.
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public Resources get() {
    // Shaped like AndroidModule's Resources factory but distinct: this one serves the unqualified
    // activity binding, the other the @ForApplication one.
    return Preconditions.checkNotNull(
        module.provideResource(activityContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(
      ActivityModule module,
      Provider<Context> activityContextProvider) {
    return new ActivityModule_ProvideResourceFactory(module, activityContextProvider);
  }
}
