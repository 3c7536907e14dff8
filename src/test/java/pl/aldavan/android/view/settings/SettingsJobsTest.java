/*
 * Robolectric tests drive the settings screens through their views. Each test signs a user in,
 * opens settings from the main activity's drawer, works the default products tab or change
 * password screen, and checks the outcome in the UI or with login calls to the API. A child screen
 * is started by a click and taken with next. Its result is then handed back to main by
 * returnResult, using the intent captured when it was started, before the test looks for main's
 * snackbar.
 */
package pl.aldavan.android.view.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.UserLoginRequest;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.products.ProductsPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.aldavan.android.view.profile.ProfileJobsTest.call;

public class SettingsJobsTest extends AppTest {

    @Test
    public void productsOpenOnTheChosenDefaultTab() throws Exception {
        loggedInUser();
        final Activity main = openSettings();
        main.findViewById(R.id.settings_default_products_tab).performClick();
        // The started intent is kept here because returnResult passes this same request to
        // receiveResult.
        final Intent request = shadowOf(main).peekNextStartedActivity();
        final Activity tab = next(main);

        ((Spinner) tab.findViewById(R.id.activity_default_products_tab_spinner)).setSelection(ProductsPagerAdapter.FRAGMENT_FAVORITE);
        save(tab, R.id.activity_default_products_tab_toolbar);
        // A change after the save is not stored.
        ((Spinner) tab.findViewById(R.id.activity_default_products_tab_spinner)).setSelection(ProductsPagerAdapter.FRAGMENT_BASE);
        idle();
        returnResult(main, request, tab);

        // The expected text is the success string with the favourites tab name, so it shows that
        // FRAGMENT_FAVORITE was saved and not the later FRAGMENT_BASE.
        waitForSnackbar(main, string(R.string.activity_default_products_tab_success, string(R.string.activity_products_favorites)));
        // A freshly launched main activity must still open products on the saved tab, so the
        // choice has to outlive the first activity.
        final Activity journal = launch();
        waitForText(journal, string(R.string.activity_journal_no_added_products));
        journal.findViewById(R.id.journal_header_add_product).performClick();
        assertEquals(ProductsPagerAdapter.FRAGMENT_FAVORITE, ((ViewPager) next(journal).findViewById(R.id.products_view_pager)).getCurrentItem());
    }

    @Test
    public void thePasswordIsChanged() throws Exception {
        final String name = loggedInUser();
        final Activity main = openSettings();
        main.findViewById(R.id.settings_change_password).performClick();
        final Intent request = shadowOf(main).peekNextStartedActivity();
        final Activity screen = next(main);

        // The user's current password is "secret", as the login checks below show.
        type(screen, "secret", "newsecret", "newsecret");
        save(screen, R.id.activity_change_password_toolbar);
        // The screen finishes only once the change is done, and returnResult asserts isFinishing,
        // so this wait has to come first.
        waitUntil(finished(screen));
        returnResult(main, request, screen);

        waitForSnackbar(main, string(R.string.activity_change_password_success));
        // After the change the API accepts the new password with 200 and refuses the old one with
        // 403.
        assertEquals(200, call("POST", "auth/login", new UserLoginRequest(name, "newsecret")));
        assertEquals(403, call("POST", "auth/login", new UserLoginRequest(name, "secret")));
    }

    @Test
    public void passwordRulesAndAWrongOldPassword() throws Exception {
        final String name = loggedInUser();
        // Starts the screen directly from the settings activity's intent, since this test checks
        // no result.
        final Activity screen = start(ChangePasswordActivity.newIntent(openSettings()));
        final View save = saveView(screen, R.id.activity_change_password_toolbar);
        final EditText password = (EditText) screen.findViewById(R.id.activity_change_password_password);
        final EditText repeat = (EditText) screen.findViewById(R.id.activity_change_password_repeat_password);

        // With an empty repeat field, save stays unclickable; once both fields are filled it
        // becomes clickable even for a two-letter password, because length is checked only on
        // click.
        type(screen, "secret", "ab", "");
        assertFalse(save.isClickable());
        type(screen, "secret", "ab", "ab");
        assertTrue(save.isClickable());
        save.performClick();
        idle();
        // getError gives a CharSequence, so it is turned into a String; no error would give "null"
        // and fail the match.
        assertEquals(string(R.string.activity_change_password_too_short), String.valueOf(password.getError()));

        type(screen, "secret", "abcd", "abce");
        save.performClick();
        idle();
        assertEquals(string(R.string.activity_change_password_not_identical), String.valueOf(repeat.getError()));

        // A new password shortened after a valid pair is refused as shown, not sent as it was.
        type(screen, "secret", "abcd", "abcd");
        // Only the password field changes, so the fields now hold "ab" and "abcd".
        password.setText("ab");
        save.performClick();
        idle();
        assertEquals(string(R.string.activity_change_password_too_short), String.valueOf(password.getError()));
        // A hidden progress view shows that no request was started.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_change_password_progress_view).getVisibility());

        // The server refuses a wrong old password, so the screen stays open and "secret" still
        // logs in.
        type(screen, "wrong", "abcd", "abcd");
        save.performClick();
        waitForSnackbar(screen, string(R.string.activity_change_password_old_password_error));
        assertFalse(screen.isFinishing());
        assertEquals(200, call("POST", "auth/login", new UserLoginRequest(name, "secret")));
    }

    @Test
    public void aFacebookUserCannotChangeThePassword() throws Exception {
        loggedInUser();
        // The flag is set before settings open, so the change password entry is built disabled.
        new UserPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setFbUser(true);
        assertFalse(openSettings().findViewById(R.id.settings_change_password).isEnabled());
    }

    /**
     * Waiting for the journal's empty text makes sure main has loaded before the drawer entry is
     * clicked; settings views are then looked up on main itself.
     */
    private static Activity openSettings() throws Exception {
        final Activity main = launch();
        waitForText(main, string(R.string.activity_journal_no_added_products));
        main.findViewById(R.id.drawer_settings).performClick();
        idle();
        return main;
    }

    private static void type(Activity screen, String old, String password, String repeat) {
        ((EditText) screen.findViewById(R.id.activity_change_password_old)).setText(old);
        ((EditText) screen.findViewById(R.id.activity_change_password_password)).setText(password);
        ((EditText) screen.findViewById(R.id.activity_change_password_repeat_password)).setText(repeat);
        // Runs pending UI work so that the save button's clickable state follows the new texts
        // before the caller checks it.
        idle();
    }

    private static View saveView(Activity screen, int toolbar) {
        // Save is a menu item with an action view; clicks and the clickable state belong to that
        // view.
        return ((Toolbar) screen.findViewById(toolbar)).getMenu().findItem(R.id.menu_action_save).getActionView();
    }

    private static void save(Activity screen, int toolbar) {
        saveView(screen, toolbar).performClick();
        idle();
    }

    /**
     * Lets waitUntil poll the screen until it is finishing.
     */
    private static java.util.concurrent.Callable<Boolean> finished(final Activity screen) {
        return new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }

    /** Hands the finished screen's result to the main activity that started it. */
    private static void returnResult(Activity main, Intent request, Activity screen) {
        // Fails here when the screen has not finished, instead of delivering a result code that
        // was never set.
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
