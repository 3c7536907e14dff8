/*
 * Carries the login and password that UserDao passes to apiService.login.
 */
package pl.aldavan.android.api.model;

public class UserLoginRequest {
    public final String login;
    public final String password;

    public UserLoginRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
