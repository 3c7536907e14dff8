/*
 * Provides the UiScheduler binding: each get() calls SchedulersModule.provideUiScheduler, which
 * returns AndroidSchedulers.mainThread(), and rejects null with a NullPointerException.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class SchedulersModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_ProvideUiSchedulerFactory(SchedulersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Work scheduled on the result runs on the Android main thread.
    return Preconditions.checkNotNull(
        module.provideUiScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(SchedulersModule module) {
    return new SchedulersModule_ProvideUiSchedulerFactory(module);
  }
}
