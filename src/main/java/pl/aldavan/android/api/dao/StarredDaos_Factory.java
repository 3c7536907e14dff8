/*
 * Builds a StarredDaos from a scheduler provider, taking a fresh scheduler and creating a new
 * StarredDaos on every get() call.
 */
package pl.aldavan.android.api.dao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class StarredDaos_Factory implements Factory<StarredDaos> {
  private final Provider<Scheduler> uiSchedulerProvider;

  public StarredDaos_Factory(Provider<Scheduler> uiSchedulerProvider) {
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public StarredDaos get() {
    // Each call returns a new StarredDaos with its own empty cache.
    return new StarredDaos(uiSchedulerProvider.get());
  }

  public static Factory<StarredDaos> create(Provider<Scheduler> uiSchedulerProvider) {
    return new StarredDaos_Factory(uiSchedulerProvider);
  }
}
