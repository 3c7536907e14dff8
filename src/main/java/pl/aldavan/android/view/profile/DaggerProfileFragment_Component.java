/*
 * Supplies a ProfileFragment with a FragmentManager, a StatsViewAdapter and a ProfilePresenter.
 * The FragmentManager, Resources and presenter come from the parent MainActivity.Component through
 * small delegating providers, while the child FragmentManager comes from FragmentModule. The
 * adapter is built from the child manager and the resources. initialize assembles these providers
 * in dependency order and hands three of them to ProfileFragment_MembersInjector, which inject
 * applies. The Builder must be given both the module and the parent component.
 */
package pl.aldavan.android.view.profile;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.res.Resources;
import android.support.v4.app.FragmentManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.dagger.modules.FragmentModule_ProvideChildFragmentManagerFactory;
import pl.aldavan.android.view.MainActivity;

public final class DaggerProfileFragment_Component implements ProfileFragment.Component {
  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<FragmentManager> provideChildFragmentManagerProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<StatsViewAdapter> statsViewAdapterProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private DaggerProfileFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.fragmentManagerProvider =
        new Factory<FragmentManager>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public FragmentManager get() {
            // This is the parent's manager, which goes to the fragment; the adapter below receives
            // the child manager from the module instead.
            return checkNotNull(
                component.fragmentManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created from builder.fragmentModule, which build has already confirmed is non-null.
    this.provideChildFragmentManagerProvider =
        FragmentModule_ProvideChildFragmentManagerFactory.create(builder.fragmentModule);

    this.resourcesProvider =
        new Factory<Resources>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public Resources get() {
            return checkNotNull(
                component.resources(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp skips member injection for the adapter, so it gets only its constructor arguments. Both
    // providers it takes must already be assigned above, since their current values are read here.
    this.statsViewAdapterProvider =
        StatsViewAdapter_Factory.create(
            MembersInjectors.<StatsViewAdapter>noOp(),
            provideChildFragmentManagerProvider,
            resourcesProvider);

    this.profilePresenterProvider =
        new Factory<ProfilePresenter>() {
          private final MainActivity.Component component = builder.component;

          @Override
          public ProfilePresenter get() {
            return checkNotNull(
                component.profilePresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Reads all three provider fields at this point, so this assignment has to stay last in
    // initialize.
    this.profileFragmentMembersInjector =
        ProfileFragment_MembersInjector.create(
            fragmentManagerProvider, statsViewAdapterProvider, profilePresenterProvider);
  }

  @Override
  public void inject(ProfileFragment fragment) {
    profileFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;
    private MainActivity.Component component;

    private Builder() {}

    public ProfileFragment.Component build() {
      // The module is checked before the parent component, so when both are missing the module's
      // message is the one thrown.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(MainActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileFragment_Component(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = checkNotNull(fragmentModule);
      return this;
    }

    public Builder component(MainActivity.Component component) {
      this.component = checkNotNull(component);
      return this;
    }
  }
}
