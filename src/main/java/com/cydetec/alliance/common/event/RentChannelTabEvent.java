/*
 * Event that carries an integer tab code; the constants below name the two codes for deleting
 * rental tabs.
 */
package com.cydetec.alliance.common.event;

public class RentChannelTabEvent {
    private final int type;

    public RentChannelTabEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 流动租房 删除tab
     */
    public static final int DEL_TYPE_APARTMENT_FLOWING = 4;

    /**
     * 集中租房 删除tab
     */
    public static final int DEL_TYPE_APARTMENT_CENTRAL = 5;

}
