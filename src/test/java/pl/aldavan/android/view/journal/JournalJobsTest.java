package pl.aldavan.android.view.journal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import pl.aldavan.android.AppTest;
import pl.aldavan.android.R;
import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AddToJournalRequest;
import pl.aldavan.android.api.model.BumpCaloriesRequest;
import pl.aldavan.android.api.model.JournalProduct;
import pl.aldavan.android.api.model.JournalResponse;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.StarredProductsResponse;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.preferences.AppPreferences;
import pl.aldavan.android.preferences.UserPreferences;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.journal.bumpcalories.BumpCaloriesActivity;
import pl.aldavan.android.view.settings.SettingsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journal jobs: drawer, a day's entries, refresh, date, eaten/remaining, removal with undo, quick calories. */
public class JournalJobsTest extends AppTest {
    /**
     * Serialises request bodies and parses responses in call(); one instance serves all tests.
     */
    private static final Gson GSON = new Gson();
    /**
     * Seconds in a day, 86400, since now() and the journal timestamps count seconds, not
     * milliseconds.
     */
    private static final long DAY = 24 * 60 * 60;

    @Test
    public void theDrawerSwapsTheScreenAndShowsTheUser() throws Exception {
        final String name = loggedInUser();
        // Written before launch, so the drawer can show this name and rank once the journal opens.
        new UserPreferences(RuntimeEnvironment.getApplication()).setUserPreferencesData(
                new UserPreferencesDao.Data("1", name, "Początkujący", null, 0, new MacronutrientData(0f, 0f, 0f, 0f)));
        final MainActivity activity = (MainActivity) launch();
        final DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.navigation_drawer);
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);

        // The toolbar's navigation toggle is found as an ImageButton child rather than by id, and
        // each one found is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides over several frames, so drawUntil() draws until
        // isDrawerOpen(Gravity.LEFT) reports open.
        drawUntil(activity, open(drawer, true));
        assertTrue(visibleTexts(drawer).containsAll(Arrays.asList(name, "Początkujący")));

        // Picking settings closes the drawer and puts SettingsFragment into main_content.
        activity.findViewById(R.id.drawer_settings).performClick();
        drawUntil(activity, open(drawer, false));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof SettingsFragment);

        // The empty-day text shows the journal fragment is back in place.
        activity.findViewById(R.id.drawer_journal).performClick();
        waitForText(activity, string(R.string.activity_journal_no_added_products));
    }

    @Test
    public void viewADay() throws Exception {
        loggedInUser();
        // 150 g of the first "Jabłko" search result, by mass (type 1), on today's page.
        eat("Jabłko", 150, 1, now());

        final Activity activity = launch();

        waitForText(activity, "Jabłko");
        // containsAll checks that the header and row texts are all shown, in any order.
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "78", string(R.string.activity_journal_calories_eaten), "21.0", "0.5", "0.3", "Owoce,", "150 g")));
        // No goals were stored before launch; the app has stored a 2000 kcal goal by the time the
        // entry shows.
        assertEquals(2000f, new UserPreferences(activity).getUserPreferencesData().myGoals.calories, 0f);
    }

    @Test
    public void rowsAndTotalsFollowHowEachEntryWasEaten() throws Exception {
        loggedInUser();
        eat("Jabłko", 150, 1, now());
        eat("Banan", 240, 2, now());
        // A quick-calories entry posted straight to journal/bump with 100 kcal and zero macros;
        // the body is ignored.
        call("POST", "journal/bump", new BumpCaloriesRequest("Ciastko", 100f, 0f, 0f, 0f, now()), Object.class);

        final Activity activity = launch();

        waitForText(activity, "Ciastko");
        // 391 is the header figure for all three entries; a portions entry (type 2) reads "Sztuka
        // × 2 (240 g)", a mass entry just "150 g", and the bump entry's row lists its kcal and
        // macros.
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(
                "391", "76.2", "150 g", "Sztuka × 2 (240 g)", "100 kcal, W: 0.0 g, B: 0.0 g, T: 0.0 g")));
    }

    @Test
    public void aFailedLoadOffersRetry() throws Exception {
        // A token the server does not know makes the first journal load fail, which the screen
        // reports with a snackbar carrying a retry action.
        new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).setAuthToken("unknown");
        final Activity activity = launch();
        waitForSnackbar(activity, "Serwer nie odpowiada");

        // A valid token is stored before retrying, so the same action now loads the empty day.
        loggedInUser();
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();

        waitForText(activity, string(R.string.activity_journal_no_added_products));
    }

    @Test
    public void pullingReloadsTheList() throws Exception {
        loggedInUser();
        final Activity activity = launch();
        waitForText(activity, string(R.string.activity_journal_no_added_products));
        // The entry is added only after the empty list has shown, so only a reload can bring it
        // onto the screen.
        eat("Jabłko", 100, 1, now());

        final View swipe = activity.findViewById(R.id.fragment_journal_swipe);
        // A hand-built downward drag: down at y 10, then 13 moves from y 10 to 610 in steps of 50,
        // each timed y ms after the down, and up at 700 ms.
        final long time = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 10; y <= 610; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 700, MotionEvent.ACTION_UP, 100, 610, 0));

        // The refresh indicator animates, so frames are drawn while waiting for the new row.
        drawUntil(activity, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visibleTexts(swipe).contains("Jabłko");
            }
        });
    }

    @Test
    public void aPickedDayShowsItsEntriesAndTakesAdds() throws Exception {
        loggedInUser();
        eat("Jabłko", 100, 1, now());
        // now() - DAY puts the banana on yesterday's page, out of today's view.
        eat("Banan", 100, 1, now() - DAY);
        final Activity activity = launch();
        waitForText(activity, "Jabłko");
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);

        // The calendar menu item opens a DatePickerDialog; idle() lets it show before
        // getLatestDialog() is read.
        toolbar.getMenu().performIdentifierAction(R.id.journal_calendar, 0);
        idle();
        final DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        final Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months are zero-based, as updateDate expects, so the fields pass straight
        // through.
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForText(activity, "Banan");
        assertFalse(visibleTexts(activity.getWindow().getDecorView()).contains("Jabłko"));
        assertEquals("Yesterday", toolbar.getTitle().toString());

        // The bump screen is started on its own here; the assertion below expects its entry on
        // yesterday's page next to the banana, so it uses the day picked in the journal.
        final Activity bump = start(BumpCaloriesActivity.newIntent(activity));
        ((EditText) bump.findViewById(R.id.activity_bump_calories_calories)).setText("100");
        add(bump);
        assertEquals(2, journal(now() - DAY).size());
    }

    @Test
    public void tappingTheArcSwitchesEatenAndRemaining() throws Exception {
        loggedInUser();
        eat("Jabłko", 150, 1, now());
        final Activity activity = launch();
        // 78 is the eaten figure for the 150 g apple.
        waitForText(activity, "78");

        // Tapping the header arc switches the figure between eaten and remaining.
        activity.findViewById(R.id.journal_header_progress).performClick();

        // 1922 = the 2000 kcal goal - 78 eaten.
        waitForText(activity, "1922");
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains(string(R.string.activity_journal_calories_left)));
        // The choice is saved in UserPreferences, and the tap also turns off the ripple hint in
        // AppPreferences.
        assertTrue(new UserPreferences(activity).getEatenOption());
        assertFalse(new AppPreferences(activity).getAppPreferencesData().journalRippleVisible);

        activity.findViewById(R.id.journal_header_progress).performClick();
        waitForText(activity, "78");
        assertFalse(new UserPreferences(activity).getEatenOption());
    }

    @Test
    public void aRemovedEntryCanBeRestoredOrGoes() throws Exception {
        // As for a user who has tapped the arc: its hint ripple replays on a real-time interval, and each of its
        // frames moves the test clock, which could run the undo snackbar out between two looks.
        new AppPreferences(RuntimeEnvironment.getApplication()).setAppPreferencesData(new AppPreferencesDao.Data(false));
        loggedInUser();
        eat("Jabłko", 150, 1, now());
        eat("Banan", 100, 1, now());
        final Activity activity = launch();
        waitForText(activity, "Jabłko");

        remove(activity, "Jabłko");
        // Waits until the undo action shows and the row has left the list, as the two can appear
        // at different moments.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final View undo = activity.findViewById(android.support.design.R.id.snackbar_action);
                return undo != null && undo.isShown() && !visibleTexts(activity.getWindow().getDecorView()).contains("Jabłko");
            }
        }, activity);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        waitForText(activity, "Jabłko");
        // After undo the server still holds both entries.
        assertEquals(2, journal(now()).size());

        remove(activity, "Jabłko");
        // Each remove() waits for its own snackbar; waitForSnackbar drops recorded texts up to the
        // match, so the second removal needs a fresh one.
        remove(activity, "Banan");
        waitForText(activity, string(R.string.activity_journal_no_added_products));
        // The eaten figure drops to 0 once both rows are gone.
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("0"));
        // The undo time runs out.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The server's journal is polled over HTTP until empty, so the removal is checked there
        // and not only on screen.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return journal(now()).isEmpty();
            }
        });
        // The calories left count without the removed entries.
        activity.findViewById(R.id.journal_header_progress).performClick();
        // 2000 left = the goal - 0 eaten.
        waitForText(activity, "2000");
    }

    @Test
    public void bumpCalories() throws Exception {
        loggedInUser();
        final MainActivity activity = (MainActivity) launch();
        waitForText(activity, string(R.string.activity_journal_no_added_products));

        activity.findViewById(R.id.journal_header_bump_calories).performClick();
        // The header button starts BumpCaloriesActivity, which next() opens.
        final Activity bump = next(activity);
        ((EditText) bump.findViewById(R.id.activity_bump_calories_portion_name)).setText("Ciastko");
        ((EditText) bump.findViewById(R.id.activity_bump_calories_calories)).setText("250");
        add(bump);
        // Robolectric does not deliver a finished activity's result on its own, so it is handed to
        // the journal here; the journal then shows the entry.
        shadowOf(activity).receiveResult(bump.getIntent(), shadowOf(bump).getResultCode(), shadowOf(bump).getResultIntent());

        waitForText(activity, "Ciastko");
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("250"));
    }

    @Test
    public void bumpCaloriesChecksItsFields() throws Exception {
        loggedInUser();
        // Opened straight from the application context, without a journal behind it.
        final Activity bump = start(BumpCaloriesActivity.newIntent(RuntimeEnvironment.getApplication()));
        final EditText calories = (EditText) bump.findViewById(R.id.activity_bump_calories_calories);
        final EditText fats = (EditText) bump.findViewById(R.id.activity_bump_calories_fats);

        // With every field empty the add action only shows a snackbar.
        click(bump);
        waitForSnackbar(bump, string(R.string.activity_bump_calories_empty_fields));
        // 10001 is over the allowed value: the error lands on the fats field only, and the screen
        // stays open.
        fats.setText("10001");
        click(bump);
        assertEquals(string(R.string.activity_bump_calories_too_high_value), fats.getError().toString());
        assertNull(calories.getError());
        assertFalse(bump.isFinishing());

        // A value that is not a number sends nothing and leaves the screen working.
        calories.setText(".");
        // "." does not parse as a number; the screen must neither close nor crash.
        click(bump);
        assertFalse(bump.isFinishing());

        // With fats cleared and no portion name, 300 kcal is accepted and the entry takes the
        // default portion name.
        fats.setText("");
        calories.setText("300");
        add(bump);
        final List<JournalProduct> entries = journal(now());
        assertEquals(1, entries.size());
        assertEquals(string(R.string.activity_bump_calories_default_portion_name), entries.get(0).name);
    }

    /** Long-clicks the entry's row and picks delete: the undo snackbar shows. */
    private static void remove(Activity activity, String name) throws Exception {
        // Searches child views from the last one down to index 1, long-clicking the first that
        // shows the name.
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.journal_products);
        for (int i = list.getChildCount() - 1; i > 0; i--) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performLongClick();
                break;
            }
        }
        idle();
        // The long-click opens an options dialog whose first item is taken as delete.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // Consumes the recorded undo snackbar, so a later removal waits for its own.
        waitForSnackbar(activity, string(R.string.activity_journal_product_removed));
    }

    private static void click(Activity bump) {
        ((Toolbar) bump.findViewById(R.id.activity_bump_calories_toolbar)).getMenu().performIdentifierAction(R.id.menu_action_add, 0);
        idle();
    }

    /** Taps add and waits until the screen closes with OK. */
    private static void add(final Activity bump) throws Exception {
        // Checks and saving run before the screen finishes, so isFinishing() marks the end; the
        // result code must then be OK.
        click(bump);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bump.isFinishing();
            }
        }, bump);
        assertEquals(Activity.RESULT_OK, shadowOf(bump).getResultCode());
    }

    /** Waits while drawing the screen as frames would, so that slides and view animations run. */
    private static void drawUntil(final Activity activity, final Callable<Boolean> condition) throws Exception {
        final View screen = activity.getWindow().getDecorView();
        // The canvas takes the decor view's size, so the view must already be laid out.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Sets the window's drawing time to the current uptime before each draw; waitUntil
                // moves the clock 10 ms per pass, so each draw sees a frame 10 ms later.
                ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                screen.draw(canvas);
                return condition.call();
            }
        }, activity);
    }

    private static Callable<Boolean> open(final DrawerLayout drawer, final boolean open) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True once the left drawer's open state equals the wanted one, so the same helper
                // waits for opening or closing.
                return drawer.isDrawerOpen(Gravity.LEFT) == open;
            }
        };
    }

    private static long now() {
        // Unix time in seconds, the unit the journal requests and queries use.
        return System.currentTimeMillis() / 1000;
    }

    /** Adds the first catalogue product that the query finds, by mass (type 1) or portions (2), as the add-product screen does. */
    private static void eat(String query, float grams, int type, long timestamp) throws IOException {
        // Takes the first product the catalogue search returns, so an empty result fails with
        // IndexOutOfBoundsException; the query is URL-encoded because names like "Jabłko" hold
        // non-ASCII letters.
        final String id = call("GET", "products?query=" + URLEncoder.encode(query, "UTF-8"), null, StarredProductsResponse.class)
                .products.get(0).id;
        call("POST", "journal", new AddToJournalRequest(timestamp, id, grams, type, 0), Object.class);
    }

    private static List<JournalProduct> journal(long timestamp) throws IOException {
        // Reads the server's entries for the day holding the timestamp.
        return call("GET", "journal?timestamp=" + timestamp, null, JournalResponse.class).products;
    }

    private static <T> T call(String method, String path, Object body, Class<T> type) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Auth-Token", new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).getAuthToken());
        // Only requests with a body turn on output; GETs pass null.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws IOException on an error status, which fails the calling test;
        // Object.class callers ignore the parsed body.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        }
    }
}
