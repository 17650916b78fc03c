/*
 * Shared string keys for the rent channel module, kept in one place so the code that writes a
 * value and the code that reads it use identical key text.
 */
package com.cydetec.link.rentchannel.utils;

public class RentChannelConstantUtil {

    public static final String ACTION = "action";
    public static final String INFO = "info";
    public static final String INDEX = "index";
    public static final String KEY_SELECTED_INFO = "selected_info";
    public static final String KEY_SELECTION_INFO = "selection_info";
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_VERTICAL = "vertical";
    public static final String DATA = "data";
    public static final String RESBLOCK_ID = "resblock_id";
    public static final String RENT_CHANNEL_TYPE = "rent_channel_type";

}
