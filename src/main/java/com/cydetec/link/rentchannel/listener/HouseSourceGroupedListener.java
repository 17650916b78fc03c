package com.cydetec.link.rentchannel.listener;

/**
 * 房源列表拆分接口刷新监听
 */
public interface HouseSourceGroupedListener {

    /**
     * 刷新动作
     */
    void onRefreshAction();
}
