package com.pelrerel.glasses.phone.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /**
     * 8 to 16 visible ASCII characters with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7E]{8,16}$");

    private static final RegexUtils instance = new RegexUtils();

    public static RegexUtils getInstance() {
        return instance;
    }

    public boolean validatePassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
