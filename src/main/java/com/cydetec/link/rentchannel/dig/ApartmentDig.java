/*
 * Sends click-tracking events for the apartment lists through DigStatisticsManager, all under the
 * same rent page key. Each public method builds a map holding the logged-in agent id plus any
 * event-specific value. List-item clicks go out as AppModuleClick and tab clicks as AppClick, each
 * with its own event id constant.
 */
package com.cydetec.link.rentchannel.dig;

import com.cydetec.alliance.common.dig.DigStatisticsManager;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.storage.SPManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 租房公寓埋点
 */
public class ApartmentDig {
    // 租房公寓/中央资源列表 房源item点击
    private static final String EVENT_31199 = "31199";
    // 租房公寓/中央资源列表 tab点击
    private static final String EVENT_31189 = "31189";
    // 租房公寓/在途跟进列表 tab点击
    private static final String EVENT_31190 = "31190";
    // 租房公寓/在途跟进列表 房源item点击
    private static final String EVENT_31217 = "31217";

    /**
     * Used for list-item clicks, events 31199 and 31217.
     */
    private static void postAppModuleClick(String eventId, Map<String, Object> internals) {
        DigStatisticsManager.post(
                eventId,
                "AppModuleClick",
                "alliance_app_rent",
                internals);
    }

    /**
     * Used for tab clicks, events 31189 and 31190.
     */
    private static void postAppClick(String eventId, Map<String, Object> map) {
        DigStatisticsManager.post(
                eventId,
                "AppClick",
                "alliance_app_rent",
                map);
    }

    /**
     * Reads the stored login info object and returns its id; every event sends this value under
     * agent_ucid.
     */
    private static String getAgentUcId() {
        return SPManager.getInstance().getObject("com.torneza.config.LINK_LOGIN_INFO_KEY_212", AgentInfoVo.class).id;
    }

    /**
     * houseCode comes from the follow-up item's nested page URL; HashMap accepts null, so a
     * missing code is still posted, as a null value.
     */
    public static void postHouseFollowItemEvent(String houseCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("agent_ucid", getAgentUcId());
        map.put("rent_house_code", houseCode);
        postAppModuleClick(EVENT_31217, map);
    }

    /**
     * Logs the code under zulin_mendian_code, not under the rent_house_code key that follow-up
     * items use.
     */
    public static void postHouseCentralItemEvent(String houseCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("agent_ucid", getAgentUcId());
        map.put("zulin_mendian_code", houseCode);
        postAppModuleClick(EVENT_31199, map);
    }


    /**
     * Carries only the agent id.
     */
    public static void postHouseFollowTabEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("agent_ucid", getAgentUcId());
        postAppClick(EVENT_31190, map);
    }

    /**
     * hotSort is logged under dianji_sort.
     */
    public static void postHouseCentralTabEvent(String hotSort) {
        Map<String, Object> map = new HashMap<>();
        map.put("agent_ucid", getAgentUcId());
        map.put("dianji_sort", hotSort);
        postAppClick(EVENT_31189, map);
    }
}
