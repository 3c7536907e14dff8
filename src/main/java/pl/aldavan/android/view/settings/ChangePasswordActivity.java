/*
 * Runs the change-password screen. It binds a toolbar, three password fields and a progress view,
 * and gets a ChangePasswordPresenter from its own Dagger component. It then sends every text
 * change and save click into the presenter's observers, and connects every presenter output back
 * to the views: field errors, snackbars, the progress view, hiding the keyboard and the state of
 * the save item. All of these subscriptions sit in one SerialSubscription, which is filled in
 * onCreate and emptied in onDestroy. The presenter field must be injected before onCreate reaches
 * the subscriptions, or the first access to it throws a NullPointerException.
 */
package pl.aldavan.android.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxActivityMore;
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
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.view.base.BaseActivity;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Casts the given activity, so it throws ClassCastException for any other activity type, and
     * it returns null until inject has stored the component.
     */
    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((ChangePasswordActivity) activity).component;
    }

    @BindView(R.id.activity_change_password_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_change_password_password)
    EditText changePassword;

    @BindView(R.id.activity_change_password_old)
    EditText oldPassword;

    @BindView(R.id.activity_change_password_repeat_password)
    EditText repeatPassword;

    @BindView(R.id.activity_change_password_progress_view)
    View progressView;

    @Inject
    ChangePasswordPresenter presenter;

    /**
     * Holds one subscription at a time, and setting a new one unsubscribes the old one, so a
     * single set in onDestroy tears down every stream that onCreate started.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    /**
     * Written only by inject and read by the static component() accessor.
     */
    private ChangePasswordActivity.Component component;

    /**
     * Preconditions.checkNotNull makes a null context fail at once with a NullPointerException
     * instead of failing later inside the Intent.
     */
    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        return new Intent(Preconditions.checkNotNull(context), ChangePasswordActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_password);
        // Fills the @BindView fields, and every access to toolbar and the EditTexts below depends
        // on it having run first.
        ButterKnife.bind(this);

        toolbar.inflateMenu(R.menu.save);
        // The save item's action view, not the menu item itself, is what takes clicks and gets
        // dimmed in the activateMenuItem handler below.
        final TextView saveView = (TextView) toolbar.getMenu().findItem(R.id.menu_action_save).getActionView();

        // Input streams are subscribed before output streams, and RxTextView.textChanges emits the
        // current text as soon as it is subscribed. Because the presenter's subjects do not
        // replay, those first values reach no output, and the outputs react only to edits made
        // after this point; activateMenuItem shows its startWith(false) value until all three
        // fields have changed.
        subscriptions.set(new CompositeSubscription(

                RxToolbarMore.navigationClick(toolbar)
                        .subscribe(RxActivityMore.finish(this)),
                RxView.clicks(saveView).subscribe(presenter.saveClickObserver),

                RxTextView.textChanges(changePassword).subscribe(presenter.passwordObserver),
                RxTextView.textChanges(repeatPassword).subscribe(presenter.repeatPasswordObserver),
                RxTextView.textChanges(oldPassword).subscribe(presenter.oldPasswordObserver),

                presenter.passwordSuccessResponseObservable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // RESULT_OK tells the calling activity that the password change succeeded
                        // before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }),


                presenter.passwordTooShortObservable.map(Functions1.returnJust(getString(R.string.activity_change_password_too_short)))
                        .subscribe(RxTextView.error(changePassword)),
                presenter.passwordOldTooShortObservable.map(Functions1.returnJust(getString(R.string.activity_change_password_too_short)))
                        .subscribe(RxTextView.error(oldPassword)),
                presenter.incorrectPasswordsObservable.map(Functions1.returnJust(getString(R.string.activity_change_password_not_identical)))
                        .subscribe(RxTextView.error(repeatPassword)),

                presenter.passwordErrorResponseObservable
                        .subscribe(RxSnackbarMore.error(toolbar,
                                R.string.activity_change_password_error,
                                Snackbar.LENGTH_SHORT)),
                presenter.badOldPasswordResponse
                        .subscribe(RxSnackbarMore.error(toolbar,
                                R.string.activity_change_password_old_password_error,
                                Snackbar.LENGTH_SHORT)),

                presenter.progressVisibilityObservable
                        .subscribe(RxView.visibility(progressView, View.GONE)),
                presenter.saveClickObservable
                        .subscribe(KeyboardHelper.hideAction(this)),

                presenter.activateMenuItem.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        saveView.setClickable(aBoolean);
                        // An enabled save item is clickable and fully opaque; a disabled one is
                        // not clickable and is drawn at 30% alpha.
                        if (aBoolean)
                            saveView.setAlpha(1);
                        else
                            saveView.setAlpha(.3f);
                    }
                })
        ));
    }


    @Override
    public void onDestroy() {
        // Setting an empty subscription unsubscribes the whole composite, so the presenter streams
        // stop pushing into views after the activity is destroyed.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent,
                                        @Nonnull ActivityModule activityModule) {
        // Builds the activity-scoped component from the application component and the activity
        // module, and keeps it so that component() can return it later.
        component = DaggerChangePasswordActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        // Fills both the base-class auth token database and the presenter, as
        // ChangePasswordActivity_MembersInjector does.
        component.inject(this);
        return component;
    }

    /**
     * Activity-scoped component that takes application-wide bindings from ApplicationComponent and
     * activity bindings from ActivityModule.
     */
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class)
    @ActivitySingleton
    public interface Component extends BaseActivityComponent {

        void inject(@Nonnull ChangePasswordActivity activity);
    }

}
