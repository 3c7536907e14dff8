/*
 * Holds one fixed web address string, shared app-wide as a constant.
 */
package pl.aldavan.android;

public class AppConstants {
    public static final String FORGOT_PASSWORD_URL = "https://shop-site.example/lostpassword/";
}
