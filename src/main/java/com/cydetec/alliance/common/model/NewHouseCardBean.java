/*
 * Card data for a new-house project. transformBean turns it into a NewHouseMsgBean, and every one
 * of the eleven fields is carried over, some under a new name.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

/**
 * 楼盘卡片实体类，
 */
public class NewHouseCardBean implements Serializable {
    //楼盘名称
    public String projectName;
    //楼盘户型
    public String roomType;
    //楼盘面积
    public String area;
    //楼盘价格
    public String avgPrice;
    //楼盘位置
    public String location;
    //楼盘图片
    public String imageUrl;
    //楼盘Id
    public String resblockId;
    //楼盘点击后的Url
    public String mUrl;
    //楼盘名称
    public String name;
    //楼盘cityCode
    public String cityCode;
   //楼盘所属的类别
    public int fromType;

    /**
     * Renames along the way: location becomes address, resblockId becomes buildingId, imageUrl
     * becomes buildingImgUrl, name becomes buildingName and mUrl becomes schemeUrl. The other six
     * fields keep their names. Each call returns a new object.
     */
    public NewHouseMsgBean transformBean() {
        NewHouseMsgBean newHouseMsgBean = new NewHouseMsgBean();
        newHouseMsgBean.projectName = projectName;
        newHouseMsgBean.address = location;
        newHouseMsgBean.area = area;
        newHouseMsgBean.avgPrice = avgPrice;
        newHouseMsgBean.buildingId = resblockId;
        newHouseMsgBean.buildingImgUrl = imageUrl;
        newHouseMsgBean.buildingName = name;
        newHouseMsgBean.cityCode = cityCode;
        newHouseMsgBean.fromType = fromType;
        newHouseMsgBean.roomType = roomType;
        newHouseMsgBean.schemeUrl = mUrl;
        return newHouseMsgBean;
    }
}
