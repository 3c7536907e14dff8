/*
 * Builds a BumpCaloriesPresenter from four providers: an API service, a network scheduler, a UI
 * scheduler and a user preferences DAO. The providers are stored when the factory is made. Each
 * get() call asks every provider again and passes the results in the presenter constructor's
 * parameter order. Nothing is cached, so each call returns a new presenter.
 */
package pl.aldavan.android.view.journal.bumpcalories;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.UserPreferencesDao;

import rx.Scheduler;

public final class BumpCaloriesPresenter_Factory implements Factory<BumpCaloriesPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * The two scheduler providers have the same type, so only their argument position tells them
   * apart; swapping them compiles fine but runs work on the other thread.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public BumpCaloriesPresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    // These asserts only run when the JVM enables assertions; otherwise a null provider is
    // accepted here and fails later inside get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  @Override
  public BumpCaloriesPresenter get() {
    // Each provider is queried on every call, so the presenter sees whatever instance or scoping
    // each provider applies.
    return new BumpCaloriesPresenter(
        apiServiceProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        userPreferencesDaoProvider.get());
  }

  /**
   * Forwards to the constructor and exposes the result only as the Factory interface.
   */
  public static Factory<BumpCaloriesPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    return new BumpCaloriesPresenter_Factory(
        apiServiceProvider, networkSchedulerProvider, uiSchedulerProvider, userPreferencesDaoProvider);
  }
}
