package com.cydetec.common.utils.device;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the maker's common utilities: the device's id (its Android id).
 */
public class DeviceUtil {

    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
