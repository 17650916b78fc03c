/*
 * Push message built on ExtendMap, so it also carries sceneType, url, status and the draft flag.
 * It adds agent fields: type, title, send time, detail lines, and a medal image with its share
 * title. The four TYPE_ constants are the type values defined here.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;
import java.util.List;

public class RedStarPushMessage extends ExtendMap implements Serializable {

    /**
     * Its own serialVersionUID, separate from the one in ExtendMap.
     */
    private static final long serialVersionUID = -685711544331891428L;

    public static final String TYPE_AGENT_LEVEL_UP = "AGENT_LEVEL_UP"; //等级晋升
    public static final String TYPE_AGENT_TASK_COMPLETED = "AGENT_TASK_COMPLETED";//任务达成
    public static final String TYPE_AGENT_TASK_NOTIFY = "AGENT_TASK_NOTIFY";//任务通知-新任务
    public static final String TYPE_AGENT_MEDAL_LIT = "AGENT_MEDAL_LIT";//经纪人获得勋章Key

    public String ucId;
    public String type;  //该消息的类型
    public String title; //该消息的标题
    /**
     * Kept as a String; nothing here parses it.
     */
    public String sendTime; //发送时间
    /**
     * A list of strings; it is null when the message carries no details.
     */
    public List<String> details; //经纪人晋级数据点


    //勋章相关数据
    public String image;  //勋章图片
    public String medalShareTitle; // 勋章分享标题
}
