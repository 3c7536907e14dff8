/*
 * Builds journal presenters for injection from six providers, one for each constructor argument.
 * The constructor only stores the providers. Each get asks every provider for a value and passes
 * the values to a new JournalPresenter, so no presenter is shared between calls.
 */
package pl.aldavan.android.view.journal;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.ApiService;
import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;

import rx.Scheduler;

public final class JournalPresenter_Factory implements Factory<JournalPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  /**
   * Two providers share the Scheduler type, so only their position in the constructor call below
   * tells the UI scheduler from the network one.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<AppPreferencesDao> appPreferencesDaoProvider;

  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private final Provider<JournalDao> journalDaoProvider;

  public JournalPresenter_Factory(Provider<ApiService> apiServiceProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<AppPreferencesDao> appPreferencesDaoProvider, Provider<UserPreferencesDao> userPreferencesDaoProvider, Provider<JournalDao> journalDaoProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider fails later in
    // get().
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert networkSchedulerProvider != null;
    this.networkSchedulerProvider = networkSchedulerProvider;
    assert appPreferencesDaoProvider != null;
    this.appPreferencesDaoProvider = appPreferencesDaoProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert journalDaoProvider != null;
    this.journalDaoProvider = journalDaoProvider;
  }

  @Override
  public JournalPresenter get() {  
    // Arguments must follow the presenter constructor's order. Swapping the two schedulers would
    // still compile but would put UI work and network work on each other's scheduler.
    return new JournalPresenter(apiServiceProvider.get(), uiSchedulerProvider.get(), networkSchedulerProvider.get(), appPreferencesDaoProvider.get(), userPreferencesDaoProvider.get(), journalDaoProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<JournalPresenter> create(Provider<ApiService> apiServiceProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<AppPreferencesDao> appPreferencesDaoProvider, Provider<UserPreferencesDao> userPreferencesDaoProvider, Provider<JournalDao> journalDaoProvider) {  
    return new JournalPresenter_Factory(apiServiceProvider, uiSchedulerProvider, networkSchedulerProvider, appPreferencesDaoProvider, userPreferencesDaoProvider, journalDaoProvider);
  }
}
