/*
 * Fills the three injectable fields of a ProfileFragment from providers supplied at construction:
 * its FragmentManager, StatsViewAdapter and ProfilePresenter. A component builds one injector
 * through create and calls injectMembers on each fragment. The static inject methods each set a
 * single field from a provider passed with the call. Every assignment asks its provider again, so
 * whether the fragment gets a shared or a fresh object depends on how that provider is scoped.
 */
package pl.aldavan.android.view.profile;

import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector
    implements MembersInjector<ProfileFragment> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<StatsViewAdapter> statsViewAdapterProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StatsViewAdapter> statsViewAdapterProvider,
      Provider<ProfilePresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at its first get().
    assert fragmentManagerProvider != null;
    this.fragmentManagerProvider = fragmentManagerProvider;
    assert statsViewAdapterProvider != null;
    this.statsViewAdapterProvider = statsViewAdapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<StatsViewAdapter> statsViewAdapterProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragment_MembersInjector(
        fragmentManagerProvider, statsViewAdapterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment fails here with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fragmentManager = fragmentManagerProvider.get();
    instance.statsViewAdapter = statsViewAdapterProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragmentManager(
      ProfileFragment instance, Provider<FragmentManager> fragmentManagerProvider) {
    instance.fragmentManager = fragmentManagerProvider.get();
  }

  public static void injectStatsViewAdapter(
      ProfileFragment instance, Provider<StatsViewAdapter> statsViewAdapterProvider) {
    instance.statsViewAdapter = statsViewAdapterProvider.get();
  }

  public static void injectPresenter(
      ProfileFragment instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
