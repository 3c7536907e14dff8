package pl.aldavan.android.view.login;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTest {

    @After
    public void forgetFacebook() {
        // Cleared so a later test does not start with the previous test's Facebook account.
        System.clearProperty("facebook.token");
    }

    @Test
    public void aRegisteredUserLogsIn() throws Exception {
        final String name = uniqueName();
        // Registered on the server only; no token is stored, so the app still shows login.
        server.register(name, name + "@example.com", "secret");
        final Activity login = openLogin();

        type(login, R.id.login_name, name);
        type(login, R.id.login_password, "secret");
        login.findViewById(R.id.login_button).performClick();

        assertJournalOf(waitForNext(login), name);
    }

    @Test
    public void aNewUserRegisters() throws Exception {
        final String name = uniqueName();
        final Activity login = openLogin();
        // Switches to the register form; idle() lets the fragment swap run before its fields are
        // looked up.
        login.findViewById(R.id.fragment_login_not_have_account).performClick();
        idle();

        type(login, R.id.register_name, name);
        type(login, R.id.register_email, name + "@example.com");
        type(login, R.id.register_password, "secret");
        login.findViewById(R.id.register_button).performClick();

        assertJournalOf(waitForNext(login), name);
    }

    @Test
    public void aNewFacebookUserSetsANameAndLaterLogsInAtOnce() throws Exception {
        // A fresh value per run, so the first Facebook login is one the server has not seen and
        // leads to the set-name screen.
        System.setProperty("facebook.token", uniqueName());
        final String name = uniqueName();
        final Activity login = openLogin();

        final Activity setName = facebookLogin(login, R.id.login_fb_button);
        assertEquals(SetNameActivity.class, setName.getClass());
        // Leaving the screen for a moment and coming back keeps it working.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(setName);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(setName);
        type(setName, R.id.activity_set_name_field, name);
        setName.findViewById(R.id.set_name_button).performClick();
        assertJournalOf(waitForNext(setName), name);

        // A second Facebook login with the same property, from the register form's button, goes
        // straight to the journal under the chosen name.
        assertJournalOf(facebookLogin(openLogin(), R.id.register_fb_button), name);
    }

    @Test
    public void forgotPasswordOpensTheLostPasswordPage() throws Exception {
        final Activity login = openLogin();

        login.findViewById(R.id.login_forgot_password).performClick();

        // The page opens in its own activity; the assertion checks the URL its web view loaded
        // last.
        final Activity forgot = next(login);
        assertEquals("https://fitness-shop.example/lostpassword/",
                shadowOf((WebView) forgot.findViewById(R.id.forgot_password_webview)).getLastLoadedUrl());
    }

    @Test
    public void aUserLogsOut() throws Exception {
        loggedInUser();
        final Activity main = launch();

        main.findViewById(R.id.drawer_settings).performClick();
        idle();
        // Settings is opened from the drawer, and idle() lets the fragment show before its logout
        // button is found.
        main.findViewById(R.id.settings_logout).performClick();

        // Logout finishes MainActivity, starts LoginActivity, and clears both the token and the
        // stored user name.
        assertTrue(main.isFinishing());
        assertTrue(next(main) instanceof LoginActivity);
        assertNull(new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).getAuthToken());
        assertNull(new UserPreferences(RuntimeEnvironment.getApplication()).getUserPreferencesData().name);
        // A fresh launch also lands on login, since no token is left.
        assertTrue(launch() instanceof LoginActivity);
    }

    /**
     * The login screen the launcher sends a user without a session to (StartTest); launch() would also resume the
     * finishing MainActivity, whose journal would then load without a token.
     */
    static Activity openLogin() throws Exception {
        return start(LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
    }

    /** Clicks the Facebook button, lets the stand-in's login screen answer and opens the screen the app goes to. */
    static Activity facebookLogin(Activity login, int button) throws Exception {
        facebookAnswers(login, button);
        return waitForNext(login);
    }

    static void facebookAnswers(Activity login, int button) throws Exception {
        login.findViewById(button).performClick();
        // Catches the request intent the Facebook button starts once the login screen sends it.
        final Intent request = waitForStart(login);
        // setup() runs FacebookActivity so it answers the request; its result code and data are
        // then passed back as the system would deliver them.
        final ShadowActivity facebook = shadowOf(Robolectric.buildActivity(FacebookActivity.class, request).setup().get());
        shadowOf(login).receiveResult(request, facebook.getResultCode(), facebook.getResultIntent());
    }

    /** MainActivity shows the day's journal, and its drawer the user's name and rank. */
    static void assertJournalOf(final Activity main, String name) throws Exception {
        assertTrue(main instanceof MainActivity);
        waitForText(main, string(R.string.activity_journal_no_added_products));
        // No snackbar means the load raised no error.
        assertNull(snackbarText(main));
        assertEquals(name, text(main, R.id.drawer_user_name));
        assertEquals("Początkujący", text(main, R.id.drawer_user_rank));
    }

    /** Waits until the activity starts another one, and opens it. */
    static Activity waitForNext(Activity activity) throws Exception {
        return start(waitForStart(activity));
    }

    static Intent waitForStart(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek does not consume, so getNextStartedActivity below takes the same intent
                // once it appears.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
