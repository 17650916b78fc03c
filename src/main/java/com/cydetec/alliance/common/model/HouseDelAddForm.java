/*
 * Flat form for adding a house listing: room counts, orientations, owner contacts, prices, floor
 * and address parts, dates, source levels and tags, all public and set by the caller. Counts are
 * ints that default to 0. Several dates are nullable Longs, and most other values are Strings.
 * CONVERT_TYPE_CALL (30) and CONVERT_TYPE_POTENTIAL (40) are the convertType values defined here.
 */
package com.cydetec.alliance.common.model;

import java.io.Serializable;

public class HouseDelAddForm implements Serializable {

    private static final long serialVersionUID = -5822108028203436176L;

    /**
     * The room-count fields (cookroom, parlor, toilet, bedroom) are ints, so 0 is sent when the
     * caller sets nothing.
     */
    public int cookroomAmount;

    /**
     * An array, so several orientations can be given at once; it is null until set.
     */
    public String[] orientation;

    public String ownerWeixin;
    /**
     * 房源详细地址
     */
    public String address;

    /**
     * 收房经纪人
     */
    public String sellHolderName;

    /**
     * 租客经纪人ucId （若无则不传）
     */
    public String rentHolderUcid;

    /**
     * 建筑面积
     */
    public String buildSize;

    /**
     * 租房经纪人账号/手机号
     */
    public String rentHolderName;

    /**
     *  卖客联系人第二电话（业主手机号2）
     */
    public String ownerMobilePhone2;

    public String ownerHomePhone;

    /**
     *  卖客联系人第一电话（业主手机号1）
     */
    public String ownerMobilePhone1;

    public int parlorAmount;

    /**
     * 是否大业主
     */
    public String isBigProprietor;

    /**
     * 出售价格
     */
    public String sellPrice;

    /**
     * 出租价格
     */
    public String rentPrice;
    /**
     * 出租、出售均为委托
     */
    public int delType;

    /**
     * 楼层-楼层
     */
    public String buildingFloor;
    /**
     * 楼层-第几层
     */
    public String buildingNumber;

    /**
     * 楼层-门牌号
     */
    public String buildingDoor;

    /**
     * 小区
     */
    public String buildingProject;

    /**
     * 入驻时间
     */
    public String checkinTime;

    /**
     * 签署大业主时间
     */
    public String largePropertyTime;

    /**
     * 委托开始时间
     */
    public String resettlementTime;

    /**
     * 签约日期
     */
    public String approTime;

    /**
     * 业主姓名需要和房本上对应的人的姓名，您可以手动输入修改。
     */
    public String ownerName;

    public String businessOpportunityId;

    public int toiletAmount;

    /**
     * 上次交易价格
     */
    public String convertValue;

    public String reason;

    /**
     * 讲房源称为该类型
     */
    public String businessOpportunityType;

    /**
     * 来源于潜客类型
     */
    public int convertType;

    /**
     * 房源来源次级
     */
    public String delSourceSub;

    /**
     * 来源于业主联系方式
     */
    public String linkerOtherName;

    /**
     * 房源来源主Id
     */
    public String delSourceSup;

    /**
     * 房源来源三级
     */
    public String delSourceFirstValue;

    /**
     * 标签 以id，name的形式存在手码的{"bedroomDelTagCollection":[{"id":1,"name":"近地铁"},{"id":2,"name":"配电梯"}],"all","房源标签"}
     */
    public String tags;

    /**
     * Defaults to 0, like the other amount fields.
     */
    public int bedroomAmount;

    /**
     * 房源来源二级
     */
    public String delSourceSecondValue;

    /**
     * 上次交易时间
     */
    public Long registerTime;

    /**
     * 是否需要推荐给自如
     */
    public Boolean sendToZiroom;

    public String standardHouseId;

    /**
     * 出售经纪人ucId（若无则不传）
     * */
    public String sellHolderUcid;

    /**
     * 产权满
     */
    public Long deedTime;

    /**
     * 购买时间
     */
    public Long purchaseTime;

    /**
     * 当客户被转化时新增参数
     */
    public static final int CONVERT_TYPE_CALL = 30;
    /**
     * A convertType left at its default 0 matches neither CONVERT_TYPE constant.
     */
    public static final int CONVERT_TYPE_POTENTIAL = 40;

    /**
     * 联系人2（关系）
     */
    public String linkerOtherRelation;

    /**
     * 联系人2（号码）
     */
    public String linkerOtherMobilePhone;

    public String buildingUnit;

    /**
     * Leaves every field at its Java default: null for objects and arrays, 0 for ints.
     */
    public HouseDelAddForm() {

    }

}
