/*
 * Hands out a new UserDao on every get(), pulling the API service and the two schedulers from
 * their providers at that moment.
 */
package pl.aldavan.android.api.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;

import rx.Scheduler;

public final class UserDao_Factory implements Factory<UserDao> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public UserDao_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public UserDao get() {
    // Argument order must match the UserDao constructor: API service, network scheduler, UI
    // scheduler. The two schedulers share a type, so swapping them would still compile.
    return new UserDao(
        apiServiceProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static Factory<UserDao> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new UserDao_Factory(
        apiServiceProvider,
        networkSchedulerProvider,
        uiSchedulerProvider);
  }
}
