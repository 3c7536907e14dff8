/*
 * Builds a new AddProductPresenter on each get() from the values its user-preferences and journal
 * DAO providers return at that moment; create is a static shortcut to the constructor.
 */
package pl.aldavan.android.view.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;

public final class AddProductPresenter_Factory implements Factory<AddProductPresenter> {
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;
  private final Provider<JournalDao> journalDaoProvider;

  public AddProductPresenter_Factory(
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<JournalDao> journalDaoProvider) {
    // Assert checks run only with JVM assertions enabled, so a null provider may otherwise show up
    // only when get() is called.
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
    assert journalDaoProvider != null;
    this.journalDaoProvider = journalDaoProvider;
  }

  @Override
  public AddProductPresenter get() {    
    return new AddProductPresenter(userPreferencesDaoProvider.get(), journalDaoProvider.get());
  }

  public static Factory<AddProductPresenter> create(
      Provider<UserPreferencesDao> userPreferencesDaoProvider,
      Provider<JournalDao> journalDaoProvider) {
    return new AddProductPresenter_Factory(userPreferencesDaoProvider, journalDaoProvider);
  }
}
