/*
 * Parcelable new-house message with eleven fields: ten strings and the int fromType. writeToParcel
 * and the Parcel constructor list them in the same order, from buildingId first to fromType last.
 * A Parcel stores no field names, so adding or moving a field in one method without the other
 * shifts every later value. NewHouseCardBean.transformBean builds these objects through the empty
 * constructor.
 */
package com.cydetec.alliance.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewHouseMsgBean implements Parcelable {
    //楼盘Id
    public String buildingId;
    //楼盘名
    public String buildingName;
    //楼盘图片
    public String buildingImgUrl;
    //楼盘均价
    public String avgPrice;
    //楼盘面积
    public String area;
    //楼盘户型
    public String roomType;
    //楼盘地址
    public String address;
    //楼盘cityCode
    public String cityCode;

    //楼盘名
    public String projectName;
    //楼盘点击后的Url
    public String schemeUrl;
    //楼盘所属的类别
    public int fromType;

    /**
     * Empty constructor for building an instance field by field, as transformBean does.
     */
    public NewHouseMsgBean() {
    }


    /**
     * Must read in exactly the order writeToParcel writes: buildingId, buildingName,
     * buildingImgUrl, avgPrice, area, roomType, address, cityCode, projectName, schemeUrl.
     */
    protected NewHouseMsgBean(Parcel in) {
        buildingId = in.readString();
        buildingName = in.readString();
        buildingImgUrl = in.readString();
        avgPrice = in.readString();
        area = in.readString();
        roomType = in.readString();
        address = in.readString();
        cityCode = in.readString();
        projectName = in.readString();
        schemeUrl = in.readString();
        // The only int; it is read last, matching the final writeInt.
        fromType = in.readInt();
    }


    @Override
    public int describeContents() {
        // No file descriptors are involved, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the same order the Parcel constructor reads; any change here must be mirrored
        // there.
        parcel.writeString(buildingId);
        parcel.writeString(buildingName);
        parcel.writeString(buildingImgUrl);
        parcel.writeString(avgPrice);
        parcel.writeString(area);
        parcel.writeString(roomType);
        parcel.writeString(address);
        parcel.writeString(cityCode);
        parcel.writeString(projectName);
        parcel.writeString(schemeUrl);
        parcel.writeInt(fromType);
    }

    /**
     * Android looks up CREATOR when unparceling; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<NewHouseMsgBean> CREATOR = new Creator<NewHouseMsgBean>() {
        @Override
        public NewHouseMsgBean createFromParcel(Parcel in) {
            return new NewHouseMsgBean(in);
        }

        @Override
        public NewHouseMsgBean[] newArray(int size) {
            return new NewHouseMsgBean[size];

        }
    };
}
