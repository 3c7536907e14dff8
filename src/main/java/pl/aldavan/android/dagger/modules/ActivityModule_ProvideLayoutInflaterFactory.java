/*
 * Builds a LayoutInflater through ActivityModule from the activity Context its provider gives. A
 * null result is rejected with a NullPointerException carrying the message below.
 */
package pl.aldavan.android.dagger.modules;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final ActivityModule module;

  private final Provider<Context> activityContextProvider;

  public ActivityModule_ProvideLayoutInflaterFactory(
      ActivityModule module,
      Provider<Context> activityContextProvider) {
    assert module != null;
    this.module = module;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public LayoutInflater get() {
    // The Context is fetched from its provider on every get(), so the scoping of that provider
    // decides whether the same activity is reused.
    return Preconditions.checkNotNull(
        module.provideLayoutInflater(activityContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(
      ActivityModule module,
      Provider<Context> activityContextProvider) {
    return new ActivityModule_ProvideLayoutInflaterFactory(module, activityContextProvider);
  }
}
