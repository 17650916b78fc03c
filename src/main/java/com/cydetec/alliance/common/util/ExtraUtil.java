/*
 * Reads typed values from a Bundle, trying several keys in order and returning the first one
 * found. The int, long and boolean readers also accept a value stored as a String under the key
 * and parse it, so callers get the same result whether a value was put as a number or as text. A
 * null bundle or no keys gives the default.
 */
package com.cydetec.alliance.common.util;

import android.os.Bundle;

public class ExtraUtil {

    public static String getString(Bundle bundle, String... keys) {
        String value = null;
        if (bundle == null || (keys == null || keys.length == 0)) {
            return value;
        }
        // A key whose value is absent or null is skipped; if no key matches, the result is null.
        for (String key : keys) {
            value = bundle.getString(key);
            if (null != value) {
                return value;
            }
        }
        return value;
    }

    public static int getInt(Bundle bundle, String... keys) {
        int defalut = 0;
        return getInt(bundle, defalut, keys);
    }

    public static int getInt(Bundle bundle, int defaultValue, String... keys) {
        int value = defaultValue;
        if (bundle == null || (keys == null || keys.length == 0)) {
            return value;
        }
        for (String key : keys) {
            value = bundle.getInt(key, defaultValue);
            // Because getInt gives defaultValue both for a missing key and for a stored
            // defaultValue, the key is read again with defaultValue + 1: with default 0, a stored
            // 0 reads back 0 and is returned, while a missing key reads back 1 and falls through
            // to the String check.
            if (value != defaultValue || (value + 1 != bundle.getInt(key, defaultValue + 1))) {
                return value;
            }
            String valueString = bundle.getString(key);
            if (null != valueString) {
                try {
                    // An unparsable string is skipped and the next key is tried; if every key
                    // fails, value still holds defaultValue and that is returned.
                    value = Integer.parseInt(valueString);
                    return value;
                } catch (NumberFormatException e) {
                    // ignore it
                }
            }
        }
        return value;
    }

    public static long getLong(Bundle bundle, String... keys) {
        long defalut = 0;
        return getLong(bundle, defalut, keys);
    }

    public static long getLong(Bundle bundle, long defaultValue, String... keys) {
        long value = defaultValue;
        if (bundle == null || (keys == null || keys.length == 0)) {
            return value;
        }
        for (String key : keys) {
            value = bundle.getLong(key, defaultValue);
            // Same double-read test as getInt, using defaultValue + 1 as the probe.
            if (value != defaultValue || (value + 1 != bundle.getLong(key, defaultValue + 1))) {
                return value;
            }
            String valueString = bundle.getString(key);
            if (null != valueString) {
                try {
                    value = Long.parseLong(valueString);
                    return value;
                } catch (NumberFormatException e) {
                    // ignore it
                }
            }
        }
        return value;
    }

    public static boolean getBoolean(Bundle bundle, String... keys) {
        boolean value = false;
        return getBoolean(bundle, value, keys);
    }

    public static boolean getBoolean(Bundle bundle, boolean defaultValue, String... keys) {
        boolean value = defaultValue;
        if (bundle == null || (keys == null || keys.length == 0)) {
            return value;
        }
        for (String key : keys) {
            value = bundle.getBoolean(key, defaultValue);
            // For booleans the probe is !defaultValue: a missing key returns the probe and falls
            // through, while a stored value equal to defaultValue does not and is returned.
            if (value != defaultValue || (!value != bundle.getBoolean(key, !defaultValue))) {
                return value;
            }
            String valueString = bundle.getString(key);
            if (null != valueString) {
                // Only "true" or "false", in any letter case, count; other text moves on to the
                // next key.
                if (valueString.equalsIgnoreCase("true")) {
                    return true;
                } else if (valueString.equalsIgnoreCase("false")) {
                    return false;
                }
            }
        }
        return value;
    }
}
