package com.cydetec.common.log;

import android.util.Log;

/**
 * Stand-in for the maker's logging library: logcat.
 */
public class Logg {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, String.valueOf(msg), throwable);
    }
}
