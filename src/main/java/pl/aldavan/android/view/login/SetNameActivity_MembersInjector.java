/*
 * Fills SetNameActivity's injected fields from providers. injectMembers first assigns the auth
 * token database declared by BaseActivity, through BaseActivity_MembersInjector, and then assigns
 * the presenter. Each call asks the providers again, so whether instances are shared depends on
 * their scopes.
 */
package pl.aldavan.android.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.view.base.BaseActivity_MembersInjector;

public final class SetNameActivity_MembersInjector implements MembersInjector<SetNameActivity> {
    private final Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider;
    private final Provider<SetNamePresenter> presenterProvider;

    public SetNameActivity_MembersInjector(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<SetNamePresenter> presenterProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails
        // later, when get is called.
        assert authTokenDatabaseProvider != null;
        this.authTokenDatabaseProvider = authTokenDatabaseProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SetNameActivity> create(Provider<AuthTokenDao.AuthTokenDatabase> authTokenDatabaseProvider, Provider<SetNamePresenter> presenterProvider) {
        return new SetNameActivity_MembersInjector(authTokenDatabaseProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SetNameActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass fields are filled before the subclass field, so the base activity's
            // dependency is already set when presenter is assigned.
            BaseActivity_MembersInjector.injectAuthTokenDatabase(instance, this.authTokenDatabaseProvider);
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * A static form for injectors of subclasses; it skips the null check on instance.
     */
    public static void injectPresenter(SetNameActivity instance, Provider<SetNamePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
