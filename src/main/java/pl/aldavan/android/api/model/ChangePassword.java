/*
 * Holds the old password, the new one and its repetition; ChangePasswordRequest carries only the
 * first two.
 */
package pl.aldavan.android.api.model;

public class ChangePassword {
    public final String oldPassword;
    public final String password;
    public final String rePassword;

    public ChangePassword(String oldPassword, String password, String rePassword) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.rePassword = rePassword;
    }
}
