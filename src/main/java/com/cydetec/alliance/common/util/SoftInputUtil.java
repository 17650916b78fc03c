/*
 * Hides or shows the soft keyboard through the system InputMethodManager, either for a window
 * token or for a view.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 原生输入法键盘工具
 */

public class SoftInputUtil {

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        inputmanger.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void showSoftInput(Context context, IBinder windowToken) {
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles, so if the keyboard is already visible the call hides it.
        inputmanger.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_FORCED, 0);
    }

    public static void forceShowSoftInput(Context context, View view) {
        InputMethodManager inputManager  = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only this method guards against a null manager.
        if (inputManager != null) {
            inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }
}
