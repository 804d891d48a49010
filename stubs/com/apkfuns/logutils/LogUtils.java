package com.apkfuns.logutils;

import android.util.Log;

/**
 * Stand-in for the LogUtils library (com.apkfuns.logutils): the static logging calls the app
 * makes, written to android.util.Log under one tag.
 */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    /** Formats with String.format when the text holds a placeholder, else joins the values. */
    private static String format(String format, Object... args) {
        if (format != null && format.contains("%")) {
            return String.format(format, args);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(format));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
