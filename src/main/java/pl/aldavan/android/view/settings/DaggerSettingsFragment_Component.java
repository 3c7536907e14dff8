/*
 * Assembles the graph for SettingsFragment from a parent MainActivity.Component, which must be
 * handed to the Builder before build(). Two providers forward the auth token DAO and user
 * preferences DAO from that parent, rejecting null. The presenter is built from both and wrapped
 * in DoubleCheck, so this component shares one presenter; the fragment injector receives that
 * presenter and the preferences provider.
 */
package pl.aldavan.android.view.settings;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.view.MainActivity;

public final class DaggerSettingsFragment_Component implements SettingsFragment.Component {
  private Provider<AuthTokenDao> authTokenDaoProvider;

  private Provider<UserPreferencesDao> userPreferencesDaoProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Captures the parent component once; every get() asks it again, so the DAO is not cached
    // here.
    this.authTokenDaoProvider =
        new Factory<AuthTokenDao>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public AuthTokenDao get() {
            return Preconditions.checkNotNull(
                component.authTokenDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userPreferencesDaoProvider =
        new Factory<UserPreferencesDao>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public UserPreferencesDao get() {
            return Preconditions.checkNotNull(
                component.userPreferencesDao(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter created and returns it on later gets, so repeated
    // inject() calls on one component share it.
    this.settingsPresenterProvider =
        DoubleCheck.provider(
            SettingsPresenter_Factory.create(authTokenDaoProvider, userPreferencesDaoProvider));

    // The fragment gets the presenter plus direct access to the user preferences provider.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            settingsPresenterProvider, userPreferencesDaoProvider);
  }

  @Override
  public void inject(SettingsFragment target) {
    settingsFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private MainActivity.Component component;

    private Builder() {}

    /**
     * Without a parent component nothing could be forwarded, so build() stops with
     * IllegalStateException.
     */
    public SettingsFragment.Component build() {
      if (component == null) {
        throw new IllegalStateException(MainActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFragment_Component(this);
    }

    /**
     * The module is only checked for null and then dropped; nothing from it is stored or used in
     * the graph.
     */
    @Deprecated public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder component(MainActivity.Component component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
