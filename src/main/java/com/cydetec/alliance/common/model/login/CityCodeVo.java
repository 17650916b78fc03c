/*
 * Holds a city code and its name, and carries them across Android components as a Parcelable:
 * writeToParcel writes code then name, and the protected constructor reads them back in that
 * order.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class CityCodeVo implements Parcelable {

    public String code; //  城市code：BJ
    public String name;    // 对应城市名称：北京

    public CityCodeVo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    /**
     * The read order must match the write order above; swapping the two reads would swap code and
     * name.
     */
    protected CityCodeVo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<CityCodeVo> CREATOR = new Creator<CityCodeVo>() {
        @Override
        public CityCodeVo createFromParcel(Parcel source) {
            return new CityCodeVo(source);
        }

        @Override
        public CityCodeVo[] newArray(int size) {
            return new CityCodeVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
