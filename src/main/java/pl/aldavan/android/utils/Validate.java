package pl.aldavan.android.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class Validate {

    /**
     * An e-mail address; callers require a full match.
     */
    public static final Pattern EMAIL = Patterns.EMAIL_ADDRESS;
}
