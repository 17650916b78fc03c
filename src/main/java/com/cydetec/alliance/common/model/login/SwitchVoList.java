/*
 * Holds three string lists of switches and parcels them in the order common, house, customer.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SwitchVoList implements Parcelable {
    public List<String> common; // 默认 首次展示的
    public List<String> house;  // 工作台开关
    public List<String> customer; // 客源开关

    /**
     * The only constructor reads the lists in the order writeToParcel writes them. A list written
     * as null is read back as null, since writeStringList marks it with -1 and
     * createStringArrayList returns null.
     */
    protected SwitchVoList(Parcel in) {
        this.common = in.createStringArrayList();
        this.house = in.createStringArrayList();
        this.customer = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.common);
        dest.writeStringList(this.house);
        dest.writeStringList(this.customer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SwitchVoList> CREATOR = new Creator<SwitchVoList>() {
        @Override
        public SwitchVoList createFromParcel(Parcel source) {
            return new SwitchVoList(source);
        }

        @Override
        public SwitchVoList[] newArray(int size) {
            return new SwitchVoList[size];
        }
    };
}
