/*
 * Exposes FragmentModule.provideChildFragmentManager as a Factory: get() calls it on the stored
 * module and throws a NullPointerException if it returns null.
 */
package pl.aldavan.android.dagger.modules;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideChildFragmentManagerFactory
    implements Factory<FragmentManager> {
  private final FragmentModule module;

  public FragmentModule_ProvideChildFragmentManagerFactory(FragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // Every call goes back to the module's fragment rather than to a stored copy of the manager.
    return Preconditions.checkNotNull(
        module.provideChildFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(FragmentModule module) {
    return new FragmentModule_ProvideChildFragmentManagerFactory(module);
  }
}
