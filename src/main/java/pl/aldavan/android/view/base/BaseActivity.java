/*
 * Base class for the app's activities. On creation it builds a per-activity dependency component
 * from the application component and an ActivityModule. It then sends the user to the login screen
 * when neither an auth token nor a stored user name exists. Subclasses supply the component by
 * implementing inject; authTokenDatabase is read right after inject returns, so inject has to
 * populate it. baseComponent hands the stored component to code holding only a FragmentActivity.
 */
package pl.aldavan.android.view.base;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.login.ForgotPasswordActivity;
import pl.aldavan.android.view.login.LoginActivity;
import pl.aldavan.android.view.login.SetNameActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    AuthTokenDao.AuthTokenDatabase authTokenDatabase;
    /**
     * Kept so baseComponent can hand it out; it stays null until onCreate has run.
     */
    private BaseActivityComponent component;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        final MainApplication.ApplicationComponent applicationComponent = MainApplication.fromApplication(getApplication())
                .getApplicationComponent();

        final ActivityModule module = new ActivityModule(this);

        // The component and injected fields are set up before super.onCreate, which may restore
        // fragments that ask for baseComponent.
        component = Preconditions.checkNotNull(inject(applicationComponent, module),"inject can not return null");

        final UserPreferences userPreferences = new UserPreferences(getApplicationContext());
        super.onCreate(savedInstanceState);

        // The redirect happens only outside the login-flow screens, and only when both the token
        // and the user name are null or empty. Either value on its own is enough to stay on this
        // screen.
        if(isNotLoginOrForgotPasswordActivity() && Strings.isNullOrEmpty(authTokenDatabase.getAuthToken()) &&
                Strings.isNullOrEmpty(userPreferences.getUserPreferencesData().name)) {
            // Finishing first removes this activity from the back stack, so pressing back on the
            // login screen does not return here. The login screen is then started with a fade-in
            // and fade-out animation.
            finish();
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out).toBundle();
            startActivity(LoginActivity.newIntent(this), bundle);
        }
    }

    /**
     * Returns false for LoginActivity, ForgotPasswordActivity, SetNameActivity and their
     * subclasses, so these screens never redirect to login and cannot loop.
     */
    private boolean isNotLoginOrForgotPasswordActivity() {
        return !(this instanceof LoginActivity) && !(this instanceof ForgotPasswordActivity) && !(this instanceof SetNameActivity);
    }

    @Nonnull
    public abstract BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent,
                                                 @Nonnull ActivityModule module);

    /**
     * The cast is unchecked, so passing an activity that is not a BaseActivity throws
     * ClassCastException. It returns null if called before that activity's onCreate has set the
     * component.
     */
    @Nonnull
    public static BaseActivityComponent baseComponent(@Nonnull FragmentActivity activity) {
        return ((BaseActivity)activity).component;
    }
}
