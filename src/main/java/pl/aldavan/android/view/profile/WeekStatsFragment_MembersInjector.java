/*
 * Sets the single injectable field of a WeekStatsFragment, its ProfilePresenter, from a provider
 * given at construction. injectMembers rejects a null fragment, and the static injectPresenter
 * does the same assignment with a provider passed in each call.
 */
package pl.aldavan.android.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekStatsFragment_MembersInjector
    implements MembersInjector<WeekStatsFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  public WeekStatsFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WeekStatsFragment> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new WeekStatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WeekStatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a shared presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WeekStatsFragment instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
