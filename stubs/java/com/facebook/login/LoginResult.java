// Stand-in for the Facebook SDK: the result of a successful sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

import javax.annotation.Nonnull;

public class LoginResult {

    @Nonnull
    private final AccessToken accessToken;

    public LoginResult(@Nonnull AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    @Nonnull
    public AccessToken getAccessToken() {
        return accessToken;
    }
}
