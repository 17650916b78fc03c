/*
 * Event naming whose unread count to clear, either by conversation id or by user id.
 */
package com.cydetec.plugin.linkim.event;

public class ClearConvUnreadCountEvent {
    public long convId;
    public String userId;

    public ClearConvUnreadCountEvent(long convId) {
        this.convId = convId;
    }

    public ClearConvUnreadCountEvent(String userId) {
        this.userId = userId;
    }
}
