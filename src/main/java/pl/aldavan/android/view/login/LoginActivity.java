/*
 * Hosts the login and registration screens as two tabs of a ViewPager and turns the injected
 * LoginPresenter's output streams into navigation, progress visibility and tab switches. inject
 * builds a Dagger component around a Facebook CallbackManager and a token observable made from it,
 * and fills the @Inject fields. onCreate then binds views, watches layout passes to detect the
 * soft keyboard and subscribes to the presenter. onDestroy replaces all subscriptions at once with
 * an empty one.
 */
package pl.aldavan.android.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxContextMore;
import com.qualarel.rx.functions.Functions1;
import com.facebook.CallbackManager;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.jakewharton.rxbinding.view.RxView;

import dagger.Provides;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.api.model.LoginResponse;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.utils.FacebookHelper;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.widget.RotateLoading;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class LoginActivity extends BaseActivity {

    /**
     * Tab indices follow the order in which onCreate adds fragments: login first at 0, register
     * second at 1. Reordering the addFragment calls would send the tab-switch handlers to the
     * wrong page.
     */
    private static final int LOGIN_FRAGMENT = 0;
    private static final int REGISTER_FRAGMENT = 1;

    /**
     * Holds one CompositeSubscription at a time, and set() unsubscribes whatever it held before,
     * so onDestroy tears down every presenter subscription with a single call.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    /**
     * Static, so every LoginActivity instance shares this flag. It records whether the last layout
     * pass saw the keyboard, so the app bar is expanded only on the shown-to-hidden transition.
     */
    private static boolean isKeyboardVisible = false;

    @BindView(R.id.login_table_layout)
    TabLayout tabLayout;
    @BindView(R.id.login_view_pager)
    ViewPager viewPager;
    @BindView(R.id.activity_login_progress)
    RotateLoading rotateLoading;
    @BindView(R.id.activity_login_progress_view)
    View progressView;
    @BindView(R.id.login_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.login_root_layout)
    View rootLayout;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    /**
     * Assigned in inject before the token observable is built from it, and later fed results in
     * onActivityResult.
     */
    private CallbackManager callbackManager;

    @Inject UserPreferencesDao userPreferencesDao;
    @Inject LoginPresenter presenter;
    @Inject AuthTokenDao authTokenDao;

    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        // CLEAR_TOP finishes any activities above an existing LoginActivity in the task instead of
        // stacking a second copy. A null context fails fast with NullPointerException.
        return new Intent(Preconditions.checkNotNull(context), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.login_statusbar_background));
        ButterKnife.bind(this);

        if (rootLayout != null) {
            // A large gap between the root view and the layout height means the soft keyboard is shown
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                        // Gap between the window's root view and this layout. For example, a 1920
                        // px root and a 1100 px layout give 820 px.
                        int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
                        // The 200 dp threshold is converted for each device: at density 2.0 it is
                        // 400 px. The 820 px example therefore counts as keyboard shown, while a
                        // small gap stays below.
                        if (heightDiff > dpToPx(getApplicationContext(), 200)) {
                            isKeyboardVisible = true;
                        } else if (isKeyboardVisible) {
                            // Runs only on the first layout after the keyboard hides. It
                            // re-expands the app bar that LoginFragment collapses when an input
                            // field is clicked.
                            appBarLayout.setExpanded(true);
                            isKeyboardVisible = false;
                        }
                    }
            };
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }


        final LoginViewAdapter loginViewAdapter = new LoginViewAdapter(getSupportFragmentManager());
        loginViewAdapter.addFragment(LoginFragment.newInstance(),
                getString(R.string.activity_login_login));
        loginViewAdapter.addFragment(RegisterFragment.newInstance(),
                getString(R.string.activity_login_register));

        viewPager.setAdapter(loginViewAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(viewPager);

        // fbLoginSuccessObservable gets two separate subscribers: one navigates, the other maps
        // each success to true and marks the user as a Facebook user through isFbUserObserver.
        subscriptions.set(
                new CompositeSubscription(
                        presenter.fbLoginSuccessObservable
                                .subscribe(new Action1<LoginResponse>() {
                                    @Override
                                    public void call(LoginResponse loginResponse) {
                                        // A Facebook login whose user name is null or empty goes
                                        // to SetNameActivity with the access token; any other
                                        // login goes straight to MainActivity.
                                        if (Strings.isNullOrEmpty(loginResponse.user.name)) {
                                            startActivity(SetNameActivity.newIntent(
                                                    LoginActivity.this, loginResponse.accessToken));
                                        }
                                        else {
                                            startActivity(
                                                    MainActivity.newIntent(LoginActivity.this));
                                        }
                                    }
                                }),
                        presenter.fbLoginSuccessObservable
                                .map(Functions1.returnTrue())
                                .subscribe(userPreferencesDao.isFbUserObserver),
                        presenter.loginSuccessObservable
                                .subscribe(RxContextMore.startActivity(this,
                                        MainActivity.newIntent(this))),
                        presenter.progressObservable
                                .subscribe(RxView.visibility(progressView, View.GONE)),
                        presenter.notHaveAccountObservable
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        // Moves the tab indicator and the pager page together, so
                                        // the tab strip and the content stay in step.
                                        tabLayout.setScrollPosition(REGISTER_FRAGMENT, 0f, true);
                                        viewPager.setCurrentItem(REGISTER_FRAGMENT);
                                    }
                                }),
                        presenter.haveAccountObservable
                                .subscribe(new Action1<Void>() {
                                    @Override
                                    public void call(Void aVoid) {
                                        tabLayout.setScrollPosition(LOGIN_FRAGMENT, 0f, true);
                                        viewPager.setCurrentItem(LOGIN_FRAGMENT);

                                    }
                                })
                )
        );
    }

    /**
     * applyDimension multiplies the dp value by the display density, so 200 dp at density 1.5
     * yields 300 px.
     */
    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        progressView.setVisibility(View.GONE);
        // Relies on inject having assigned callbackManager before any result arrives. The progress
        // view is hidden first, whatever the result.
        callbackManager.onActivityResult(
                requestCode,
                resultCode,
                data);
    }

    @Override
    public void onDestroy() {

        // Unsubscribes every presenter stream before the views go away, so no callback starts an
        // activity or touches a view afterwards.
        subscriptions.set(Subscriptions.empty());

        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        super.onDestroy();
    }

    /**
     * Gives fragments this activity's component for their own injection. The cast throws
     * ClassCastException for any other activity, and the result is null if inject has not run.
     */
    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((LoginActivity) activity).component;
    }

    private Component component;

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent,
                                        @Nonnull ActivityModule activityModule) {
        callbackManager = CallbackManager.Factory.create();

        // The module receives the token observable built from callbackManager, which is why the
        // manager is created first.
        component = DaggerLoginActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .module(new LoginActivity.Module(FacebookHelper.getToken(this, callbackManager)))
                .build();
        // Fills presenter, authTokenDao, userPreferencesDao and the inherited injected field
        // before the component is returned.
        component.inject(this);
        return component;
    }

    @ActivitySingleton
    @dagger.Component(
            dependencies = {
                    MainApplication.ApplicationComponent.class,
            },
            modules = {
                    ActivityModule.class,
                    LoginActivity.Module.class,
            }
    )
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull LoginActivity loginActivity);

        // These provision methods let dependent components, such as LoginFragment's, obtain the
        // token observable and the presenter.
        Observable<String> tokenObservable();

        LoginPresenter loginPresenter();

    }

    /**
     * Puts the prebuilt token observable into the graph, so Dagger hands out that exact instance
     * rather than creating one.
     */
    @dagger.Module
    static class Module {

        private final Observable<String> tokenObservable;

        public Module(Observable<String> tokenObservable) {
            this.tokenObservable = tokenObservable;
        }

        @Nonnull
        @Provides
        public Observable<String> provideTokenObservable() {
            return tokenObservable;
        }
    }
}
