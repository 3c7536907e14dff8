/*
 * Wraps an AuthTokenDatabase with no cache: getAuthToken reads straight from it and the observer
 * writes each pushed token into it.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observer;
import rx.functions.Action1;
import rx.observers.Observers;

/**
 * Reads and writes the access token kept in AuthTokenDatabase.
 */
@Singleton
public class AuthTokenDao {

    public interface AuthTokenDatabase {
        String getAuthToken();

        void setAuthToken(@Nullable String token);
    }

    @Nonnull
    private final AuthTokenDatabase authTokenDatabase;

    @Inject
    public AuthTokenDao(@Nonnull AuthTokenDatabase authTokenDatabase) {
        this.authTokenDatabase = authTokenDatabase;
    }

    /**
     * Reads the database on every call.
     */
    @Nullable
    public String getAuthToken() {
        return authTokenDatabase.getAuthToken();
    }

    /**
     * Each token pushed is stored; null clears it.
     */
    @Nonnull
    public Observer<String> authTokenObserver() {
        // A new observer on each call, built with only an onNext action: an error pushed into it
        // is rethrown as OnErrorNotImplementedException, and completion does nothing.
        return Observers.create(new Action1<String>() {
            @Override
            public void call(String token) {
                authTokenDatabase.setAuthToken(token);
            }
        });
    }
}
