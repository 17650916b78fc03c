package com.cydetec.common.utils.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the maker's common utilities: the app's package, version and user agent.
 */
public class AppUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel prefix, then the app's version and the device. */
    public static String getUserAgent(Context context, String channelPrefix) {
        return channelPrefix + getVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }
}
