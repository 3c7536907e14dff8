/*
 * Checks where the launcher sends a user on start: launch() opens the manifest's launcher activity
 * and follows it when it finishes at once, so the landing screen depends only on whether a token
 * was stored first.
 */
package pl.aldavan.android;

import android.app.Activity;

import org.junit.Test;

import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.login.LoginActivity;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void aNewUserLandsOnTheLoginScreen() throws Exception {
        final Activity activity = launch();

        assertTrue(activity instanceof LoginActivity);
        waitForText(activity, string(R.string.activity_login_login));
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains(string(R.string.activity_login_register)));
    }

    @Test
    public void aUserWithAStoredTokenLandsOnTheJournal() throws Exception {
        // Stores a token before launching; without it the app lands on LoginActivity, as in the
        // test above.
        loggedInUser();

        final Activity activity = launch();

        assertTrue(activity instanceof MainActivity);
        waitForText(activity, string(R.string.activity_journal_no_added_products));
    }
}
