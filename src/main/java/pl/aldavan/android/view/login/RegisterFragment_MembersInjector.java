/*
 * Assigns RegisterFragment's presenter field from a Provider each time injectMembers runs; whether
 * each call gets the same LoginPresenter depends on the provider's scope.
 */
package pl.aldavan.android.view.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
    private final Provider<LoginPresenter> presenterProvider;

    public RegisterFragment_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        // A Java assert only checks when assertions are enabled, so a null provider normally
        // passes here and fails later at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RegisterFragment> create(Provider<LoginPresenter> presenterProvider) {
        return new RegisterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RegisterFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * A static form for other injectors to call; unlike injectMembers it does not check instance
     * for null before the assignment.
     */
    public static void injectPresenter(RegisterFragment instance, Provider<LoginPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
