/*
 * Runs the screen where the user chooses a name, using a token passed as an intent extra. inject
 * builds a Component from the application component and an ActivityModule, stores it for
 * component(activity) and injects the SetNamePresenter. onCreate binds the views, styles the
 * toolbar and wires the streams. The token, button clicks and text changes go to the presenter;
 * its success stream starts MainActivity, its error streams show snackbars or a field error, and
 * its progress stream toggles an overlay. All of these subscriptions live in one
 * SerialSubscription, which onDestroy empties.
 */
package pl.aldavan.android.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxContextMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.qualarel.rx.functions.Functions1;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxAppBarLayoutMore;
import pl.aldavan.android.rx.RxDispatchEventEditText;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.widget.DispatchEventEditText;
import pl.aldavan.android.widget.RotateLoading;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class SetNameActivity extends BaseActivity{
    /**
     * The intent extra key used by newIntent to write the token and by onCreate to read it back.
     */
    private static final String TOKEN="token";

    @BindView(R.id.activity_set_name_progress)
    RotateLoading rotateLoading;
    @BindView(R.id.activity_set_name_progress_view)
    View progressView;
    @BindView(R.id.set_name_button)
    AppCompatButton nameButton;
    @BindView(R.id.activity_set_name_field)
    DispatchEventEditText nameField;
    @BindView(R.id.set_name_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.set_name_toolbar)
    Toolbar toolbar;
    @BindView(R.id.set_name_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;


    @Inject
    SetNamePresenter presenter;
    /**
     * Set by inject and null before it runs; component(activity) returns this field.
     */
    private Component component;

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent, @Nonnull ActivityModule activityModule) {
        component = DaggerSetNameActivity_Component
                .builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        // The same component is returned typed as BaseActivityComponent, so the base class can use
        // it without knowing this concrete type.
        return component;
    }

    @Nonnull
    public static Intent newIntent(@Nonnull Context context, String token) {
        final Intent intent = new Intent(Preconditions.checkNotNull(context),
                SetNameActivity.class);
        intent.putExtra(TOKEN, token);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_name);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.login_statusbar_background));
        }
        // Binding must follow setContentView, since the views are looked up in the layout set just
        // above; every bound field is null before this line.
        ButterKnife.bind(this);

        toolbarLayout.setTitle(getString(R.string.activity_set_name_title));
        toolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.login_background));
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

        // Observable.just pushes the token to the presenter once, at subscribe time. Text changes
        // are mapped with toString, so the presenter gets String values rather than the live
        // CharSequence. Progress true shows the overlay and false sets it to GONE. Each
        // empty-field event is mapped to the same fixed message and set as the EditText's error.
        subscriptions.set(new CompositeSubscription(
                        RxToolbarMore.navigationClick(toolbar).subscribe(new Action1<View>() {
                            @Override
                            public void call(View view) {
                                finish();
                            }
                        }),
                        Observable.just(Preconditions.checkNotNull(getIntent().getStringExtra(TOKEN)))
                                .subscribe(presenter.tokenObserver),
                        RxView.clicks(nameButton)
                                .subscribe(presenter.clickObserver),
                        RxTextView.textChanges(nameField)
                                .map(Functions1.toStringFunction())
                                .subscribe(presenter.setNameObserver),
                        presenter.setNameSuccessObservable
                                .subscribe(RxContextMore.startActivity(this, MainActivity.newIntent(this))),
                        presenter.progressObservable
                                .subscribe(RxView.visibility(progressView, View.GONE)),
                        presenter.emptyFieldObservable
                                .map(Functions1.returnJust(getString(R.string.activity_set_name_empty_field)))
                                .subscribe(RxTextView.error(nameField)),
                        presenter.userNameAlreadyExistsErrorObservable
                                .subscribe(RxSnackbarMore.error(nameButton, R.string.activity_set_name_name_exists, Snackbar.LENGTH_LONG)),
                        presenter.serverError
                                .subscribe(RxSnackbarMore.error(nameButton, R.string.activity_set_name_server_error,Snackbar.LENGTH_LONG)),
                        RxDispatchEventEditText.clicks(nameField)
                                .subscribe(RxAppBarLayoutMore.collapse(appBarLayout))
                )
        );
    }

    /**
     * Initialised when the activity is constructed, so it exists before onCreate calls set, even
     * though it is declared below that method.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onPause() {
        // Hides the soft keyboard before the activity leaves the foreground.
        KeyboardHelper.hide(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Replacing the group unsubscribes every stream wired in onCreate.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }


    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((SetNameActivity) activity).component;
    }

    @ActivitySingleton
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class, modules = {ActivityModule.class})
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull SetNameActivity activity);
    }
}
