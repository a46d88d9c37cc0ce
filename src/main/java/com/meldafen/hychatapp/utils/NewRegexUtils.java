package com.meldafen.hychatapp.utils;

import java.util.regex.Pattern;

public class NewRegexUtils {

    /**
     * 手机号: 11 digits starting with 1 and a second digit 3-9, which takes in every current
     * number segment.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
