/*
 * Pairs an integer key with a string value and passes the pair between Android components as a
 * Parcelable.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchModeItemVo implements Parcelable {
    public int key;        // 1 代表 仅代理人  2 代表 全员
    public String val;     // 是否切换和、、、

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes key as an int before val as a string; the Parcel constructor reads in this same
        // order, and swapping either side would misread the data.
        dest.writeInt(this.key);
        dest.writeString(this.val);
    }

    public SwitchModeItemVo() {
    }

    protected SwitchModeItemVo(Parcel in) {
        this.key = in.readInt();
        this.val = in.readString();
    }

    public static final Parcelable.Creator<SwitchModeItemVo> CREATOR = new Parcelable.Creator<SwitchModeItemVo>() {
        @Override
        public SwitchModeItemVo createFromParcel(Parcel source) {
            return new SwitchModeItemVo(source);
        }

        @Override
        public SwitchModeItemVo[] newArray(int size) {
            return new SwitchModeItemVo[size];
        }
    };
}
