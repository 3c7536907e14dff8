/*
 * Runs the registration screen by turning the name, email and password fields and the buttons into
 * RxJava streams that feed an injected LoginPresenter, and by turning the presenter's error
 * streams into snackbars. The presenter is set by inject, through a per-fragment component whose
 * parent is the LoginActivity component, and onViewCreated dereferences it, so inject must have
 * run first. Every subscription made for the view goes into one CompositeSubscription held by a
 * SerialSubscription; onDestroyView swaps in an empty subscription, which unsubscribes the whole
 * group at once.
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

public class RegisterFragment extends BaseFragment {
    /**
     * Takes no arguments and sets no arguments bundle, so the fragment needs nothing from its
     * caller.
     */
    public static Fragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * The view fields are package-private because RegisterFragment$$ViewBinder assigns them
     * directly; they stay null until the layout is bound and are nulled again on unbind.
     */
    @BindView(R.id.register_button)
    AppCompatButton registerButton;
    @BindView(R.id.register_fb_button)
    AppCompatButton fbLoginButton;
    @BindView(R.id.register_password)
    DispatchEventEditText registerPassword;
    @BindView(R.id.register_name)
    DispatchEventEditText registerName;
    @BindView(R.id.register_email)
    DispatchEventEditText registerEmail;
    @BindView(R.id.fragment_register_have_account)
    TextView haveAccount;

    /**
     * Package-private so RegisterFragment_MembersInjector can assign it; it is null until
     * injection has run.
     */
    @Inject
    LoginPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setting a new group unsubscribes any group from an earlier view, so a re-created view
        // never has duplicate listeners. Field-specific errors anchor their snackbar to that
        // field, form-wide errors anchor to the register button, and server or Facebook errors
        // anchor to the root view. A click on any text field collapses the activity's app bar,
        // which is looked up in the host activity with id login_appbar; if the host layout lacks
        // it, the lookup returns null.
        subscriptions.set(new CompositeSubscription(
                RxView.clicks(haveAccount)
                        .subscribe(presenter.haveAccountObserver),
                RxTextView.textChanges(registerName)
                        .subscribe(presenter.registerNameObserver),
                RxTextView.textChanges(registerPassword)
                        .subscribe(presenter.registerPasswordObserver),
                RxTextView.textChanges(registerEmail)
                        .subscribe(presenter.emailObserver),
                RxView.clicks(registerButton)
                        .subscribe(presenter.registerButtonClicksObserver),
                RxView.clicks(fbLoginButton)
                        .subscribe(presenter.fbLoginButtonClicksObserver),
                presenter.serverErrorObservable
                        .subscribe(RxSnackbarMore.error(view, R.string.fragment_login_fb_error, Snackbar.LENGTH_LONG)),
                presenter.userNameAlreadyExistsErrorObservable
                        .subscribe(RxSnackbarMore.error(view, R.string.fragment_register_name_taken, Snackbar.LENGTH_LONG)),
                presenter.userEmailAlreadyExistsErrorObservable
                        .subscribe(RxSnackbarMore.error(view, R.string.fragment_register_email_taken, Snackbar.LENGTH_LONG)),
                presenter.fbLoginErrorObservable
                        .subscribe(RxSnackbarMore.error(view, R.string.fragment_login_fb_error, Snackbar.LENGTH_LONG)),
                RxDispatchEventEditText.clicks(registerName)
                        .subscribe(RxAppBarLayoutMore.collapse((AppBarLayout) getActivity().findViewById(R.id.login_appbar))),
                RxDispatchEventEditText.clicks(registerEmail)
                        .subscribe(RxAppBarLayoutMore.collapse((AppBarLayout) getActivity().findViewById(R.id.login_appbar))),
                RxDispatchEventEditText.clicks(registerPassword)
                        .subscribe(RxAppBarLayoutMore.collapse((AppBarLayout) getActivity().findViewById(R.id.login_appbar))),
                presenter.tooShortLoginObservable
                        .subscribe(RxSnackbarMore.error(registerName, R.string.fragment_register_too_short_login, Snackbar.LENGTH_SHORT)),
                presenter.tooShortUserPasswordObservable
                        .subscribe(RxSnackbarMore.error(registerPassword, R.string.fragment_register_invalid_password, Snackbar.LENGTH_SHORT)),
                presenter.emptyRegisterLabelsObservable
                        .subscribe(RxSnackbarMore.error(registerButton, R.string.fragment_register_labels_error, Snackbar.LENGTH_SHORT)),
                presenter.tooLongFieldObservable
                        .subscribe(RxSnackbarMore.error(registerButton, R.string.fragment_register_too_long_labels_error, Snackbar.LENGTH_SHORT)),
                presenter.invalidEmailObservable
                     .subscribe(RxSnackbarMore.error(registerButton, R.string.fragment_register_invalid_email, Snackbar.LENGTH_SHORT))
        ));
    }

    /**
     * Initialised when the fragment is constructed, so it exists before onViewCreated first calls
     * set, even though it is declared below that method.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView means no stream can call back into views that
        // the base class tears down.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {
        // The LoginActivity component reached through the host activity supplies the upstream
        // bindings, and FragmentModule is built around this fragment instance.
        final RegisterFragment.Component component = DaggerRegisterFragment_Component.builder()
                .component(LoginActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build();
        // This is the step that assigns presenter, through RegisterFragment_MembersInjector.
        component.inject(this);
    }

    /**
     * FragmentSingleton-scoped bindings are shared within one built component, which means one
     * component for each call to inject.
     */
    @FragmentSingleton
    @dagger.Component(dependencies = LoginActivity.Component.class, modules = {FragmentModule.class})
    interface Component {
        void inject(@Nonnull RegisterFragment fragment);
    }
}
