/*
 * Provides the NetworkScheduler binding by calling SchedulersModule.provideNetworkScheduler on
 * each get(), which returns Schedulers.io(); a null result throws a NullPointerException with the
 * message below.
 */
package pl.aldavan.android.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class SchedulersModule_ProvideNetworkSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_ProvideNetworkSchedulerFactory(SchedulersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(
        module.provideNetworkScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(SchedulersModule module) {
    return new SchedulersModule_ProvideNetworkSchedulerFactory(module);
  }
}
