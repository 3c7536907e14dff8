/*
 * Supplies SetNamePresenter instances through Dagger's Factory interface, holding one Provider per
 * constructor argument. Each get() pulls a value from every provider and builds a new presenter,
 * so nothing is cached here. The static create wraps the same constructor behind a Factory return
 * type.
 */
package pl.aldavan.android.view.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;

import rx.Scheduler;

public final class SetNamePresenter_Factory implements Factory<SetNamePresenter> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;  
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public SetNamePresenter_Factory(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert authTokenDaoProvider != null;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public SetNamePresenter get() {
    // Arguments follow the presenter constructor's order, network scheduler before UI scheduler;
    // both are plain Scheduler providers, so swapping them would still compile.
    return new SetNamePresenter(
        apiServiceProvider.get(),
        networkSchedulerProvider.get(),
        uiSchedulerProvider.get(),
        userPreferencesDaoProvider.get(),
        authTokenDaoProvider.get());
  }

  public static Factory<SetNamePresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {
    return new SetNamePresenter_Factory(
        apiServiceProvider,
        networkSchedulerProvider,
        uiSchedulerProvider,
        userPreferencesDaoProvider,
        authTokenDaoProvider);
  }
}
