/*
 * Holds one house listing as Gson maps it from JSON: identity, room counts, area, floors, prices,
 * tags, status and title-deed data, plus integer codes for status, price trend and VR display.
 */
package com.cydetec.alliance.common.model.house;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

@SuppressWarnings("unused")
public class HouseSourceListVo implements Serializable {
    private static final long serialVersionUID = -8329294078549368717L;

    /**
     * 状态
     */
    public static final int LABEL_NONE = 0;// 未挂牌
    public static final int LABEL_OUT = 1;// 未租售
    public static final int LABEL_HOST = 2;// 自住
    public static final int LABEL_DEAL = 3;// 已成交
    public static final int LABEL_OVERDUE = 4;// 已过期

    public static final int PRICE_FALL = -1;// 降价
    public static final int PRICE_FLAT = 0;// 平价
    public static final int PRICE_RISE = 1;// 涨价

    public static final int SHOW_VR_PIC = 1;// VR状态 1-有vr

    /**
     * These marker annotations exist only in source and are dropped at compile time; they hold no
     * value list, so the fields tagged with them take any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface HouseStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface PriceTrend {
    }

    /**
     * 成交类型
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    private @interface DelType {
    }

    /**
     * Holds a ready-made text and a color for showing the latest visit.
     */
    public static class RecentVisitTime implements Serializable {
        private static final long serialVersionUID = 717536715997499503L;
        public String text;
        public String color;
    }

    /**
     * Gson reads the id from either "id" or "houseId" and always writes it back as "id".
     */
    @SerializedName(value = "id", alternate = "houseId")
    public String houseID;//房子的id 用于进入详情界面
    public String name;
    @SerializedName("img")
    public String imgUrl;// 小图;
    public String createTime;
    public String floor;// 楼层信息;
    public String floorInfo;//  （低楼层）;
    /**
     * The JSON keys here differ from the field names, such as "face" for orientation and
     * "bedroomAmount" for bedroomCount; renaming a field is fine, but changing a key breaks
     * parsing.
     */
    @SerializedName("face")
    public String orientation; // 面对方向;
    @SerializedName("tags")
    public List<CustomerTag> tags;
    public String mUrl;//  URL地址 vr
    public String totalFloor;// 总楼层 个数;

    public double area; // 面积;
    @SerializedName("bedroomAmount")
    public int bedroomCount; // 卧室数量;
    @SerializedName("parlorAmount")
    public int parlorCount; // 客厅数量;
    @SerializedName("cookroomAmount")
    public int kitchenCount; // 厨房数量;
    @SerializedName("toiletAmount")
    public int toiletCount; // 卫生间数量;

    public float price;// 售价;        //当地币种的售价

    public @PriceTrend
    int priceTrend;// 价格走势  -1：降价 0：平 1：涨价
    public @DelType
    int delType;// 经纪人成交房源
    public float totalPrice; // 价格;
    @Deprecated
    public int showingCount; //带看次数
    @SerializedName("bookshowInfo")
    public String bookShowInfo; // 可预约带看信息

    public boolean isFocus;//关注 true
    public boolean sharePermission;
    public @HouseStatus int status;//卖状态
    public String holderName;
    public RecentVisitTime recentVisitTime;//最近带看时间

    //产证相关
    public int systemStart; //该房子权证是否启动
    public String holderId;//管理号 （产证启动的条件）
    public int vrStatus;//VR状态 1-有vr

    /**
     * True only when vrStatus equals SHOW_VR_PIC (1); 0 or any other code gives false.
     */
    public boolean isShowVrPic() {
        return vrStatus == SHOW_VR_PIC;
    }
}
