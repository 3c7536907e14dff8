/*
 * Creates StatsViewAdapter instances for the dependency graph. Each get() builds a new adapter
 * from a FragmentManager and Resources taken from their providers, then passes it through the
 * members injector before handing it out.
 */
package pl.aldavan.android.view.profile;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StatsViewAdapter_Factory implements Factory<StatsViewAdapter> {
  /**
   * The injector runs on each new adapter after construction; the constructor alone sets the
   * pager's FragmentManager and resources.
   */
  private final MembersInjector<StatsViewAdapter> statsViewAdapterMembersInjector;

  private final Provider<FragmentManager> fmProvider;

  private final Provider<Resources> resourcesProvider;

  public StatsViewAdapter_Factory(
      MembersInjector<StatsViewAdapter> statsViewAdapterMembersInjector,
      Provider<FragmentManager> fmProvider,
      Provider<Resources> resourcesProvider) {
    assert statsViewAdapterMembersInjector != null;
    this.statsViewAdapterMembersInjector = statsViewAdapterMembersInjector;
    assert fmProvider != null;
    this.fmProvider = fmProvider;
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StatsViewAdapter get() {
    // MembersInjectors.injectMembers applies the injector to the instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        statsViewAdapterMembersInjector,
        new StatsViewAdapter(fmProvider.get(), resourcesProvider.get()));
  }

  public static Factory<StatsViewAdapter> create(
      MembersInjector<StatsViewAdapter> statsViewAdapterMembersInjector,
      Provider<FragmentManager> fmProvider,
      Provider<Resources> resourcesProvider) {
    return new StatsViewAdapter_Factory(
        statsViewAdapterMembersInjector, fmProvider, resourcesProvider);
  }
}
