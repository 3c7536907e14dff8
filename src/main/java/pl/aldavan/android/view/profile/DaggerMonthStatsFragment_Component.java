/*
 * Supplies a MonthStatsFragment with a ProfilePresenter obtained from a parent
 * MainActivity.Component. build refuses to run until component has been set. initialize wraps the
 * parent's profilePresenter method in a provider and passes it to
 * MonthStatsFragment_MembersInjector, and inject delegates each fragment to that injector.
 */
package pl.aldavan.android.view.profile;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.view.MainActivity;

public final class DaggerMonthStatsFragment_Component implements MonthStatsFragment.Component {
  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<MonthStatsFragment> monthStatsFragmentMembersInjector;

  private DaggerMonthStatsFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.profilePresenterProvider =
        new Factory<ProfilePresenter>() {
          // Copies the builder's component at construction, so this provider keeps the parent it
          // was built with.
          private final MainActivity.Component component = builder.component;

          @Override
          public ProfilePresenter get() {
            // Each get asks the parent again, and a null result throws with this message.
            return checkNotNull(
                component.profilePresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.monthStatsFragmentMembersInjector =
        MonthStatsFragment_MembersInjector.create(profilePresenterProvider);
  }

  @Override
  public void inject(MonthStatsFragment fragment) {
    monthStatsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MainActivity.Component component;

    private Builder() {}

    public MonthStatsFragment.Component build() {
      if (component == null) {
        throw new IllegalStateException(MainActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerMonthStatsFragment_Component(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      checkNotNull(fragmentModule);
      return this;
    }

    public Builder component(MainActivity.Component component) {
      this.component = checkNotNull(component);
      return this;
    }
  }
}
