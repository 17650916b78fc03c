/*
 * Keeps a most-recent-first history list per preference file and key. The file name gets the
 * logged-in user's code appended, so each user has separate history. addSearchHistory reads the
 * stored list, moves or inserts the value at index 0, trims to the shared limit and writes the
 * whole list back. clearAllHistory stores null in place of the list.
 */
package com.cydetec.alliance.common.util;

import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.storage.SPManager;

import java.util.ArrayList;
import java.util.List;

public class HistorySharePreference {
    // 记录的限制数量，默认20
    private static int limit = 20;

    /**
     * 设置记录历史最大数
     */
    public static void setLimit(int limit) {
        // The limit is static and shared by every spName and key. A lowered limit only trims a
        // stored list the next time a new, non-duplicate value is added to it.
        HistorySharePreference.limit = limit;
    }

    public static <T> List<T> getSearchHistory(String spName, String spKey, Class<T> clazz) {
        //按当前登录用户区分存储
        List<T> list = SPManager.getInstance(spName + getConcurrentUsercode()).getList(spKey, clazz);
        return list;
    }

    private static <T> void setSearchHistory(String spName, String spKey, List<T> list) {
        SPManager.getInstance(spName + getConcurrentUsercode()).save(spKey, list);
    }

    public static void clearAllHistory(String spName, String spKey) {
        setSearchHistory(spName, spKey, null);
    }

    /**
     * Without agent info, every caller shares the preference file named by spName alone.
     */
    private static String getConcurrentUsercode() {
        AgentInfoVo agentInfo = CommonMethodRouterUtil.getAgentInfo();
        if (agentInfo != null){
            return agentInfo.usercode;
        } else {
            return "";
        }
    }

    public static <T> void addSearchHistory(String spName, String spKey, T value, Class<T> clazz) {
        List<T> list = getSearchHistory(spName, spKey, clazz);
        if (list == null) {
            list = new ArrayList<>();
        }
        //判断是否包含了相同的值，包含则先删除历史，再添加到最前
        if (list.size() > 0) {
            if (isContainsSearchValue(list, value)) {
                // remove(Object) drops the first equal entry before the value is reinserted at the
                // front. For example, adding b to [c, b, a] gives [b, c, a] with no change in
                // size.
                list.remove(value);
                list.add(0, value);
                setSearchHistory(spName, spKey, list);

            } else {
                //不包含，直接添加到最前
                if (list.size() < limit) {
                    list.add(0, value);
                    setSearchHistory(spName, spKey, list);

                } else {
                    //如果不包含相同的且历史记录超出限制，需要将最后一个替换掉
                    while (list.size() >= limit) {
                        // With limit 3 and stored [c, b, a], adding d removes a, leaving [c, b]
                        // before d goes to the front.
                        list.remove(list.size() - 1);
                    }
                    // The loop above drops the oldest entries until limit-1 remain, so the list
                    // is back to limit after this insert.
                    list.add(0, value);
                    setSearchHistory(spName, spKey, list);
                }
            }
        } else {
            list.add(0, value);
            setSearchHistory(spName, spKey, list);
        }
    }

    private static <T> boolean isContainsSearchValue(List<T> list, T value) {
        for (T key : list) {
            // Matching uses equals, so T needs value-based equals for duplicates to be detected
            // and moved instead of added again.
            if (key.equals(value)) {
                return true;
            }
        }
        return false;
    }

}
