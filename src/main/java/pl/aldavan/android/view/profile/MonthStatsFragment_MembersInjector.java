/*
 * Fills MonthStatsFragment's presenter field from a Provider, either through injectMembers, which
 * throws on a null fragment, or through the static injectPresenter, which does not check for null.
 */
package pl.aldavan.android.view.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthStatsFragment_MembersInjector implements MembersInjector<MonthStatsFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  public MonthStatsFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider fails later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MonthStatsFragment> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new MonthStatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MonthStatsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same presenter comes back depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MonthStatsFragment instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
