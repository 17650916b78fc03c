/*
 * Per-agent personal settings held in an SPManager instance named after the logged-in agent's id,
 * so different agents on one device keep separate values. The constructor looks up the login
 * record, and getInstance caches the singleton only once that per-agent store exists; until then
 * each call builds a new, uncached instance whose store is null. The settings methods check the
 * store first: setters do nothing and getters fall back to a fixed default when it is missing.
 * clear drops the cached singleton so the next getInstance rebuilds it for whichever agent is then
 * logged in. The nested interfaces hold the key names and identity codes.
 */
package com.cydetec.alliance.common.storage;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.house.FocusHouseListVo;
import com.cydetec.alliance.common.model.login.AgentInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地个性化配置
 */
public class PersonalConfigSP {

    private static final String TAG = "PersonalConfigSP";

    /**
     * Cached singleton; assigned only when the per-agent store could be opened, and reset by
     * clear.
     */
    private static PersonalConfigSP _INSTANCE;

    /**
     * Per-agent store; stays null when no login record existed at construction time.
     */
    private SPManager mPersonalConfigSPM;
    /**
     * Same key string as BaseSharedPreferences.LINK_LOGIN_INFO_KEY, so both classes read the same
     * login record.
     */
    private static final String LINK_LOGIN_INFO_KEY = "com.torneza.config.LINK_LOGIN_INFO_KEY_212";

    public SPManager getPersonalConfigSPM() {
        return mPersonalConfigSPM;
    }


    public static PersonalConfigSP getInstance() {
        // Double-checked locking: the outer check skips the lock once cached, and the inner one
        // stops two threads that both saw null from each caching an instance.
        if (_INSTANCE == null) {
            synchronized (PersonalConfigSP.class) {
                if (_INSTANCE == null) {
                    PersonalConfigSP instance = new PersonalConfigSP();
                    if (instance.getPersonalConfigSPM() != null) {
                        _INSTANCE = instance;
                    } else {
                        // Without a logged-in agent the instance is handed back but not cached, so
                        // a call after login can build a working one instead of keeping a null
                        // store.
                        return instance;
                    }
                }
            }
        }
        return _INSTANCE;
    }

    public static void clear() {
        // Needed when the agent changes or logs out; otherwise the cached instance keeps reading
        // and writing the previous agent's store.
        _INSTANCE = null;
    }

    private PersonalConfigSP() {
        AgentInfoVo agentInfoVo = SPManager.getInstance().getObject(LINK_LOGIN_INFO_KEY, AgentInfoVo.class);
        if (agentInfoVo == null) {
            return;
        }
        // Example: agent id 42 gives a store named personal_info_42.
        mPersonalConfigSPM = SPManager.getInstance("personal_info_" + agentInfoVo.id);
    }


    /**
     * 设置是否显示流量消息提示
     */
    public void setFlowMsgSwitcher(boolean isShowFlowMsg) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.flowMsgSwitcher, isShowFlowMsg);
    }

    /**
     * 是否显示流量消息提示
     */
    public boolean getFlowMsgSwitcher() {
        // True both when no store exists and when the flag was never saved.
        if (mPersonalConfigSPM == null)
            return true;
        return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.flowMsgSwitcher, true);
    }

    /**
     * 设置振动
     */
    public void setVibrateSwitcher(boolean vibrate) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.vibrateSwitcher, vibrate);
    }

    /**
     * 获取振动设置
     */
    public boolean getVibrateSwitcher() {
        // Vibration defaults to on, with or without a store.
        if (mPersonalConfigSPM == null)
            return true;
        return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.vibrateSwitcher, true);
    }

    /**
     * 设置响铃
     */
    public void setSoundSwitcher(boolean sound) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.soundSwitcher, sound);
    }

    /**
     * 获取响铃设置
     */
    public boolean getSoundSwitcher() {
        // Sound defaults to on, with or without a store.
        if (mPersonalConfigSPM == null)
            return true;
        return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.soundSwitcher, true);
    }


    /**
     * 清除搜索历史
     */
    public void clearSearchHistory() {
        if (mPersonalConfigSPM == null)
            return;
        // Overwrites the history with an empty string rather than deleting the key.
        mPersonalConfigSPM.save(IPersonalConfigKey.searchHistory, "");
    }

    /**
     * 查询历史记录
     */
    public List<SearchKeyInfo> getSearchList() {
        if (mPersonalConfigSPM == null)
            return null;
        // Null without a store; otherwise whatever SPManager.getList parses from the stored
        // history.
        return mPersonalConfigSPM.getList(IPersonalConfigKey.searchHistory, SearchKeyInfo.class);
    }


    /**
     * 添加新的查找信息
     *
     * @param model 信息
     */
    public void addSearchKey(SearchKeyInfo model) {
        // A null list means either no store or no parsable history; the else-if branch below tells
        // these apart.
        List<SearchKeyInfo> list = getSearchList();
        SearchKeyInfo tmp = null;
        if (list != null) {
            // Matching is by key only, so repeating a search replaces the old entry and moves it
            // to the front.
            tmp = isContainKey(list, model);
            if (tmp != null) {
                list.remove(tmp);
                list.add(0, model);
                mPersonalConfigSPM.save(IPersonalConfigKey.searchHistory, list);
            } else {
                // Keeps the history newest first: below ten entries the new one is simply
                // prepended.
                if (list.size() < 10) {
                    list.add(0, model);
                    mPersonalConfigSPM.save(IPersonalConfigKey.searchHistory, list);
                } else {
                    // At ten or more entries, index 9 is removed before prepending; with exactly
                    // ten the list stays at ten and its last, oldest entry is gone.
                    list.remove(9);
                    list.add(0, model);
                    mPersonalConfigSPM.save(IPersonalConfigKey.searchHistory, list);
                }
            }
        } else if (mPersonalConfigSPM != null) {
            // No stored history yet, but a store exists: starts a one-entry list.
            List<SearchKeyInfo> histories = new ArrayList<>();
            histories.add(model);
            mPersonalConfigSPM.save(IPersonalConfigKey.searchHistory, histories);
        }
    }

    /**
     * 判断是否包含
     *
     * @param list 记录集合
     * @param item 项
     * @return 包含的项
     */
    private SearchKeyInfo isContainKey(List<SearchKeyInfo> list, SearchKeyInfo item) {
        for (SearchKeyInfo info : list) {
            // Returns the first stored entry whose key equals the new item's key, or null when
            // none does.
            if (info.key.equals(item.key)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 自动回复聊天开关
     */
    public boolean getAutoReplySwitcher() {
        // Unlike the other switches this one reports false when no store exists, while a store
        // with no saved value gives true.
        if (mPersonalConfigSPM != null) {
            return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.autoReplySwitcher, true);
        }
        return false;
    }

    /**
     * 设置自动回复
     */
    public void setAutoReplySwitcher(boolean autoReplySwitcher) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.autoReplySwitcher, autoReplySwitcher);
    }

    /**
     * 获取回复时间
     */
    public int getAutoReplyTime() {
        if (mPersonalConfigSPM == null)
            return 2;
        // Reply time defaults to 2, with or without a store.
        return mPersonalConfigSPM.getInt(IPersonalConfigKey.autoReplyTime, 2);
    }

    /**
     * 设置回复时间
     */
    public void setAutoReplyTime(int autoReplyTime) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.autoReplyTime, autoReplyTime);
    }

    /**
     * 获取回复内容
     */
    public String getAutoReplyContent() {
        // The default text comes from a string resource through LibConfig, resolved on every call,
        // and is used both with no store and when nothing was saved.
        final String defaultReplyContent = LibConfig.getResources().getString(R.string.chat_reply_content_default);
        if (mPersonalConfigSPM == null)
            return defaultReplyContent;
        return mPersonalConfigSPM.getString(IPersonalConfigKey.autoReplyContent, defaultReplyContent);
    }

    /**
     * 设置回复内容
     */
    public void setAutoReplyContent(String autoReplyContent) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.autoReplyContent, autoReplyContent);
    }


    /**
     * 设置聊天菜单引导信息显示状态
     */
    public void setChatMenuGuide(boolean isNeed) {
        if (mPersonalConfigSPM != null) {
            mPersonalConfigSPM.save(IPersonalConfigKey.chatMenuGuide, isNeed);
        }
    }
    /**
     * 聊天菜单引导信息是否需要显示
     */
    public boolean isNeedChatMenuGuide() {
        if (mPersonalConfigSPM == null)
            return true;
        return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.chatMenuGuide, true);
    }

    /**
     * 设置买租配置
     *
     * @param type   交易类型
     * @param config 配置
     */
    public void setHouseSearchConfigByDealType(String type, String config) {
        if (mPersonalConfigSPM == null)
            return;
        // The deal type is appended straight onto the key, so type 1 is stored under
        // houseSearchConfig1.
        mPersonalConfigSPM.save(IPersonalConfigKey.houseSearchConfig + type, config);
    }

    /**
     * 通过类型获取配置
     *
     * @param type 交易类型
     * @return 配置
     */
    public String getHouseSearchConfigByType(String type) {
        // Null without a store or when nothing was saved for this type.
        if (mPersonalConfigSPM == null)
            return null;
        return mPersonalConfigSPM.getString(IPersonalConfigKey.houseSearchConfig + type, null);
    }

    /**
     * 保存租房频道集中房源搜索配置
     */
    public void setRentChannelCentralConfig(String config) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.rentChannelSearchCentralConfig, config);
    }

    /**
     * 获取租房频道集中房源搜索配置
     */
    public String getRentChannelCentralConfig() {
        if (mPersonalConfigSPM == null)
            return null;
        return mPersonalConfigSPM.getString(IPersonalConfigKey.rentChannelSearchCentralConfig, null);
    }

    /**
     * 保存租房频道分散房源搜索配置
     */
    public void setRentChannelFlowingConfig(String config) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.rentChannelSearchFlowingConfig, config);
    }

    /**
     * 获取租房频道分散房源搜索配置
     */
    public String getRentChannelFlowingConfig() {
        if (mPersonalConfigSPM == null)
            return null;
        return mPersonalConfigSPM.getString(IPersonalConfigKey.rentChannelSearchFlowingConfig, null);
    }

    public void clearHouseSearchConfig() {
        if (mPersonalConfigSPM == null)
            return;
        // Removes only deal types 1 and 2 plus both rent channel configs; keys saved under other
        // type strings remain.
        mPersonalConfigSPM.delete(IPersonalConfigKey.houseSearchConfig + "1");
        mPersonalConfigSPM.delete(IPersonalConfigKey.houseSearchConfig + "2");
        mPersonalConfigSPM.delete(IPersonalConfigKey.rentChannelSearchCentralConfig);
        mPersonalConfigSPM.delete(IPersonalConfigKey.rentChannelSearchFlowingConfig);
    }
    /**
     * 设置关注房源搜索配置
     *
     * @param type   类型
     * @param config 配置
     */
    public void setHouseFocusSearchConfigByDealType(String type, String config) {
        if (mPersonalConfigSPM == null)
            return;
        // This prefix already ends in an underscore, so type focus gives the key
        // houseFocusSearchConfig_focus.
        mPersonalConfigSPM.save(IPersonalConfigKey.houseFocusSearchConfig + type, config);
    }

    /**
     * 通过类型获取关注房源配置
     *
     * @param type 类型
     * @return 配置
     */
    public String getHouseFocusSearchConfigByType(String type) {
        if (mPersonalConfigSPM == null)
            return null;
        return mPersonalConfigSPM.getString(IPersonalConfigKey.houseFocusSearchConfig + type, null);
    }

    public void clearHouseFocusSearchConfig() {
        if (mPersonalConfigSPM == null)
            return;
        // Deletes only the focus and inventory variants; other type strings remain.
        mPersonalConfigSPM.delete(IPersonalConfigKey.houseFocusSearchConfig + "focus");
        mPersonalConfigSPM.delete(IPersonalConfigKey.houseFocusSearchConfig + "inventory");
    }

    /**
     * 设置关注房源分享编辑提示
     */
    public void setHouseFocusShareEditorTip(boolean isShow) {
        if (mPersonalConfigSPM == null)
            return;
        mPersonalConfigSPM.save(IPersonalConfigKey.houseFocusShareEditorTip, isShow);
    }

    public boolean getHouseFocusShareEditorTip() {
        if (mPersonalConfigSPM == null)
            return false;
        // Defaults to false, with or without a store.
        return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.houseFocusShareEditorTip, false);
    }

    /**
     * 设置关注房源添加分享提示
     */
    public boolean setHouseFocusAddShareTip(boolean isShow){
        if (mPersonalConfigSPM != null) {
            // Returns the save result; also false when there is no store to write to.
            return mPersonalConfigSPM.save(IPersonalConfigKey.houseFocusAddShareTip, isShow);
        }
        return false;
    }

    public boolean getHouseFocusAddShareTip(){
        if (mPersonalConfigSPM != null) {
            // False both without a store and when never saved.
            return mPersonalConfigSPM.getBoolean(IPersonalConfigKey.houseFocusAddShareTip, false);
        }
        return false;
    }

    /**
     * 获取关注房源分享列表
     */
    public List<FocusHouseListVo> getHouseFocusShareList() {
        if (mPersonalConfigSPM == null)
            return null;
        // Null without a store; otherwise the list parsed by SPManager.getList.
        return mPersonalConfigSPM.getList(IPersonalConfigKey.houseFocusShareList, FocusHouseListVo.class);
    }

    /**
     * 保存关注房源分享列表
     */
    public void saveHouseFocusShareList(ArrayList<FocusHouseListVo> houseFocusShareList) {
        if (mPersonalConfigSPM != null) {
            // Skipped without a store, so the list is not persisted and no error is raised.
            mPersonalConfigSPM.save(IPersonalConfigKey.houseFocusShareList, houseFocusShareList);
        }
    }


    /**
     * Key names used inside the per-agent store; houseSearchConfig and houseFocusSearchConfig are
     * prefixes that the accessors join with a type string.
     */
    public interface IPersonalConfigKey {
        //是否第一次进入
		String firstInit = "firstInit";

        //流量消息开关
		String flowMsgSwitcher = "flowMsgSwitcher";
        //振动开关
		String vibrateSwitcher = "vibrateSwitcher";
        //响铃开关
		String soundSwitcher = "soundSwitcher";
        //消息通知
		String notiSwitcher = "notiSwitcher";
        //搜索历史记录
		String searchHistory = "searchHistory";
        //最近访问小区
		String resblockHistory = "resblockHistory";
        //回复时间
		String autoReplyTime = "autoReplyTime";
        //回复内容
		String autoReplyContent = "autoReplyContent";
        //自动回复开关
		String autoReplySwitcher = "autoReplySwitcher";

        //聊天菜单
		String chatMenuGuide = "chatMenuGuide";

        //买租房源查询信息
		String houseSearchConfig = "houseSearchConfig";
        //关注房源查询信息
		String houseFocusSearchConfig = "houseFocusSearchConfig_";
        //关注房源分享编辑提示
		String houseFocusShareEditorTip = "houseFocusShareEditorTip";
        //关注房源分享列表
        String houseFocusShareList = "houseFocusShareList";  
        //关注房源添加分享提示
        String houseFocusAddShareTip = "houseFocusAddShareTip";

		// 客户标签
		String customerListTag = "customListTag";
		/*品牌店型号选择记录*/
		String franchiseeStoreSelectConfig = "franchiseeStoreSelectConfig";

        //<==租房频道相关==>
        //租房频道集中/分散房源搜索条件
        String rentChannelSearchCentralConfig = "rentChannelSearchCentralConfig";
        String rentChannelSearchFlowingConfig = "rentChannelSearchFlowingConfig";
        //<=======>
    }

    /**
     * 该用户身份枚举信息请勿修改
     */
    public interface UserIdentity {
        /**
         * 普通用户
         */
        int ORDINARY  = 1;
        /**
         * 管理员用户
         */
        int MANAGER  = 2;
        /**
         * 未获取到用户信息/未登录
         */
        int NO_IDENTITY  = 0;
    }
}
