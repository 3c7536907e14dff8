/*
 * Stores the user's profile, nutrition goals, a selected time and two flags in one private
 * SharedPreferences file named user_preferences, behind the DAO interface it implements. Each
 * setter opens its own editor and calls apply, which updates the in-memory values at once and
 * writes to disk later, so a read right after a write sees the new value. Profile and goals are
 * read and written together as one Data value. The default-products-tab key marks whether that
 * value exists at all.
 */
package pl.aldavan.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.dagger.annotations.ForApplication;

/**
 * User data, goals, the selected day and view options kept in SharedPreferences, so every
 * instance sees the same values.
 */
@Singleton
public class UserPreferences implements UserPreferencesDao.UserPreferencesDatabase {
    /**
     * These strings are the names on disk; renaming one loses any value already saved under the
     * old name.
     */
    private static final String KEY_TIME_IN_MILLIS = "time_in_millis";
    private static final String KEY_EATEN_OPTION = "eaten_option";
    private static final String KEY_FB_USER = "fb_user";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_RANK = "rank";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_DEFAULT_PRODUCTS_TAB = "default_products_tab";
    private static final String KEY_CALORIES = "calories";
    private static final String KEY_CARBOHYDRATES = "carbohydrates";
    private static final String KEY_PROTEINS = "proteins";
    private static final String KEY_FATS = "fats";

    @Nonnull
    private final SharedPreferences preferences;

    @Inject
    public UserPreferences(@ForApplication @Nonnull Context context) {
        preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public long getTimeInMillis() {
        // With nothing stored, the default is worked out on each call, so the result is the
        // current time and keeps changing until a value is set.
        return preferences.getLong(KEY_TIME_IN_MILLIS, System.currentTimeMillis());
    }

    @Override
    public void setTimeInMillis(long timestamp) {
        preferences.edit().putLong(KEY_TIME_IN_MILLIS, timestamp).apply();
    }

    @Override
    public boolean getEatenOption() {
        return preferences.getBoolean(KEY_EATEN_OPTION, false);
    }

    @Override
    public void setEatenOption(boolean eatenOption) {
        preferences.edit().putBoolean(KEY_EATEN_OPTION, eatenOption).apply();
    }

    /**
     * Data.DEFAULT until user data has been stored.
     */
    @Nonnull
    @Override
    public UserPreferencesDao.Data getUserPreferencesData() {
        // Only the tab key is checked. When it exists, the other fields are read, and any missing
        // one falls back to null or 0.
        if (!preferences.contains(KEY_DEFAULT_PRODUCTS_TAB)) {
            return UserPreferencesDao.Data.DEFAULT;
        }
        return new UserPreferencesDao.Data(
                preferences.getString(KEY_ID, null),
                preferences.getString(KEY_NAME, null),
                preferences.getString(KEY_RANK, null),
                preferences.getString(KEY_EMAIL, null),
                preferences.getInt(KEY_DEFAULT_PRODUCTS_TAB, 0),
                new MacronutrientData(
                        preferences.getFloat(KEY_CALORIES, 0f),
                        preferences.getFloat(KEY_CARBOHYDRATES, 0f),
                        preferences.getFloat(KEY_PROTEINS, 0f),
                        preferences.getFloat(KEY_FATS, 0f)));
    }

    /**
     * null clears the stored user data.
     */
    @Override
    public void setUserPreferencesData(@Nullable UserPreferencesDao.Data data) {
        // One editor covers the whole group, so a single apply writes or clears all nine keys
        // together.
        final SharedPreferences.Editor editor = preferences.edit();
        if (data == null) {
            // Removing the tab key makes getUserPreferencesData return Data.DEFAULT again. The
            // time, the eaten option and the Facebook flag are left untouched.
            editor.remove(KEY_ID).remove(KEY_NAME).remove(KEY_RANK).remove(KEY_EMAIL).remove(KEY_DEFAULT_PRODUCTS_TAB)
                    .remove(KEY_CALORIES).remove(KEY_CARBOHYDRATES).remove(KEY_PROTEINS).remove(KEY_FATS);
        } else {
            // putString with a null value removes that key, which still reads back as null.
            // myGoals is dereferenced here, so it must not be null.
            editor.putString(KEY_ID, data.id)
                    .putString(KEY_NAME, data.name)
                    .putString(KEY_RANK, data.rank)
                    .putString(KEY_EMAIL, data.email)
                    .putInt(KEY_DEFAULT_PRODUCTS_TAB, data.defaultProductsTab)
                    .putFloat(KEY_CALORIES, data.myGoals.calories)
                    .putFloat(KEY_CARBOHYDRATES, data.myGoals.carbohydrates)
                    .putFloat(KEY_PROTEINS, data.myGoals.proteins)
                    .putFloat(KEY_FATS, data.myGoals.fats);
        }
        editor.apply();
    }

    @Override
    public void setFbUser(boolean isFbUser) {
        preferences.edit().putBoolean(KEY_FB_USER, isFbUser).apply();
    }

    @Override
    public boolean isFbUser() {
        return preferences.getBoolean(KEY_FB_USER, false);
    }
}
