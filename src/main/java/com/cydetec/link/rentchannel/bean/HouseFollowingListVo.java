/*
 * Holds one in-progress follow-up listing from the following search. On click, the list fragment
 * opens h5_url and reads the houseCode from the pageUrl query parameter nested inside it for event
 * logging.
 */
package com.cydetec.link.rentchannel.bean;

import com.cydetec.alliance.common.model.house.CustomerTag;

import java.util.List;

public class HouseFollowingListVo {

    public String bizId;
    public String bizName;
    public String distance;
    public String apartmentCode;
    public String apartmentName;
    public int apartmentType;
    public float area;
    public String face;
    public int floor;
    public int totalFloor;
    public String businessName;
    public int hallNum;
    public int kitchenNum;
    public int roomNum;
    public int toiletNum;
    public float lowestDiscount;
    public String pictures;
    public String h5_url;
    public String rentType;
    public String roomType;
    public int rentCash;
    public String upTime;
    public List<CustomerTag> tags;
}
