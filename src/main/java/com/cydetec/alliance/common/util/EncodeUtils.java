package com.cydetec.alliance.common.util;

import android.util.Base64;

/**
 * Base64 编解码
 */
public class EncodeUtils {

    /**
     * One line, no line breaks.
     */
    public static String base64Encode(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * Line breaks in the input are skipped; invalid input throws IllegalArgumentException.
     */
    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.DEFAULT);
    }
}
