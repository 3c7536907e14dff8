/*
 * Dagger factory that builds a new DefaultProductsTabPresenter on each get call, taking the DAO
 * from the injected provider at that moment.
 */
package pl.aldavan.android.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;

public final class DefaultProductsTabPresenter_Factory implements Factory<DefaultProductsTabPresenter> {
  private final Provider<UserPreferencesDao> userPreferencesDaoProvider;

  public DefaultProductsTabPresenter_Factory(Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get.
    assert userPreferencesDaoProvider != null;
    this.userPreferencesDaoProvider = userPreferencesDaoProvider;
  }

  @Override
  public DefaultProductsTabPresenter get() {  
    return new DefaultProductsTabPresenter(userPreferencesDaoProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<DefaultProductsTabPresenter> create(Provider<UserPreferencesDao> userPreferencesDaoProvider) {  
    return new DefaultProductsTabPresenter_Factory(userPreferencesDaoProvider);
  }
}
