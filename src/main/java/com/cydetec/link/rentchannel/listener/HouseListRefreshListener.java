package com.cydetec.link.rentchannel.listener;

import java.util.Map;

/**
 * 房源聚合接口刷新监听
 */
public interface HouseListRefreshListener {
    /**
     * 刷新检索动作
     *
     * @param searchConfig 检索条件
     */
    void onRefreshActionWithSearchConfig(Map<String, String> searchConfig);
}
