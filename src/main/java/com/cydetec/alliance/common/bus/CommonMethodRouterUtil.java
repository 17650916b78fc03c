/*
 * Wraps method-router calls into other modules behind typed static methods. Each method sends a
 * route URI, sometimes with a Bundle of arguments, and turns the untyped Object result into a
 * typed value. A null result, or one of the wrong type, becomes a fixed default: false, "", -1 or
 * null. Routes that answer with JSON text are parsed with GsonUtils into login model classes, and
 * setConfigInfoVo sends a model the other way as JSON. Nothing is cached, so every call does a
 * fresh router lookup.
 */
package com.cydetec.alliance.common.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.model.login.CityCodeVo;
import com.cydetec.alliance.common.model.login.ConfigInfoVo;
import com.cydetec.alliance.common.model.login.ConfigItemList;
import com.cydetec.alliance.common.model.login.TemplateVo;
import com.cydetec.alliance.common.util.GsonUtils;

public class CommonMethodRouterUtil {
    /**
     * 启动合同相机
     */
    public static void startContractCameraActivityForResult(Activity activity, int requestCode) {
        Intent intent = (Intent) MethodRouterUtil.call("lianjiaalliance://platform/method/getStartContractCameraActivityIntent");
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isLogEnv() {
        Object object = MethodRouterUtil.call("lianjiaalliance://main/method/isLogEnv");
        if (object instanceof Boolean) {
            return (boolean) object;
        }
        return false;
    }

    public static String getGitVersion() {
        Object object = MethodRouterUtil.call("lianjiaalliance://main/method/getGitVersion");
        if (object instanceof String) {
            return object.toString();
        }
        return "";
    }

    /**
     * -1 is returned when the router gives back null or a non-Integer, so callers can check for -1
     * to detect a missing answer.
     */
    public static int getEnvType() {
        Object ret = MethodRouterUtil.call("lianjiaalliance://main/method/getEnvType");
        if (ret instanceof Integer) {
            return (int) ret;
        }
        return -1;
    }

    public static String getBaseUrl() {
        Object ret = MethodRouterUtil.call("lianjiaalliance://main/method/getBaseUrl");
        if (ret instanceof String) {
            return (String) ret;
        }
        return "";
    }

    /**
     * The receiving handler reads its arguments by Bundle key, so key strings such as "qrCodeUrl"
     * here must match that side exactly.
     */
    public static void goToJoinGroupByQrCodeActivity(String qrCodeUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("qrCodeUrl", qrCodeUrl);
        MethodRouterUtil.call("lianjiaalliance://im/method/groupJoinByQrcode", bundle);
    }

    public static boolean isManager() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/isManager");
        if (result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    /**
     * Pairs with setVsck below: setVsck sends the flag under "isVsck" to the same module, and this
     * reads it back, giving false when no Boolean is returned.
     */
    public static boolean getVsck() {
        Object result = MethodRouterUtil.call("lianjiaalliance://main/method/getVsck");
        if (result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    public static void setVsck(boolean isVsck) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVsck", isVsck);
        MethodRouterUtil.call("lianjiaalliance://main/method/setVsck", bundle);
    }

    public static void goToChooseChatUserActivity(int type, String content) {
        Bundle extra = new Bundle();
        extra.putInt("type", type);
        extra.putString("content", content);
        MethodRouterUtil.call("lianjiaalliance://main/method/goToChooseChatUserActivity", extra);
    }

    /**
     * extra is nested whole under "bundle" instead of being merged, so its keys cannot clash with
     * "ucid"; the one-argument overload passes null for it.
     */
    public static void goToChat(String ucid, Bundle extra) {
        Bundle bundle = new Bundle();
        bundle.putString("ucid", ucid);
        bundle.putBundle("bundle", extra);
        MethodRouterUtil.call("lianjiaalliance://main/method/goToChat", bundle);
    }

    public static void goToChat(String ucid) {
        goToChat(ucid, null);
    }

    /**
     * Uses its own route and sends the text under "message". The ucid-only variant below uses a
     * third route, not goToChat.
     */
    public static void goToChatWithText(String ucid, String content) {
        Bundle extra = new Bundle();
        extra.putString("ucid", ucid);
        extra.putString("message", content);
        MethodRouterUtil.call("lianjiaalliance://main/method/goToChatWithText", extra);
    }

    public static void gotoChatWithUcid(String ucid) {
        Bundle extra = new Bundle();
        extra.putString("ucid", ucid);
        MethodRouterUtil.call("lianjiaalliance://main/method/goToChatWithUcid", extra);
    }

    /**
     * The model string goes under "shareModel" unchanged, and isForward under "forward".
     */
    public static void sendMsgDirectly(String ucid, String junsonModelBean, boolean isForward) {
        Bundle extra = new Bundle();
        extra.putString("ucid", ucid);
        extra.putString("shareModel", junsonModelBean);
        extra.putBoolean("forward", isForward);
        MethodRouterUtil.call("lianjiaalliance://main/method/sendMsgDirectly", extra);
    }

    /**
     * callWithContext passes the Context as a named argument ("context") instead of a Bundle.
     */
    public static void goToContactsListActivity(Context context) {
        MethodRouterUtil.callWithContext("lianjiaalliance://im/method/contactList", "context", context);
    }

    public static boolean isLogin() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/isLogin");
        if (result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    /**
     * The login module answers with JSON text that is parsed into AgentInfoVo. A null or
     * non-String answer gives null, so callers must null-check; IMProxy does this before reading
     * id.
     */
    public static AgentInfoVo getAgentInfo() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getAgentInfo");
        if (result instanceof String) {
            return GsonUtils.getInstance().fromJson((String) result, AgentInfoVo.class);
        }
        return null;
    }

    /**
     * Falls back to null, unlike getToken, which falls back to "".
     */
    public static String getUserCode() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getUserCode");
        if (result instanceof String) {
            return (String) result;
        }
        return null;
    }

    public static ConfigInfoVo getConfigInfoVo() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getConfigInfoVo");
        if (result instanceof String) {
            return GsonUtils.getInstance().fromJson((String) result, ConfigInfoVo.class);
        }
        return null;
    }

    /**
     * getConfigInfoVo runs twice here, and each run does its own router call and JSON parse. The
     * check and the returned value therefore come from separate lookups.
     */
    public static ConfigItemList getConfig() {
        if (getConfigInfoVo() != null) {
            return getConfigInfoVo().config;
        }
        return null;
    }

    public static CityCodeVo getCityCode() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getCityCode");
        if (result instanceof String) {
            return GsonUtils.getInstance().fromJson((String) result, CityCodeVo.class);
        }
        return null;
    }

    /**
     * The key is sent under "login_key"; an unknown switch or a non-Boolean answer reads as false.
     */
    public static boolean getSwitchValue(String switchKey) {
        Bundle bundle = new Bundle();
        bundle.putString("login_key", switchKey);
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getSwitchValue", bundle);
        if (result instanceof Boolean) {
            return (boolean) result;
        }
        return false;
    }

    public static TemplateVo getCurrentFestivalTemplate() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getCurrentFestivalTemplate");
        if (result instanceof String) {
            return GsonUtils.getInstance().fromJson((String) result, TemplateVo.class);
        }
        return null;
    }

    public static String getToken() {
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/getToken");
        if (result instanceof String) {
            return (String) result;
        }
        return "";
    }

    /**
     * The model is serialized to JSON under "login_configInfoVo". A null result gives false. A
     * non-null result is cast straight to boolean without an instanceof check, so the handler must
     * answer with a Boolean.
     */
    public static boolean setConfigInfoVo(ConfigInfoVo configInfoVo) {
        Bundle bundle = new Bundle();
        bundle.putString("login_configInfoVo", GsonUtils.getInstance().toJson(configInfoVo));
        Object result = MethodRouterUtil.call("lianjiaalliance://login/method/setConfigInfoVo", bundle);
        if (result != null) {
            return (boolean) result;
        }
        return false;
    }


    /**
     * Uses the plain detail route and sends no is_from_house_list key.
     */
    public static void goToHouseDetailActivity(Context context, String houseId) {
        goToHouseDetailActivity(context, houseId, false);
    }

    /**
     * isFromHouseList picks one of two routes. Only the list route also gets is_from_house_list =
     * true; both get house_id.
     */
    public static void goToHouseDetailActivity(Context context, String houseId, boolean isFromHouseList) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        if (isFromHouseList) {
            bundle.putBoolean("is_from_house_list", true);
            MethodRouterUtil.callWithContext("lianjiaalliance://house/detailfromlist", "context", context, bundle);
        } else {
            MethodRouterUtil.callWithContext("lianjiaalliance://house/detail", "context", context, bundle);
        }
    }
}
