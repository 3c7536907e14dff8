// Stand-in for the Facebook SDK: the token of a signed-in user.
package com.facebook;

import javax.annotation.Nonnull;

public class AccessToken {

    @Nonnull
    private final String token;

    public AccessToken(@Nonnull String token) {
        this.token = token;
    }

    @Nonnull
    public String getToken() {
        return token;
    }
}
