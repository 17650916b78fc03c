/*
 * Holds a few shared constants: two int codes for where a new-house card comes from, two IM source
 * tags and one gray-switch key.
 */
package com.cydetec.alliance.common.util;

public class Constants {
    /**
     * 新房卡片来源于mstack
     */
    public final static int NEWHOUSECARD_FROM_MSTACK = 0x0;

    /**
     * 新房卡片来源于mdm
     */
    public final static int NEWHOUSECARD_FROM_MDM = 0x1;

    public static final String FROM_IM_RUSHI_ORDER = "im_rushi_orger";
    public static final String FROM_IM_HOUSE_DETAIL = "im_house_detail";

    /**
     * 是否切换中云到自如
     */
    public static final String CONVERT_ZIROOM_GRAY = "convert_ziroom_gray";
}
