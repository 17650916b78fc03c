/*
 * Describes a property listing card. Gson can read it from JSON with either camelCase or
 * snake_case keys. It can be turned into the IM SDK's SecondHandHouseCardBean for chat. The
 * instance method calls the static converter. The converter copies the fields and trims the
 * strings. It scales the price for every delType except 2. It also maps the text sales status onto
 * a number.
 */
package com.cydetec.alliance.common.newim;

import com.google.gson.annotations.SerializedName;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.im.bean.msg.SecondHandHouseCardBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 楼盘卡片
 */

public class HouseCardBean implements Serializable {
    // 楼盘在售
    public static final String HOUSE_STATUS_SELLING = "zai_shou";
    // 楼盘已售罄
    public static final String HOUSE_STATUS_SOLD = "yi_shou";
    // 楼盘停售
    public static final String HOUSE_STATUS_STOP_SELLING = "ting_shou";
    private static final long serialVersionUID = 655068281021744266L;
    /**
     * value is the key Gson writes; on reading it also accepts house_code in its place.
     */
    @SerializedName(alternate = "house_code", value = "houseCode")
    public String houseCode; //楼盘标识
    public String kv_house_type; //楼盘状态，是否正在售卖
    @SerializedName(alternate = {"house_type", "houseType"}, value = "delType")
    public int delType;    //楼盘dealType
    public String title;      //楼盘名
    public double area;   //私有属性
    public String communityName; //小区名
    public String orientation;//朝向   私有属性
    @SerializedName(alternate = "blueprint_bedroom_num", value = "bedroomAmount")
    public int bedroomAmount; //室
    @SerializedName(alternate = "blueprint_hall_num", value = "parlorAmount")
    public int parlorAmount; //厅
    public int toiletAmount;  //卫
    public int cookroomAmount;//厨
    @SerializedName(alternate = "cover_pic", value = "coverPic")
    public String coverPic; //图片url
    /**
     * Read from the totalPrice key; the converter treats it as units of ten thousand unless
     * delType is 2.
     */
    @SerializedName("totalPrice")
    public int price;     //总价  私有属性
    @SerializedName(alternate = "m_url", value = "mUrl")
    public String mUrl;      //楼盘/房源链接

    /**
     * 楼盘dealType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DEL_TYPE {
    }

    public SecondHandHouseCardBean transformIMHouseCardBean() {
        return transformIMHouseCardBean(this);
    }

    /**
     * Returns null for a null card, so callers of either overload must check the result.
     */
    public static SecondHandHouseCardBean transformIMHouseCardBean(HouseCardBean cardBean) {
        if (cardBean == null) {
            return null;
        }
        SecondHandHouseCardBean shHouseCardBean = new SecondHandHouseCardBean();
        shHouseCardBean.area = cardBean.area;
        shHouseCardBean.houseBedroomCount = cardBean.bedroomAmount;
        shHouseCardBean.houseCode = cardBean.houseCode;
        shHouseCardBean.houseType = cardBean.delType;
        shHouseCardBean.houseHallCount = cardBean.parlorAmount;
        shHouseCardBean.houseImgUrl = StringUtil.trim(cardBean.coverPic);
        shHouseCardBean.houseName = StringUtil.trim(cardBean.title);
        shHouseCardBean.orientation = StringUtil.trim(cardBean.orientation);
        // delType 为 2 以外时价格以万为单位，换算为元
        if (cardBean.delType == 2) {
            shHouseCardBean.price = cardBean.price;
        } else {
            // For example, a price of 350 with delType 1 becomes 3,500,000; the multiplication is
            // done in int, so prices above 214748 overflow.
            shHouseCardBean.price = cardBean.price * 10000;
        }
        shHouseCardBean.schemeUrl = StringUtil.trim(cardBean.mUrl);
        // The blank check also keeps a null string out of the switch, which would throw
        // NullPointerException. zai_shou maps to 1, yi_shou to 2 and ting_shou to 3. A blank or
        // unknown status leaves houseState at the new object's default.
        if (!StringUtil.isBlanks(cardBean.kv_house_type)) {
            switch (cardBean.kv_house_type) {
                case HOUSE_STATUS_SELLING:
                    shHouseCardBean.houseState = 1;
                    break;
                case HOUSE_STATUS_STOP_SELLING:
                    shHouseCardBean.houseState = 3;
                    break;
                case HOUSE_STATUS_SOLD:
                    shHouseCardBean.houseState = 2;
                    break;
            }
        }
        return shHouseCardBean;
    }

}
