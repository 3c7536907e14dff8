/*
 * Lists the data-access objects, from the auth token DAO to the journal DAO, that any component
 * extending it must expose; BaseActivityComponent inherits these.
 */
package pl.aldavan.android.dagger.components;

import pl.aldavan.android.api.dao.AppPreferencesDao;
import pl.aldavan.android.api.dao.JournalDao;
import pl.aldavan.android.api.dao.ProductsDao;
import pl.aldavan.android.api.dao.StarredDaos;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;

public interface DaoComponent {
    AuthTokenDao authTokenDao();

    AppPreferencesDao appPreferencesDao();

    UserPreferencesDao userPreferencesDao();

    ProductsDao productsDao();

    StarredDaos starredDaos();

    JournalDao journalDao();
}
