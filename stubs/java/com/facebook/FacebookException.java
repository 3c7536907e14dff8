// Stand-in for the Facebook SDK: a sign-in failure.
package com.facebook;

public class FacebookException extends RuntimeException {
}
