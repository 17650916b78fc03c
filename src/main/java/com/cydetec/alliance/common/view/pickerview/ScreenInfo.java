package com.cydetec.alliance.common.view.pickerview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the screen an activity is shown on, in pixels.
 */
public class ScreenInfo {
    private Activity mActivity;

    public ScreenInfo(Activity activity) {
        mActivity = activity;
    }

    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
