// Stand-in for the Facebook SDK: the sign-in screen, which answers at once with the token of the system property facebook.token.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {

    public static final int REQUEST_CODE = 0xface;
    static final String EXTRA_TOKEN = "token";

    /**
     * Finishes with RESULT_OK and the token, or RESULT_CANCELED when facebook.token is unset or
     * empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String token = System.getProperty("facebook.token");
        if (token == null || token.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token));
        }
        finish();
    }
}
