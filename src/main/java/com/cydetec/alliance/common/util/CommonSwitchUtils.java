/*
 * Answers on/off feature-switch checks from the login config; each named check hands a fixed key
 * to getSwitchValueByKey, and the check is on only when the config's common switch list contains
 * that key.
 */
package com.cydetec.alliance.common.util;

import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.login.ConfigInfoVo;

public class CommonSwitchUtils {

    public static boolean isPopupDaode() {
        return getSwitchValueByKey("POPUP_DAODE");
    }

    public static boolean isPopupGuize() {
        return getSwitchValueByKey("POPUP_GUIZE");
    }

    public static boolean isRedstarTaskCardShow() {
        return getSwitchValueByKey("HONGXING_CARD");
    }

    /**
     * 二手经纪人是否使用店长中心
     */
    public static boolean isManager() {
        return getSwitchValueByKey("SECONDHAND_IS_MANAGER");
    }

    /**
     * 是否是摄影师
     */
    public static boolean isPhotographer() {
        return getSwitchValueByKey("CAMERAMAN");
    }

    /**
     * Fetches the config again on every call, so a switch follows whatever config is current; a
     * null config, switchVoList or common list gives false, so a missing config turns every switch
     * off.
     */
    public static boolean getSwitchValueByKey(String key) {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null && configInfoVo.switchVoList.common != null) {
            return configInfoVo.switchVoList.common.contains(key);
        }
        return false;
    }
}
