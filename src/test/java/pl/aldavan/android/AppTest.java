package pl.aldavan.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.backend.BackendStandIn;
import rx.plugins.RxJavaPlugins;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Base of the app's tests: the real Application and Dagger graph, talking through Retrofit and OkHttp to the
 * backend stand-in on a loopback port that the app's server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.ShadowSnackbar.class)
public abstract class AppTest {
    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendStandIn.start(0);
        }
        // Read by StagingServerComponent before the Application builds its graph.
        System.setProperty("pl.aldavan.server.url", server.url());
    }

    @After
    public void resetRx() {
        // MainApplication.onCreate registers its Rx error handler once per test.
        RxJavaPlugins.getInstance().reset();
        // Ends what the test's screens left running on Rx threads (the journal's ripple hint ticks every 5 s), so
        // nothing posts into the main looper while the next test sets up.
        Schedulers.shutdown();
        Schedulers.start();
        SNACKBARS.clear();
    }

    /** Registers a new user on the server and stores its token as a login would; returns the user's name. */
    protected static String loggedInUser() {
        final String name = uniqueName();
        new AuthTokenDatabaseImpl(RuntimeEnvironment.getApplication()).setAuthToken(
                server.register(name, name + "@example.com", "secret"));
        return name;
    }

    protected static String uniqueName() {
        return "u" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Starts the manifest's launcher activity and follows a redirect, as the system would show it. */
    protected static Activity launch() throws Exception {
        final Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        final Activity activity = start(intent);
        return activity.isFinishing() ? next(activity) : activity;
    }

    protected static Activity start(Intent intent) throws Exception {
        final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        final ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // As the system does, an activity that finishes in onCreate is destroyed, not shown.
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        }
        idle();
        return controller.get();
    }

    /** Opens the activity that the given one started last. */
    protected static Activity next(Activity from) throws Exception {
        final Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** Runs the main looper, 10 ms of clock at a time, while the network threads answer, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(condition, null);
    }

    protected static void waitUntil(Callable<Boolean> condition, Activity shown) throws Exception {
        final long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting" + (shown == null ? "" : "; the screen shows " + visibleTexts(shown.getWindow().getDecorView())));
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity shows the text. */
    protected static void waitForText(final Activity activity, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return visibleTexts(activity.getWindow().getDecorView()).contains(text);
            }
        }, activity);
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The texts of the shown TextViews, hints of empty fields included, in layout order. */
    public static List<String> visibleTexts(View view) {
        final List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            final CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The text of the snackbar the activity shows now, or null; a hidden one left in another view is passed over. */
    protected static String snackbarText(Activity activity) {
        return shownSnackbarText(activity.getWindow().getDecorView());
    }

    private static String shownSnackbarText(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            final String text = shownSnackbarText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /**
     * Waits until the app has shown a snackbar with the text since the last wait. Shown snackbars are recorded
     * as the app shows them: under Robolectric one can leave the window between two looks at it.
     */
    protected static void waitForSnackbar(final Activity activity, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SNACKBARS.contains(text);
            }
        }, activity);
        SNACKBARS.subList(0, SNACKBARS.indexOf(text) + 1).clear();
    }

    private static final List<String> SNACKBARS = new ArrayList<>();

    @Implements(Snackbar.class)
    public static class ShadowSnackbar {
        @RealObject
        private Snackbar snackbar;

        @Implementation
        public void show() {
            SNACKBARS.add(((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
            reflector(SnackbarReflector.class, snackbar).show();
        }
    }

    @ForType(Snackbar.class)
    interface SnackbarReflector {
        @Direct
        void show();
    }
}
