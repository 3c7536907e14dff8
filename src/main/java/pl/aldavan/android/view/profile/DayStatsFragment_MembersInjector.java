/*
 * Fills DayStatsFragment's presenter field from a Provider, either through injectMembers, which
 * rejects a null fragment, or through the static injectPresenter, which does no null check.
 */
package pl.aldavan.android.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DayStatsFragment_MembersInjector implements MembersInjector<DayStatsFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  public DayStatsFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DayStatsFragment> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new DayStatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DayStatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether that returns a shared presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      DayStatsFragment instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
