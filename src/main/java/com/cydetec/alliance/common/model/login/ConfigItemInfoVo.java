/*
 * Holds one configurable menu or content entry and carries it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must walk the fields in the same order.
 * That order differs from the declaration order, so a new field has to be added at the same
 * position in both.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigItemInfoVo implements Parcelable {
    public String id;

    public String title;
    public String actionUrl;

    public String img;

    public String remark;

    public String sortNum;

    public String msgKey;

    public String arrangeRemindTime;

    public String md5;
	
	public String hitKey;
	
    public boolean isNew;

    public static final Creator<ConfigItemInfoVo> CREATOR = new Creator<ConfigItemInfoVo>() {
        @Override
        public ConfigItemInfoVo createFromParcel(Parcel in) {
            return new ConfigItemInfoVo(in);
        }

        @Override
        public ConfigItemInfoVo[] newArray(int size) {
            return new ConfigItemInfoVo[size];
        }
    };

    public ConfigItemInfoVo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: id, title, img, actionUrl, sortNum, remark,
     * md5, arrangeRemindTime, the isNew byte, msgKey, hitKey.
     */
    protected ConfigItemInfoVo(Parcel in) {
        id = in.readString();
        title = in.readString();
        img = in.readString();
        actionUrl = in.readString();
        sortNum = in.readString();
        remark = in.readString();
        md5 = in.readString();
        arrangeRemindTime = in.readString();
        // isNew travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isNew = in.readByte() != 0;
        msgKey = in.readString();
		hitKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(actionUrl);
        dest.writeString(sortNum);
        dest.writeString(remark);
        dest.writeString(md5);
        dest.writeString(arrangeRemindTime);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeString(msgKey);
		dest.writeString(hitKey);
    }

    @Override
    public String toString() {
        return "ConfigItemInfoVo{" +
                "img='" + img + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
