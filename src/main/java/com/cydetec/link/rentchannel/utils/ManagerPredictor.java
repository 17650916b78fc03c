/*
 * Answers yes-or-no questions about the signed-in user from two sources. The level checks compare
 * a level string with fixed literal codes, and "768" is accepted by isDistrictChief, isRent and
 * isMuti alike. The five switch checks each fetch ConfigInfoVo from CommonMethodRouterUtil and
 * read switchVoList.house. They return true only when that list holds an exact, case-sensitive
 * copy of one constant. A null config, a null switch list, or a null or empty house list gives
 * false.
 */
package com.cydetec.link.rentchannel.utils;

import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.login.ConfigInfoVo;

import java.util.List;

public class ManagerPredictor {

    private ManagerPredictor() {
        // Throwing here makes even reflective instantiation fail, so the class serves only as a
        // holder of static checks.
        throw new AssertionError("no instance");
    }

    /**
     * 是否是区域负责人
     */
    public static boolean isDistrictChief(String level) {
        // Because the literal comes first, a null level returns false instead of throwing.
        return "768".equals(level);
    }

    //买房经纪人
    public static boolean isBuy(String level) {
        return "761".equals(level);
    }

    /**
     * 租房经纪人
     */
    public static boolean isRent(String level) {
        // True for three codes; "768" also passes isDistrictChief and isMuti, so one level can
        // satisfy several checks.
        return "784".equals(level) || "764".equals(level) || "768".equals(level);
    }

    /**
     * Same shape as isRent, with a different pair of codes plus the shared "768".
     */
    public static boolean isMuti(String level) {
        return "785".equals(level) || "765".equals(level) || "768".equals(level);
    }


    /**
     * Switch names that hasNewHouse, hasSecondHandHouse, hasRentHouse and canAddHouse look for in
     * switchVoList.house.
     */
    private static final String TAB_MENU_NEW_HOUSE_SWITCH = "NEWHOUSE_HOUSE";
    private static final String TAB_MENU_SECONDHAND_HOUSE_SWITCH = "SECONDHAND_HOUSE";
    private static final String TAB_MENU_SECONDHAND_RENT_HOUSE_SWITCH = "SECONDHAND_RENT_HOUSE";
    private static final String ADD_SECONDHAND_HOUSE_SWITCH = "SECONDHAND_HOUSE_ADD";
    /**
     * 是否展示新房
     */
    public static boolean hasNewHouse() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            List<String> houseDatas = configInfoVo.switchVoList.house;
            if (houseDatas != null && houseDatas.size() > 0) {
                // A linear scan that returns on the first match, so duplicates in the list change
                // nothing.
                for (String string : houseDatas) {
                    if (string.equals(TAB_MENU_NEW_HOUSE_SWITCH)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 是否能添加房源
     */
    public static boolean canAddHouse() {
        // Checks ADD_SECONDHAND_HOUSE_SWITCH, a separate entry from the display switch that
        // hasSecondHandHouse checks, so a user may have either one without the other.
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            List<String> houseDatas = configInfoVo.switchVoList.house;
            if (houseDatas != null && houseDatas.size() > 0) {
                for (String string : houseDatas) {
                    if (string.equals(ADD_SECONDHAND_HOUSE_SWITCH)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * 是否展示二手房
     */
    public static boolean hasSecondHandHouse() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            List<String> houseDatas = configInfoVo.switchVoList.house;
            if (houseDatas != null && houseDatas.size() > 0) {
                for (String string : houseDatas) {
                    if (string.equals(TAB_MENU_SECONDHAND_HOUSE_SWITCH)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 是否展示租房
     */
    public static boolean hasRentHouse() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            List<String> houseDatas = configInfoVo.switchVoList.house;
            if (houseDatas != null && houseDatas.size() > 0) {
                for (String string : houseDatas) {
                    if (string.equals(TAB_MENU_SECONDHAND_RENT_HOUSE_SWITCH)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * Switch name that isSecondHandShangHai looks for in the same house list as the other
     * switches.
     */
    private static final String SECONDHAND_SHANGHAI = "SECONDHAND_SHANGHAI";
    /**
     * 是否展示上海二手房
     */
    public static boolean isSecondHandShangHai() {
        ConfigInfoVo configInfoVo = CommonMethodRouterUtil.getConfigInfoVo();
        if (configInfoVo != null && configInfoVo.switchVoList != null) {
            List<String> houseDatas = configInfoVo.switchVoList.house;
            if (houseDatas != null && houseDatas.size() > 0) {
                for (String string : houseDatas) {
                    if (string.equals(SECONDHAND_SHANGHAI)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
