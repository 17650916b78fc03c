/*
 * Holds one apartment entry from the central-resource search, with its nested layouts. The fields
 * are public, are read directly and carry no name annotations, so under Gson-style parsing each
 * field name must match its response key.
 */
package com.cydetec.link.rentchannel.bean;

import com.cydetec.alliance.common.model.house.CustomerTag;

import java.util.List;

/**
 * 公寓中央资源vo
 */
public class HouseCentralListVo {

    public String bizId;
    public String bizName;
    public String distance;
    public String apartmentCode;
    public String apartmentName;
    public int apartmentType;
    public float lowestDiscount;
    public String pictures;
    public String h5_url;
    public int layoutNum;
    public List<CustomerTag> tags;
    public List<ApartmentLayout> layouts;

    /**
     * One layout of the apartment. Area and price each come as a minimum and maximum pair, so a
     * layout covers a range rather than a single value.
     */
    public static class ApartmentLayout {

        public float rentMaxArea;
        public float rentMinArea;
        public String windowType;
        public int roomNum;
        public int hallNum;
        public int kitchenNum;
        public int toiletNum;
        public String layoutName;
        public String layoutCode;
        public String layoutIndex;
        public float maxPrice;
        public float minPrice;
        public String toiletType;
        public int rentRooms;
    }
}
