/*
 * Body of ApiService.changePassword: the current password and the new one, with no repetition.
 */
package pl.aldavan.android.api.model;

public class ChangePasswordRequest {
    public final String oldPassword;
    public final String password;

    public ChangePasswordRequest(String oldPassword, String password) {
        this.oldPassword = oldPassword;
        this.password = password;
    }
}
