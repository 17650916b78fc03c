package com.cydetec.link.rentchannel.listener;

import java.util.Map;

/**
 * 监听维度商圈，价格配置初始化进度
 */
public interface HouseSelectionConfigListener {
    /**
     * Selection 初始化完成
     */
    void initOnCompleted();

    /**
     * Selection 初始化失败
     */
    void initOnError();

    /**
     * 维度 - 商圈配置项改变
     */
    void onConfigsChange(Map<String, String> configs);
}
