package com.cydetec.alliance.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.cydetec.alliance.common.LibConfig;

/**
 * Short toasts; without a context, the library's context shows them. Empty texts are not shown.
 */
public class ToastUtilWrapper {

    public static void toast(String text) {
        toast(LibConfig.getContext(), text);
    }

    public static void toast(int resId) {
        toast(LibConfig.getContext(), LibConfig.getContext().getString(resId));
    }

    public static void toast(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
