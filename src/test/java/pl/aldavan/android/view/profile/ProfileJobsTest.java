package pl.aldavan.android.view.profile;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.BumpCaloriesRequest;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;

import static org.junit.Assert.assertEquals;

public class ProfileJobsTest extends AppTest {

    @Test
    public void theProfileShowsTheStatsOfTheDayWeekAndMonth() throws Exception {
        loggedInUser();
        call("POST", "journal/bump", new BumpCaloriesRequest("obiad", 1800f, 0f, 0f, 0f, System.currentTimeMillis() / 1000));
        final Activity main = openProfile();

        // Goal 2000 kcal a day: 1800 of 2000, of 7 * 2000 (257 a day), of 30 * 2000 (60 a day).
        waitForText(main, "90%");
        waitForText(main, "1800");
        final ViewPager pager = (ViewPager) main.findViewById(R.id.profile_view_pager);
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
        final AuthTokenDatabaseImpl tokens = new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication());
        final String token = tokens.getAuthToken();
        tokens.setAuthToken("unknown");
        main.findViewById(R.id.drawer_profile).performClick();

        waitForSnackbar(main, "Serwer nie odpowiada");
        tokens.setAuthToken(token);
        call("PUT", "user/goals", new pl.aldavan.android.api.model.MacronutrientData(0f, 0f, 0f, 0f));
        main.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitForText(main, "100%");
    }

    private static Activity openProfile() throws Exception {
        final Activity main = launch();
        main.findViewById(R.id.drawer_profile).performClick();
        idle();
        return main;
    }

    /** Sends a request to the backend stand-in as the logged-in user. */
    private static void call(String method, String path, Object body) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("X-Auth-Token", new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).getAuthToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
