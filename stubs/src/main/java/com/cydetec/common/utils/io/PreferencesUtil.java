package com.cydetec.common.utils.io;

import android.content.Context;

/**
 * Stand-in for the maker's common utilities: a string of a named preferences file.
 */
public class PreferencesUtil {

    public static String getString(Context context, String key, String defValue, String prefsName) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
