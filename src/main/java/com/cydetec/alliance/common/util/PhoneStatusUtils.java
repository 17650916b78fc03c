/*
 * Checks device state for location and upload work: whether the GPS provider is on, opening the
 * system settings screen, and gating uploads when Wi‑Fi is not connected. The gate uses one static
 * flag for the whole process. Once the flag is true, set by setCanUploadOn4G or by the user
 * confirming the dialog, canContinue returns true without asking again.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.dialog.DialogUtils;
import com.cydetec.alliance.common.template.UploadFileTask;
import com.cydetec.common.utils.base.NetworkUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

public class PhoneStatusUtils {

    /**
     * Shared by all callers, and nothing in this class sets it back to false, so one approval
     * lasts for the rest of the process.
     */
    private static boolean canUploadOn4G = false;

    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void goToPhoneSetting(Context context) {
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(settingsIntent);
    }

    /**
     * 允许在非wifi环境下上传图片或者视频
     */
    public static void setCanUploadOn4G() {
        canUploadOn4G = true;
    }

    /**
     * 非wifi环境且未允许4g上传时弹出确认框, 用户确认后开始上传
     */
    public static boolean canContinue(Context context, final UploadFileTask task) {
        // Stays false when the dialog is shown, so the caller must not start the task itself; the
        // listener starts it after the user confirms.
        boolean can = false;
        if (!canUploadOn4G && !NetworkUtil.isWifiConnected(context)) {
            DialogUtils.showComfirmDialog(context, context.getString(R.string.house_paper_upload_4g),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When the analytics bridge returns 1, the click ends here, and
                            // neither the flag is set nor the task started.
                            if (1 == AnalyticsEventsBridge.onDialogButtonClick(dialog, which)) {
                                return;
                            }
                            // Set before start, so later calls to canContinue skip the dialog.
                            canUploadOn4G = true;
                            task.start();
                        }
                    });
        } else {
            can = true;
        }

        return can;
    }


}
