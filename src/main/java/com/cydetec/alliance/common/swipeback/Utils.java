package com.cydetec.alliance.common.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Window helpers for swipe-back.
 */
public class Utils {

    /**
     * Makes the activity's window translucent, so the activity below shows while this one slides
     * away. The platform keeps the call hidden; where it is missing nothing changes.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = c;
                }
            }
            Method convert = Activity.class.getDeclaredMethod("convertToTranslucent", listener, ActivityOptions.class);
            convert.setAccessible(true);
            convert.invoke(activity, null, null);
        } catch (Throwable ignored) {
        }
    }
}
