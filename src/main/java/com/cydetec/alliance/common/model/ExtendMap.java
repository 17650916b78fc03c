/*
 * Serializable push extras: a sceneType, a url, a status and a draft flag. sceneType takes
 * TYPE_400_PUSH (10) or TYPE_POTENTIAL_PUSH (20).
 */
package com.cydetec.alliance.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtendMap implements Serializable {

    private static final long serialVersionUID = -4251976034702235350L;

    /**
     * sceneType属性字段
     * 10 400消息推送场景
     * 20 潜客转化计划消息推送场景
     */
    public static final int TYPE_400_PUSH = 10;
    public static final int TYPE_POTENTIAL_PUSH = 20;
    /**
     * A plain int, so it reads 0 when absent, which matches neither constant.
     */
    public int sceneType;
    public String url;
    /**
     * Integer rather than int, so a missing value stays null.
     */
    public Integer status;
    /**
     * 潜客草稿标示
     */
    @SerializedName("hasDraft")
    public Integer IsDraft;
}
