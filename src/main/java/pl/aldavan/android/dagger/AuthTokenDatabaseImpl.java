/*
 * Stores and reads the access token in a private SharedPreferences file, so the token outlives the
 * process and every instance reads the same value.
 */
package pl.aldavan.android.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.annotations.ForApplication;

/**
 * Keeps the access token in SharedPreferences, so every instance sees the same token.
 */
public class AuthTokenDatabaseImpl implements AuthTokenDao.AuthTokenDatabase {
    private static final String KEY_AUTH_TOKEN = "auth_token";

    @Nonnull
    private final SharedPreferences preferences;

    @Inject
    public AuthTokenDatabaseImpl(@ForApplication @Nonnull Context context) {
        preferences = context.getSharedPreferences("auth_token", Context.MODE_PRIVATE);
    }

    @Override
    public String getAuthToken() {
        // Gives null when no token has been stored, or after it was cleared.
        return preferences.getString(KEY_AUTH_TOKEN, null);
    }

    @Override
    public void setAuthToken(@Nullable String token) {
        // apply updates the in-memory value at once and writes to disk in the background. Putting
        // a null token removes the key, so getAuthToken then returns null.
        preferences.edit().putString(KEY_AUTH_TOKEN, token).apply();
    }
}
