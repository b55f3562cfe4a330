/*
 * Writes messages to logcat at five levels, all under the one tag "NLog"; the private constructor
 * makes logger the only instance.
 */
package com.pelrerel.glasses.phone.utils;

import android.util.Log;

/**
 * The log output behind NLog: one logger writing to logcat under one tag.
 */
public final class Printer {
    private static final String TAG = "NLog";

    public static final Printer logger = new Printer();

    private Printer() {
    }

    public void error(String msg) {
        // String.valueOf logs a null message as the text "null". The other four levels do the
        // same.
        Log.e(TAG, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
