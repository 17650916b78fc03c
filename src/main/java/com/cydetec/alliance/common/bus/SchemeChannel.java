/*
 * Holds the app's route scheme. SCHEME_FULL appends "://" to the tag to form the prefix that
 * NewCommonBusUtil's route strings begin with, and two int codes label the customer and house
 * business types.
 */
package com.cydetec.alliance.common.bus;

/**
 * 用于SCHEME
 */

public class SchemeChannel {
    public static final String SCHEME_TAG = "lianjiaalliance";

    public static final String SCHEME_FULL = SCHEME_TAG + "://";

    public static final int BIZ_TYPE_CUSTOMER = 80;

    public static final int BIZ_TYPE_HOUSE = 90;

}
