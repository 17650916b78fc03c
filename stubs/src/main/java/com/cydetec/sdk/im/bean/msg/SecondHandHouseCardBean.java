package com.cydetec.sdk.im.bean.msg;

import java.io.Serializable;

/**
 * Stand-in for the maker's IM SDK: the second-hand house card that a chat message carries.
 */
public class SecondHandHouseCardBean implements Serializable {
    public String houseCode;
    public String houseName;
    public String houseImgUrl;
    public String orientation;
    public String schemeUrl;
    public double area;
    public int price;
    public int houseType;
    public int houseBedroomCount;
    public int houseHallCount;
    public int houseState;
}
