/*
 * Resolves drawables, colors and strings through LibConfig's resources, with the library context's
 * theme for drawables and colors, converts dp to pixels, and reads the platform status bar height.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.cydetec.alliance.common.LibConfig;

/**
 * Resources of the library's context, and pixel sizes.
 */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 1.5 is 7.5, giving 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Drawable getDrawable(int resId) {
        return LibConfig.getResources().getDrawable(resId, LibConfig.getContext().getTheme());
    }

    public static int getColor(int resId) {
        return LibConfig.getResources().getColor(resId, LibConfig.getContext().getTheme());
    }

    public static String getString(int resId) {
        return LibConfig.getResources().getString(resId);
    }

    public static int getStatusBarHeight() {
        Resources resources = LibConfig.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform defines no such dimen.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
