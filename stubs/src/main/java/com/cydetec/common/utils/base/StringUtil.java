package com.cydetec.common.utils.base;

import android.text.Html;
import android.text.TextUtils;

/**
 * Stand-in for the maker's common utilities: string helpers.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Null, empty or only white space. */
    public static boolean isBlanks(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Trimmed text; null becomes "". */
    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    /** The format filled with the arguments, read as HTML. */
    public static CharSequence getFromHtmlString(String format, Object... args) {
        return Html.fromHtml(String.format(format, args));
    }

    /** Every occurrence of target replaced, then trimmed. */
    public static String replaceAndTrim(String src, String target, String replacement) {
        if (src == null) {
            return "";
        }
        return (TextUtils.isEmpty(target) ? src : src.replace(target, replacement)).trim();
    }
}
