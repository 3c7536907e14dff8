/*
 * Returned by the three auth calls and by changeName: an access token plus the user.
 */
package pl.aldavan.android.api.model;

public class LoginResponse {
    public final String accessToken;
    public final User user;

    public LoginResponse(String accessToken, User user) {
        this.accessToken = accessToken;
        this.user = user;
    }
}
