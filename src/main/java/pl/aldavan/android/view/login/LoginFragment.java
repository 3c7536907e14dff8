/*
 * Shows the login form and connects it to the LoginPresenter obtained through LoginActivity's
 * component: text changes and clicks flow into the presenter's observers, and its error streams
 * become snackbars. Subscriptions are built in onViewCreated and dropped in onDestroyView, so they
 * live exactly as long as the view, which the ViewPager may destroy and recreate. Clicking either
 * input field collapses the activity's app bar, which LoginActivity re-expands once the keyboard
 * hides.
 */
package pl.aldavan.android.view.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.qualarel.rx.android.widget.RxContextMore;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.rx.RxAppBarLayoutMore;
import pl.aldavan.android.rx.RxDispatchEventEditText;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.widget.DispatchEventEditText;

import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class LoginFragment extends BaseFragment {

    /**
     * Refilled on each onViewCreated. set() unsubscribes the previous set, so a recreated view
     * never leaves old listeners attached.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @BindView(R.id.login_button)
    AppCompatButton loginButton;
    @BindView(R.id.login_fb_button)
    AppCompatButton fbLoginButton;
    @BindView(R.id.fragment_login_not_have_account)
    TextView notHaveAccount;
    @BindView(R.id.login_forgot_password)
    TextView forgotPassword;
    @BindView(R.id.login_name)
    DispatchEventEditText loginName;
    @BindView(R.id.login_password)
    DispatchEventEditText loginPassword;
    @Inject LoginPresenter presenter;

    @Nonnull
    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the view itself; the container only
        // supplies layout parameters here.
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // presenter and every bound view must be non-null at this point, since each is
        // dereferenced while the streams are built. The ForgotPasswordActivity intent is built
        // once here, not on each click. The app bar is found in the host activity's layout, so
        // that activity must contain R.id.login_appbar as an AppBarLayout or the cast fails.
        subscriptions.set(new CompositeSubscription(
                RxView.clicks(notHaveAccount)
                        .subscribe(presenter.notHaveAccountObserver),
                RxTextView.textChanges(loginName)
                        .subscribe(presenter.loginNameObserver),
                RxTextView.textChanges(loginPassword)
                        .subscribe(presenter.loginPasswordObserver),
                RxView.clicks(loginButton)
                        .subscribe(presenter.loginButtonClicksObserver),
                RxView.clicks(fbLoginButton)
                        .subscribe(presenter.fbLoginButtonClicksObserver),
                RxView.clicks(forgotPassword)
                        .subscribe(RxContextMore.startActivity(getActivity(),
                                ForgotPasswordActivity.newIntent(getActivity()))),
                presenter.userAuthErrorObservable
                        .subscribe(RxSnackbarMore.error(loginButton,
                                R.string.fragment_login_invalid_user_data,
                                Snackbar.LENGTH_LONG)),
                presenter.fbLoginErrorObservable
                        .subscribe(RxSnackbarMore.error(view,
                                R.string.fragment_login_fb_error,
                                Snackbar.LENGTH_LONG)),
                RxDispatchEventEditText.clicks(loginName)
                        .subscribe(
                                RxAppBarLayoutMore.collapse((AppBarLayout) getActivity()
                                        .findViewById(R.id.login_appbar))
                        ),
                RxDispatchEventEditText.clicks(loginPassword)
                        .subscribe(
                                RxAppBarLayoutMore.collapse((AppBarLayout) getActivity()
                                        .findViewById(R.id.login_appbar))
                        )
        ));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView keeps callbacks from reaching views that are
        // being torn down.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {
        // Depends on LoginActivity.Component, so the presenter arrives through its
        // loginPresenter() provision. The host must be a LoginActivity whose inject has already
        // run.
        Component component = DaggerLoginFragment_Component.builder()
                .component(LoginActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @FragmentSingleton
    @dagger.Component(
            dependencies = {
                    LoginActivity.Component.class,
            },
            modules = {
                    FragmentModule.class,
            }
    )
    interface Component {
        void inject(@Nonnull LoginFragment loginFragment);
    }

}
