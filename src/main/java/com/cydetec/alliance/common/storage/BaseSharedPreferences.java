/*
 * Static helpers that read and write app-wide values through the default SPManager store.
 * Push-feed records are kept per agent: each setter and getter builds its key by appending the
 * logged-in agent's id, taken from getLoginResultInfo, to a category prefix, so feeds for
 * different agents and categories never collide. The feed getters return an empty MsgPushFeedBean
 * rather than null when nothing is stored. Role checks such as isManager and isNewLink are derived
 * from the stored login record or the stored position type, and page refer strings are kept under
 * fixed keys so one screen can leave a value for the next.
 */
package com.cydetec.alliance.common.storage;

import com.cydetec.alliance.common.model.MsgPushFeedBean;
import com.cydetec.alliance.common.model.login.AgentInfoVo;

public class BaseSharedPreferences {

    //+小k的键值对相关
    public static final String HOUSE_PUSHFEED_ = "house_pushFeed_";
    public static final String NEWHOUSE_HOUSE_PUSHFEED_ = "newhouse_house_pushFeed_";
    public static final String CUSTOMER_PUSHFEED_ = "customer_pushFeed_";
    public static final String NEWHOUSE_CUSTOMER_PUSHFEED_ = "newhouse_customer_pushFeed_";
    public static final String NEWHOUSE_TUOKE_PUSHFEED_ = "newhouse_tuoke_pushFeed_";
    public static final String EXPRESSIONINFO_ = "expressionInfo_";
    public static final String MODE = "current_position_type";

    // 地图定位坐标与地址键值对
    public static final String CITYCODE = "cityCode";

    //补丁文件的版本号
    public static final String PATCH_FILE_VERSION = "patchFileVersion";

    /**
     * Reads the card switch flag, false when never saved; the key constant is declared further
     * down, which Java allows because it is read inside a method body.
     */
    public static boolean isNewHouseCardSwitchOpen() {
        return SPManager.getInstance().getBoolean(NEWHOUSE_CARD_SWITCH_KEY, false);
    }

    /**
     * 登录过后经纪人基本信息
     */
    public static final String LINK_LOGIN_INFO_KEY = "com.torneza.config.LINK_LOGIN_INFO_KEY_212";
    /**
     * 登录获取的经纪人信息，包括了个人信息和职位信息
     */

    public static AgentInfoVo getLoginResultInfo() {
        // Deserializes the stored login record into an AgentInfoVo; PersonalConfigSP reads the
        // same key string to choose its per-agent store. Callers in this class treat a null result
        // as no logged-in agent.
        return SPManager.getInstance().getObject(LINK_LOGIN_INFO_KEY, AgentInfoVo.class);
    }


    public static final String BUY_OR_RENT = "current_cus_house_pos_type";
    // 选择了 买/租房的职位
    public static int getBuyOrRent() {
        // Defaults to 1 when no buy or rent position has been saved.
        return SPManager.getInstance().getInt(BUY_OR_RENT, 1);
    }

    public static void setHousePushFeedData(MsgPushFeedBean pushFeedBean) {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        // With no login record the id becomes empty, so the key is the bare prefix and every
        // logged-out write shares that one slot.
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        // Example: agent id 42 gives the key house_pushFeed_42.
        String formatKey = HOUSE_PUSHFEED_ + agentId;
        SPManager.getInstance().save(formatKey, pushFeedBean);
    }


    public static MsgPushFeedBean getHousePushFeedData() {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        String formatKey = HOUSE_PUSHFEED_ + agentId;
        MsgPushFeedBean pushFeedBean = SPManager.getInstance().getObject(formatKey, MsgPushFeedBean.class);
        // Never returns null: a missing record yields a fresh MsgPushFeedBean, so callers can read
        // its fields without checks.
        return pushFeedBean == null ? new MsgPushFeedBean() : pushFeedBean;
    }

    public static void setCustomerPushFeedData(MsgPushFeedBean pushFeedBean) {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        // Same keying as the house feed but under the customer prefix, so house and customer feeds
        // for one agent are stored apart.
        String formatKey = CUSTOMER_PUSHFEED_ + agentId;
        SPManager.getInstance().save(formatKey, pushFeedBean);
    }

    public static void setNewHouseCustomerPushFeedData(MsgPushFeedBean pushFeedBean) {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        // Uses the new-house customer prefix, separate from the plain customer feed read by
        // getCustomerPushFeedData.
        String formatKey = NEWHOUSE_CUSTOMER_PUSHFEED_ + agentId;
        SPManager.getInstance().save(formatKey, pushFeedBean);
    }

    public static MsgPushFeedBean getCustomerPushFeedData() {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        String formatKey = CUSTOMER_PUSHFEED_ + agentId;
        MsgPushFeedBean pushFeedBean = SPManager.getInstance().getObject(formatKey, MsgPushFeedBean.class);
        return pushFeedBean == null ? new MsgPushFeedBean() : pushFeedBean;
    }

    public static MsgPushFeedBean getNewHouseCustomerPushFeedData() {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        String formatKey = NEWHOUSE_CUSTOMER_PUSHFEED_ + agentId;
        MsgPushFeedBean pushFeedBean = SPManager.getInstance().getObject(formatKey, MsgPushFeedBean.class);
        return pushFeedBean == null ? new MsgPushFeedBean() : pushFeedBean;
    }

    public static void setNewhouseHousePushFeedData(MsgPushFeedBean pushFeedBean) {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        // Uses the new-house house prefix, so it does not overwrite the record read by
        // getHousePushFeedData.
        String formatKey = NEWHOUSE_HOUSE_PUSHFEED_ + agentId;
        SPManager.getInstance().save(formatKey, pushFeedBean);
    }

    public static MsgPushFeedBean getNewhouseHousePushFeedData() {
        AgentInfoVo agentInfoVo = getLoginResultInfo();
        String agentId = agentInfoVo != null ? agentInfoVo.id : "";
        String formatKey = NEWHOUSE_HOUSE_PUSHFEED_ + agentId;
        MsgPushFeedBean pushFeedBean = SPManager.getInstance().getObject(formatKey, MsgPushFeedBean.class);
        return pushFeedBean == null ? new MsgPushFeedBean() : pushFeedBean;
    }

    public static String getMapRecentlyPoint(String cityName) {
        // The city name itself is the key, with no prefix, so it shares the default store's key
        // space with the named constants; null when nothing was saved.
        return SPManager.getInstance().getString(cityName, null);
    }

    public static boolean putMapRecentlyPoint(String cityName, String alert) {
        // Returns whatever boolean SPManager.save reports.
        return SPManager.getInstance().save(cityName, alert);
    }

    /**
     * 当前为经理
     */
    public static boolean isManager() {
        AgentInfoVo login = getLoginResultInfo();
        String positionCode = login != null ? login.positionCode : null;
        // Only these two position codes count as manager; a missing login record or a null code
        // gives false, since equals is called on the literal.
        return "765".equals(positionCode) || "764".equals(positionCode);
    }

    public static final String SHOWAUTOREPLYINCHAT = "showAutoReplyInChat";
    public static final String NEWHOUSE_CARD_SWITCH_KEY = "newhouse_card_switch";
    /**
     * 当前职位类型是否为新链
     */
    public static boolean isNewLink() {
        // Reads the position type saved under MODE, default 1; only the value 3 counts.
        int savePos = SPManager.getInstance().getInt(MODE, 1);
        return savePos == 3;
    }


    public static final String PAGE_REFER = "current_page_refer_id";

    /**
     * 获取refer
     */
    public static String getRefer() {
        // Empty string, not null, when no refer has been saved.
        return SPManager.getInstance().getString(PAGE_REFER, "");
    }

    /**
     * 设置refer
     */
    public static void setRefer(String refer) {
        SPManager.getInstance().save(PAGE_REFER, refer);
    }


    public static final String PAGE_REFER_FOR_NEXT = "next_page_refer";

    /**
     * 一些入口直接到二级页。二级页需要用到对应模块的一级页refer. 除了用Fragmentargment传递refer 还可以用这个sp
     */
    public static void setReferForNextPage(String refer) {

        // Overwrites any earlier value, so readers see only the last refer set, or an empty string
        // if none was.
        SPManager.getInstance().save(PAGE_REFER_FOR_NEXT, refer);
    }

    public static String getReferForNextPage() {
        return SPManager.getInstance().getString(PAGE_REFER_FOR_NEXT, "");
    }
}
