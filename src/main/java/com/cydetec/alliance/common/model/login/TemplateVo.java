/*
 * Carries a template's id, url, zipUrl, a string-to-string config map, start and end times as
 * longs, a dialog-shown flag and an unZipFilePath between components as a Parcelable. The
 * constants are fixed names: a directory, several .png file names and two colour keys. The map is
 * parcelled by hand as a count followed by key and value strings, so writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class TemplateVo implements Parcelable {

    public static final String DIR_NAME = "android_activityResources";
    public static final String ICON_TAB_HOME = "activityHome.png";
    public static final String ICON_TAB_HOUSE = "activityHouse.png";
    public static final String ICON_TAB_CUSTOMER = "activityCustomer.png";
    public static final String ICON_TAB_IM = "activityIM.png";
    public static final String ICON_TAB_MINE = "activityMine.png";
    public static final String ICON_HOUVER = "activityEntrance.png";
    public static final String ICON_DIALOG_CLOSE = "activityClose.png";
    public static final String ICON_DIALOG_COVER = "activityAlert.png";
    public static final String TAB_NORMAL_COLOR = "tabTitleNormalColor";
    public static final String TAB_SELECTED_COLOR = "tabTitleHighLightColor";

    public String id;
    public String url;
    public String zipUrl;
    public Map<String, String> config;
    public long startTime;
    public long endTime;
    public boolean isDialogShowed;
    public String unZipFilePath;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeString(this.zipUrl);
        // config must be non-null here, since its size is written first; an empty map writes 0 and
        // no pairs. Example: a map with 2 entries writes 2, then key1, value1, key2, value2.
        dest.writeInt(this.config.size());
        for (Map.Entry<String, String> entry : this.config.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // isDialogShowed travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isDialogShowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.unZipFilePath);
    }

    public TemplateVo() {
    }

    protected TemplateVo(Parcel in) {
        this.id = in.readString();
        this.url = in.readString();
        this.zipUrl = in.readString();
        // Reads the count written above and then that many key/value pairs, presizing the HashMap
        // to that count.
        int size = in.readInt();
        this.config = new HashMap<String, String>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.config.put(key, value);
        }
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.isDialogShowed = in.readByte() != 0;
        this.unZipFilePath = in.readString();
    }

    public static final Parcelable.Creator<TemplateVo> CREATOR = new Parcelable.Creator<TemplateVo>() {
        @Override
        public TemplateVo createFromParcel(Parcel source) {
            return new TemplateVo(source);
        }

        @Override
        public TemplateVo[] newArray(int size) {
            return new TemplateVo[size];
        }
    };
}
