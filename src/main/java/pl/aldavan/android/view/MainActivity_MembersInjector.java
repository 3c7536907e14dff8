/*
 * Fills the injectable fields of a MainActivity from two providers. The auth token database field
 * inherited from BaseActivity is set by delegating to BaseActivity_MembersInjector, and then the
 * journal presenter field is set directly. Each injectMembers call asks each provider for one
 * value, so whether activities share instances depends on the providers passed in.
 */
package pl.aldavan.android.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;
import pl.aldavan.android.view.journal.JournalPresenter;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;

  private final Provider<JournalPresenter> journalPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<JournalPresenter> journalPresenterProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later, inside injectMembers.
    assert authTokenDatabaseProvider != null;
    this.authTokenDatabaseProvider = authTokenDatabaseProvider;
    assert journalPresenterProvider != null;
    this.journalPresenterProvider = journalPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider,
      Provider<JournalPresenter> journalPresenterProvider) {
    return new MainActivity_MembersInjector(
        authTokenDatabaseProvider, journalPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is filled before the subclass field, keeping superclass-first order.
    BaseActivity_MembersInjector.injectAuthTokenDatabase(
        instance, authTokenDatabaseProvider);
    instance.journalPresenter = journalPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the inherited database field untouched.
   */
  public static void injectJournalPresenter(
      MainActivity instance, Provider<JournalPresenter> journalPresenterProvider) {
    instance.journalPresenter = journalPresenterProvider.get();
  }
}
