/*
 * Fills LoginFragment's fields by borrowing the LoginPresenter from a LoginActivity component. The
 * Builder needs that component, and the fragment therefore shares the activity's cached presenter.
 * A FragmentModule may be passed, but it is only null-checked and then discarded.
 */
package pl.aldavan.android.view.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.aldavan.android.dagger.modules.FragmentModule;

public final class DaggerLoginFragment_Component implements LoginFragment.Component {
  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private DaggerLoginFragment_Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Calls loginPresenter() on the activity component at every get(); that call returns the
    // activity's cached instance, and a null result is turned into a NullPointerException.
    this.loginPresenterProvider =
        new Factory<LoginPresenter>() {
          private final LoginActivity.Component component =
              builder.component;

          @Override
          public LoginPresenter get() {
            return Preconditions.checkNotNull(
                component.loginPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginActivity.Component component;

    private Builder() {}

    /**
     * Without an activity component there is no presenter to supply, so build() throws
     * IllegalStateException.
     */
    public LoginFragment.Component build() {
      if (component == null) {
        throw new IllegalStateException(LoginActivity.Component.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginFragment_Component(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // The argument is still null-checked, so passing null throws even though the module is then
      // discarded.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder component(LoginActivity.Component component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
