/*
 * Checks that the login, register and set-name screens refuse bad input and start no next
 * activity. Each test makes its own users on the server through the inherited server field, then
 * drives the screens with helpers shared from LoginJobsTest and waits for the snackbar or field
 * error that shows the refusal. The facebook.token system property is set before a Facebook login
 * that must reach the set-name screen, and forgetFacebook clears it after every test.
 */
package pl.aldavan.android.view.login;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.aldavan.android.view.login.LoginJobsTest.facebookAnswers;
import static pl.aldavan.android.view.login.LoginJobsTest.facebookLogin;
import static pl.aldavan.android.view.login.LoginJobsTest.openLogin;
import static pl.aldavan.android.view.login.LoginJobsTest.type;

public class LoginRulesTest extends AppTest {

    /**
     * System properties live for the whole JVM, so without this a token set by one test would
     * still be set when later tests log in through Facebook.
     */
    @After
    public void forgetFacebook() {
        System.clearProperty("facebook.token");
    }

    @Test
    public void failedLoginsStayOnTheLoginScreen() throws Exception {
        // A fresh name per test keeps this registration from clashing with users that other tests
        // made on the same server.
        final String name = uniqueName();
        server.register(name, name + "@example.com", "secret");
        final Activity login = openLogin();

        type(login, R.id.login_name, name);
        type(login, R.id.login_password, "wrong");
        // The user exists but the password is wrong, so the server refuses the login and the
        // screen shows the invalid-data snackbar.
        login.findViewById(R.id.login_button).performClick();
        waitForSnackbar(login, string(R.string.fragment_login_invalid_user_data));

        // The stand-in's Facebook screen cancels without a token: no request, the progress goes away.
        facebookAnswers(login, R.id.login_fb_button);
        // Lets the work queued by the cancelled Facebook screen run before the progress view and
        // started activities are read.
        idle();
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_progress_view).getVisibility());
        // No activity was started, so a failed login leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerChecksTheFormAndTakenNamesAndEmails() throws Exception {
        // taken is registered before the screen opens, so the last two register calls reach the
        // server's name and email checks.
        final String taken = uniqueName();
        server.register(taken, taken + "@example.com", "secret");
        final String name = uniqueName();
        final Activity login = openLogin();

        // Each call fills all three fields again, so only one value is bad each time: an empty
        // name, a two-letter name, a two-letter password, a 16-letter name, an email without a dot
        // in its domain, then a taken name and a taken email.
        register(login, "", name + "@example.com", "secret", R.string.fragment_register_labels_error);
        register(login, "ab", name + "@example.com", "secret", R.string.fragment_register_too_short_login);
        register(login, name, name + "@example.com", "ab", R.string.fragment_register_invalid_password);
        register(login, "abcdefghijklmnop", name + "@example.com", "secret", R.string.fragment_register_too_long_labels_error);
        register(login, name, name + "@example", "secret", R.string.fragment_register_invalid_email);
        register(login, taken, name + "@example.com", "secret", R.string.fragment_register_name_taken);
        register(login, name, taken + "@example.com", "secret", R.string.fragment_register_email_taken);
        // None of the seven refusals started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void setNameRejectsAnEmptyOrTakenName() throws Exception {
        final String taken = uniqueName();
        server.register(taken, taken + "@example.com", "secret");
        // With a token in the property, facebookLogin returns the screen started after the
        // Facebook login, which here is the set-name screen.
        System.setProperty("facebook.token", uniqueName());
        final Activity setName = facebookLogin(openLogin(), R.id.login_fb_button);

        // An empty name is caught on the screen itself: the field gets its error, and idle lets
        // the click finish before the error is read.
        setName.findViewById(R.id.set_name_button).performClick();
        idle();
        assertEquals(string(R.string.activity_set_name_empty_field),
                ((EditText) setName.findViewById(R.id.activity_set_name_field)).getError().toString());

        // A taken name passes the local check, so the server refuses it and the screen shows a
        // snackbar instead of a field error.
        type(setName, R.id.activity_set_name_field, taken);
        setName.findViewById(R.id.set_name_button).performClick();
        waitForSnackbar(setName, string(R.string.activity_set_name_name_exists));
        assertNull(shadowOf(setName).getNextStartedActivity());
    }

    /**
     * Fills the three register fields, submits the form and waits for the snackbar built from the
     * given string resource.
     */
    private static void register(Activity login, String name, String email, String password, int error) throws Exception {
        type(login, R.id.register_name, name);
        type(login, R.id.register_email, email);
        type(login, R.id.register_password, password);
        login.findViewById(R.id.register_button).performClick();
        waitForSnackbar(login, string(error));
    }
}
