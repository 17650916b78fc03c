package com.cydetec.common.dig;

import com.google.gson.JsonObject;

/**
 * Stand-in for the maker's statistics upload library: one statistics record.
 */
public class DigPostItemData {
    public String ucid;
    public String ssid;
    public String time;
    public String productId;
    public String eventId;
    public String event;
    public JsonObject action;

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setAction(JsonObject action) {
        this.action = action;
    }
}
