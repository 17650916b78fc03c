/*
 * Watches objects for leaks only while UriUtil.isDev() is true. LeakCanary is installed on the
 * application once, on first use, and its RefWatcher is reused after that.
 */
package com.cydetec.alliance.common.util;

import android.app.Application;

import com.cydetec.alliance.common.LibConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryUtil {
    private static RefWatcher mRefWatcher;

    public static void watch(Object object) {
        if (UriUtil.isDev()) {
            if (mRefWatcher == null){
                // Checked again under the RefWatcher class lock so that concurrent first calls
                // install only once.
                synchronized (RefWatcher.class){
                    if (mRefWatcher == null){
                        mRefWatcher = LeakCanary.install((Application)LibConfig.getContext().getApplicationContext());
                    }
                }
            }
            mRefWatcher.watch(object);
        }
    }
}
