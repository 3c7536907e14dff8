// Stand-in for the Facebook SDK: hands the result of FacebookActivity to the registered sign-in callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import javax.annotation.Nullable;

public class CallbackManager {

    @Nullable
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    /**
     * Used by LoginManager.registerCallback.
     */
    public void setLoginCallback(@Nullable FacebookCallback<LoginResult> loginCallback) {
        this.loginCallback = loginCallback;
    }

    /**
     * Returns false for results that are not from FacebookActivity or when no callback is
     * registered.
     */
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != FacebookActivity.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        final String token = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            loginCallback.onSuccess(new LoginResult(new AccessToken(token)));
        } else {
            loginCallback.onCancel();
        }
        return true;
    }
}
