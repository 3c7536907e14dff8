/*
 * Stores app-wide flags in the private SharedPreferences file app_preferences. It serves isInDebug
 * to NetworkModule's InDebug binding and, as AppPreferencesDatabase, reads and writes the ripple
 * flag through the Data object.
 */
package pl.aldavan.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.dagger.annotations.ForApplication;

/**
 * App settings kept in SharedPreferences. The ripple hint is shown until it is turned off.
 */
@Singleton
public class AppPreferences implements AppPreferencesDao.AppPreferencesDatabase {
    private static final String KEY_JOURNAL_RIPPLE_VISIBLE = "journal_ripple_visible";
    private static final String KEY_IN_DEBUG = "in_debug";

    @Nonnull
    private final SharedPreferences preferences;

    @Inject
    public AppPreferences(@ForApplication @Nonnull Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public boolean isInDebug() {
        // A missing key means false, so debug logging stays off until in_debug is set; this class
        // never writes that key.
        return preferences.getBoolean(KEY_IN_DEBUG, false);
    }

    @Nonnull
    @Override
    public AppPreferencesDao.Data getAppPreferencesData() {
        return new AppPreferencesDao.Data(preferences.getBoolean(KEY_JOURNAL_RIPPLE_VISIBLE, true));
    }

    @Override
    public void setAppPreferencesData(@Nonnull AppPreferencesDao.Data data) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getAppPreferencesData already sees the new flag.
        preferences.edit().putBoolean(KEY_JOURNAL_RIPPLE_VISIBLE, data.journalRippleVisible).apply();
    }
}
