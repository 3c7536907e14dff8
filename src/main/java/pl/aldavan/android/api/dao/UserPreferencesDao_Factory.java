/*
 * Builds UserPreferencesDao instances for dependency injection, holding one provider per
 * constructor argument. Every get() asks each provider again and constructs a new DAO, passing the
 * database, API service, network scheduler and UI scheduler in that order. The two scheduler
 * providers share a type, so swapping them would still compile but would exchange the threads the
 * DAO uses.
 */
package pl.aldavan.android.api.dao;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

public final class UserPreferencesDao_Factory implements Factory<UserPreferencesDao> {
  private final Provider<UserPreferencesDao.UserPreferencesDatabase> userPreferencesDatabaseProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UserPreferencesDao_Factory(
      Provider<UserPreferencesDao.UserPreferencesDatabase> userPreferencesDatabaseProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, when get() calls it.
    assert userPreferencesDatabaseProvider != null;
    this.userPreferencesDatabaseProvider = userPreferencesDatabaseProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserPreferencesDao get() {
    return new UserPreferencesDao(
        userPreferencesDatabaseProvider.get(),
        apiServiceProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<UserPreferencesDao> create(
      Provider<UserPreferencesDao.UserPreferencesDatabase> userPreferencesDatabaseProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UserPreferencesDao_Factory(
        userPreferencesDatabaseProvider,
        apiServiceProvider,
        networkSchedulerProvider,
        uiSchedulerProvider);
  }
}
