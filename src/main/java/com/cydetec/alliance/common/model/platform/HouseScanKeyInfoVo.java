/*
 * Carries the house key details that BasicApi.getHouseScanKeyInfo returns: address, room, size,
 * price, key holder, status and listing type.
 */
package com.cydetec.alliance.common.model.platform;

/**
 * 扫一扫，房源钥匙信息
 */
public class HouseScanKeyInfoVo {

    public String address;
    public String room;
    public double area;
    public double price;
    public String holderId;
    public String holderName;
    public int status;
    public int delType;//房源类型
}
