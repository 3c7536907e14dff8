/*
 * Checks the profile stats and the calorie goal screens: a user is logged in, data is put on the
 * server with call, the main activity is launched, and the test waits for the texts the screens
 * should show. call is public and static, so other tests can use it too; ProductsJobsTest uses it
 * to make products as the current user. The error paths swap the stored auth token to make
 * requests fail and put the saved token back before the retry.
 */
package pl.aldavan.android.view.profile;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.BumpCaloriesRequest;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.profile.mygoals.MyGoalsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileJobsTest extends AppTest {

    @Test
    public void theProfileShowsTheStatsOfTheDayWeekAndMonth() throws Exception {
        loggedInUser();
        // Adds 1800 kcal to the journal, stamped with the current time in seconds.
        assertEquals(200, call("POST", "journal/bump", new BumpCaloriesRequest("obiad", 1800f, 0f, 0f, 0f, System.currentTimeMillis() / 1000)));
        final Activity main = openProfile();

        // Goal 2000 kcal a day: 1800 of 2000, of 7 * 2000 (257 a day), of 30 * 2000 (60 a day).
        waitForText(main, "90%");
        waitForText(main, "1800");
        final ViewPager pager = (ViewPager) main.findViewById(R.id.profile_view_pager);
        // Page 1 is the week, where 1800 / 14000 rounds to 13%; page 2 is the month, where 1800 /
        // 60000 is 3%.
        pager.setCurrentItem(1);
        waitForText(main, "13%");
        waitForText(main, "257");
        pager.setCurrentItem(2);
        waitForText(main, "3%");
        waitForText(main, "60");
    }

    @Test
    public void failedStatsOfferARetryAndAZeroGoalCountsAsReached() throws Exception {
        loggedInUser();
        final Activity main = launch();
        waitForText(main, string(R.string.activity_journal_no_added_products));
        // The real token is kept so it can be restored; while "unknown" is stored, the stats
        // request fails.
        final AuthTokenDatabaseImpl tokens = new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication());
        final String token = tokens.getAuthToken();
        tokens.setAuthToken("unknown");
        main.findViewById(R.id.drawer_profile).performClick();

        // The failure snackbar carries a retry action.
        waitForSnackbar(main, "Serwer nie odpowiada");
        tokens.setAuthToken(token);
        // With the real token back, the goal is set to zero on the server, and the retry then
        // shows 100%.
        assertEquals(200, call("PUT", "user/goals", new MacronutrientData(0f, 0f, 0f, 0f)));
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitForText(main, "100%");
    }

    @Test
    public void aNewGoalIsSavedAndTheJournalFollows() throws Exception {
        loggedInUser();
        final Activity main = openProfile();
        main.findViewById(R.id.profile_my_goals).performClick();
        final Activity goals = next(main);
        // 2000 kcal is the goal the logged-in user starts with.
        waitForText(goals, "2000 kcal");

        final AlertDialog dialog = openGoalDialog(goals);
        ((EditText) dialog.findViewById(R.id.my_goals_dialog_edit_text)).setText("1800");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitForSnackbar(goals, string(R.string.activity_my_goals_update_success));
        waitForText(goals, "1800 kcal");
        // The new goal is also stored in the local user preferences.
        assertEquals(1800f, new UserPreferences(goals).getUserPreferencesData().myGoals.calories, 0f);
        // The journal, shown anew, counts the calories left against the new goal.
        final Activity journal = launch();
        waitForText(journal, string(R.string.activity_journal_no_added_products));
        journal.findViewById(R.id.journal_header_progress).performClick();
        // The journal, opened anew, now shows 1800.
        waitForText(journal, "1800");
    }

    @Test
    public void anEmptyGoalIsRefusedInTheDialog() throws Exception {
        loggedInUser();
        final Activity main = launch();
        waitForText(main, string(R.string.activity_journal_no_added_products));
        // The goals screen is started from its own intent, not through the profile.
        final Activity goals = start(MyGoalsActivity.newIntent(main));
        waitForText(goals, "2000 kcal");

        final AlertDialog dialog = openGoalDialog(goals);
        final EditText field = (EditText) dialog.findViewById(R.id.my_goals_dialog_edit_text);
        field.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Pole nie może być puste!", String.valueOf(field.getError()));
        // The empty value is refused inside the dialog, which stays open.
        assertTrue(dialog.isShowing());

        field.setText(".");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Niepoprawna liczba!", String.valueOf(field.getError()));
        assertTrue(dialog.isShowing());
        // The goals screen still shows the old 2000 kcal goal.
        assertTrue(visibleTexts(goals.getWindow().getDecorView()).contains("2000 kcal"));
    }

    private static AlertDialog openGoalDialog(Activity goals) {
        // Clicking the calories row opens the edit dialog; idle lets it show before the latest
        // dialog is read.
        goals.findViewById(R.id.my_goals_calories).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static Activity openProfile() throws Exception {
        // Launches the main screen and opens the profile from the drawer once the journal has
        // loaded.
        final Activity main = launch();
        // The journal has loaded, and with it the goals.
        waitForText(main, string(R.string.journal_product_add));
        main.findViewById(R.id.drawer_profile).performClick();
        idle();
        return main;
    }

    /** Sends a request to the backend stand-in as the logged-in user; returns the status code. */
    public static int call(String method, String path, Object body) throws Exception {
        // The URL is the server's base URL with the path appended as given.
        final HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        // Sends whichever token is stored at the time, so a test that swapped the token sends the
        // swapped one.
        connection.setRequestProperty("X-Auth-Token", new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).getAuthToken());
        try (OutputStream out = connection.getOutputStream()) {
            // Writes the body as Gson JSON in UTF-8, and try-with-resources closes the stream
            // before the status is read.
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the reply; only the status is read, never the body.
        return connection.getResponseCode();
    }
}
