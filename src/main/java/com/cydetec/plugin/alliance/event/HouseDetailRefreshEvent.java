package com.cydetec.plugin.alliance.event;

/**
 * 房源详情刷新事件
 */

public class HouseDetailRefreshEvent {
}
