/*
 * Unread counts for the buy, rent and new-house feeds, plus one feed item and a time.
 */
package com.cydetec.alliance.common.model;

public class MsgPushFeedBean {

    public int unReadNumBuy;
    public int unReadNumRent;
    public int unReadNumNewhouse;
    public MsgFeedBean msgFeedBean;
    public long time;
}
