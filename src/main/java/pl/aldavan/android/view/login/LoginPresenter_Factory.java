/*
 * Builds LoginPresenter instances for Dagger. It keeps one Provider per constructor argument and,
 * on every get(), takes a value from each provider and passes them in the constructor's parameter
 * order.
 */
package pl.aldavan.android.view.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.UserDao;

import rx.Observable;
import rx.Scheduler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * One provider per LoginPresenter constructor parameter, in the same order; the two Scheduler
   * providers differ only by position, so swapping them would swap the network and UI schedulers.
   */
  private final Provider<Observable<String>> facebookTokenObservableProvider;
  private final Provider<Scheduler> networkSchedulerProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<UserDao> userDaoProvider;
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;
  private final Provider<AuthTokenDao> authTokenDaoProvider;

  public LoginPresenter_Factory(
      Provider<Observable<String>> facebookTokenObservableProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, when get() calls it.
    assert facebookTokenObservableProvider != null;
    this.facebookTokenObservableProvider = facebookTokenObservableProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert authTokenDaoProvider != null;
    this.authTokenDaoProvider = authTokenDaoProvider;
  }

  @Override
  public LoginPresenter get() {    
    // Each call builds a new presenter and asks every provider again, so any reuse of one instance
    // has to come from the caller.
    return new LoginPresenter(facebookTokenObservableProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get(), userDaoProvider.get(), userPreferencesDaoProvider.get(), authTokenDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as
   * Factory<LoginPresenter>.
   */
  public static Factory<LoginPresenter> create(
      Provider<Observable<String>> facebookTokenObservableProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<AuthTokenDao> authTokenDaoProvider) {  
    return new LoginPresenter_Factory(facebookTokenObservableProvider, networkSchedulerProvider, uiSchedulerProvider, userDaoProvider, userPreferencesDaoProvider, authTokenDaoProvider);
  }
}
