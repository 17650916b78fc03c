/*
 * Gathers the values sent with network requests: the user agent, device and session identifiers,
 * the token and the channel header. Channel-dependent values test the PackageChannel constants in
 * the fixed order A_PLUS, CADESK, LINK, CENTURY_21 and use the first that reports itself current.
 * The cookie builders combine these values into name=value strings and skip any value that is
 * empty.
 */
package com.cydetec.alliance.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.service.SessionLifeCallback;
import com.cydetec.alliance.common.storage.SPManager;
import com.cydetec.alliance.common.util.channel.PackageChannel;
import com.cydetec.common.utils.device.DeviceUtil;
import com.cydetec.common.utils.io.PreferencesUtil;
import com.cydetec.common.utils.system.AppUtil;

/**
 * Description: 网络请求所需的部分值统一从此处获取
 */

public class NetHeaderDataUtil {

    /**
     * Throwing, rather than only being private, also stops instantiation through reflection.
     */
    private NetHeaderDataUtil() {
        // 防止内外部实例化
        throw new IllegalStateException("Utility class");
    }

    public static String getUserAgent() {
        return AppUtil.getUserAgent(LibConfig.getContext(), getChannle());
    }

    private static String getChannle() {
        // The first matching channel wins. When none is current the result is null, and that null
        // is passed straight to AppUtil.getUserAgent.
        if (PackageChannel.A_PLUS.isCurrentChannel()) {
            return PackageChannel.A_PLUS.getUserAgent();
        } else if (PackageChannel.CADESK.isCurrentChannel()) {
            return PackageChannel.CADESK.getUserAgent();
        } else if (PackageChannel.LINK.isCurrentChannel()) {
            return PackageChannel.LINK.getUserAgent();
        } else if (PackageChannel.CENTURY_21.isCurrentChannel()) {
            return PackageChannel.CENTURY_21.getUserAgent();
        }
        return null;
    }

    /**
     * 不同渠道不同UA适配
     *
     * @param userAgent 原始UA
     * @return 渠道UA
     */
    public static String getH5UserAgent(String userAgent, Context context) {
        // For these three channels, the result is the original agent, a space, the marker and the
        // version name, with no slash before the version. LINK puts a slash before the version.
        // Any other channel appends the version directly, with no space or marker.
        if (PackageChannel.A_PLUS.isCurrentChannel() || PackageChannel.CADESK.isCurrentChannel() || PackageChannel.CENTURY_21.isCurrentChannel()) {
            return userAgent + " Cydetec/Alliance" + AppUtil.getVersionName(context);
        } else if (PackageChannel.LINK.isCurrentChannel()) {
            // LINK特殊，需要加 Cydetec/HomeLink UA标识
            return userAgent + " Cydetec/HomeLink/" + AppUtil.getVersionName(context);
        } else {
            return userAgent + AppUtil.getVersionName(context);
        }

    }

    public static String getDeviceID() {
        return DeviceUtil.getDeviceID(LibConfig.getContext());
    }

    public static String getSSID() {
        return SessionLifeCallback.INSTANCE.getSSID();
    }

    public static String getUUID() {
        // Read from the "config" preferences under the key "UUID". Returns null when absent.
        return PreferencesUtil.getString(LibConfig.getContext(), "UUID", null, "config");
    }

    public static String getToken() {
        return CommonMethodRouterUtil.getToken();
    }

    /**
     * 获取公用cookie
     */
    public static String getCookieString() {
        StringBuilder cookie = new StringBuilder();
        // Each non-empty value adds name=value, and null or empty values are skipped. The first
        // three end with ";" but uuid does not, so only udid and token give
        // "cydetec_udid=<id>;cydetec_token=<t>;". All empty gives "".
        String deviceID = NetHeaderDataUtil.getDeviceID();
        if (!TextUtils.isEmpty(deviceID)) {
            cookie.append("cydetec_udid").append("=").append(deviceID).append(";");
        }
        String token = NetHeaderDataUtil.getToken();
        if (!TextUtils.isEmpty(token)) {
            cookie.append("cydetec_token").append("=").append(token).append(";");
        }
        String ssid = NetHeaderDataUtil.getSSID();
        if (!TextUtils.isEmpty(ssid)) {
            cookie.append("cydetec_ssid").append("=").append(ssid).append(";");
        }
        String uuid = NetHeaderDataUtil.getUUID();
        if (!TextUtils.isEmpty(uuid)) {
            cookie.append("cydetec_uuid").append("=").append(uuid);
        }
        return cookie.toString();
    }

    /**
     * 获取扩展cookie
     */
    public static String getExtensionString() {
        StringBuilder cookie = new StringBuilder();
        // Reads device_id from the preferences named after the package name plus "_dna". An empty
        // value gives "", otherwise the result is "lj_duid=<id>;".
        String deviceId = SPManager.getInstance(LibConfig.getContext().getPackageName() + "_dna").getString("device_id", "");
        if (!TextUtils.isEmpty(deviceId)) {
            cookie.append("lj_duid").append("=").append(deviceId).append(";");
        }
        return cookie.toString();
    }

    public static String getChannelHeader() {
        // Checks channels in the same order as getChannle. Returns null when no channel is
        // current.
        if (PackageChannel.A_PLUS.isCurrentChannel()) {
            return PackageChannel.A_PLUS.getHeader();
        } else if (PackageChannel.CADESK.isCurrentChannel()) {
            return PackageChannel.CADESK.getHeader();
        } else if (PackageChannel.LINK.isCurrentChannel()) {
            return PackageChannel.LINK.getHeader();
        } else if (PackageChannel.CENTURY_21.isCurrentChannel()) {
            return PackageChannel.CENTURY_21.getHeader();
        }
        return null;
    }
}
