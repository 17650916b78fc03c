/*
 * Serializable feed item. The constructor fills only key and info, so prices and area stay 0,
 * other strings stay null and canClick stays false.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

public class MsgFeedBean implements Serializable {
    private static final long serialVersionUID = -7911766569460253622L;

    public String key;
    public String info;

    public float price;
    public String room;
    public float area;
    public String img;
    public String actionUrl;
    public long time;
    public boolean canClick;

    public MsgFeedBean(String key, String info) {
        this.key = key;
        this.info = info;
    }
}
