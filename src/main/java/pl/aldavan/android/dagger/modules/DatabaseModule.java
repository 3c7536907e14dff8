/*
 * Binds the storage interfaces nested in the three DAO classes to their concrete implementations.
 */
package pl.aldavan.android.dagger.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.AuthTokenDatabaseImpl;
import pl.aldavan.android.preferences.AppPreferences;
import pl.aldavan.android.preferences.UserPreferences;

@Module
public class DatabaseModule {
    /**
     * Unscoped, so each injection gets whatever the AuthTokenDatabaseImpl binding yields; separate
     * instances still share the one preferences file.
     */
    @Provides
    AuthTokenDao.AuthTokenDatabase provideAuthTokenDatabase(AuthTokenDatabaseImpl authTokenDatabaseImpl) {
        return authTokenDatabaseImpl;
    }

    /**
     * Singleton-scoped, so every consumer in the component gets the same AppPreferences object.
     */
    @Provides
    @Singleton
    AppPreferencesDao.AppPreferencesDatabase provideAppPreferencesDatabase(AppPreferences appPreferences) {
        return appPreferences;
    }

    @Provides
    @Singleton
    UserPreferencesDao.UserPreferencesDatabase provideUserPreferencesDatabase(UserPreferences userPreferences) {
        return userPreferences;
    }
}
