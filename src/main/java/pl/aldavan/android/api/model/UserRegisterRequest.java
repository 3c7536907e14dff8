/*
 * Carries the login, password and email that UserDao passes to apiService.register; all three
 * fields are final.
 */
package pl.aldavan.android.api.model;

public class UserRegisterRequest {
    public final String login;
    public final String password;
    public final String email;

    public UserRegisterRequest(String login, String password, String email) {
        this.login = login;
        this.password = password;
        this.email = email;
    }
}
