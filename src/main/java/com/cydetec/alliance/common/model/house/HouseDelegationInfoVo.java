/*
 * Holds one delegation record: deposit and price as floats, deadline type and time, a long time
 * value, delegate type, remark and images, each carrying thumbnail and hd strings.
 */
package com.cydetec.alliance.common.model.house;

import java.io.Serializable;
import java.util.List;

public class HouseDelegationInfoVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Image {
        public String thumbnail;
        public String hd;
    }

    public String id;
    public float depositPrice;
    public float price;
    public String deadLineType;
    public String deadlineTime;
    public long time;
    public String delegateType;
    public List<Image> imgList;
    public String remark;
}
