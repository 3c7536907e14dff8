/*
 * Builds a new ChangeProductPresenter on each get(). Each time, it pulls the UI scheduler, the
 * preferences DAO and the journal DAO from its three providers, so every call yields a separate
 * presenter using whatever the providers return at that moment.
 */
package pl.aldavan.android.view.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;

import rx.Scheduler;

public final class ChangeProductPresenter_Factory implements Factory<ChangeProductPresenter> {
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;
  private final Provider<JournalDao> journalDaoProvider;

  public ChangeProductPresenter_Factory(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<JournalDao> journalDaoProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later in get().
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert journalDaoProvider != null;
    this.journalDaoProvider = journalDaoProvider;
  }

  @Override
  public ChangeProductPresenter get() {
    return new ChangeProductPresenter(
        uiSchedulerProvider.get(), userPreferencesDaoProvider.get(), journalDaoProvider.get());
  }

  /**
   * Static entry point that wraps the same three providers the constructor takes.
   */
  public static Factory<ChangeProductPresenter> create(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<JournalDao> journalDaoProvider) {
    return new ChangeProductPresenter_Factory(
        uiSchedulerProvider, userPreferencesDaoProvider, journalDaoProvider);
  }
}
