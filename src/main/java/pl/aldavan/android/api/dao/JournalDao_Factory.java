/*
 * Creates JournalDao instances, asking each of its four providers for a dependency on every get().
 */
package pl.aldavan.android.api.dao;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

/**
 * Holds providers, not values, so dependencies are resolved at each get() rather than at
 * construction.
 */
public final class JournalDao_Factory implements Factory<JournalDao> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public JournalDao_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    // These asserts run only when Java assertions are enabled.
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
  public JournalDao get() {
    // Both schedulers share the type Scheduler, so the argument order alone keeps the network
    // scheduler second and the UI scheduler third; swapping them still compiles.
    return new JournalDao(
        apiServiceProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        userPreferencesDaoProvider.get());
  }

  /**
   * Same as the constructor; each later get() builds a new JournalDao.
   */
  public static Factory<JournalDao> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider) {
    return new JournalDao_Factory(
        apiServiceProvider,
        networkSchedulerProvider,
        uiSchedulerProvider,
        userPreferencesDaoProvider);
  }
}
