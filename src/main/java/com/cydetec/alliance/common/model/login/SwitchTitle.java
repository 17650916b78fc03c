/*
 * Holds a placement key and a title text, parcelled as two strings in key-then-val order.
 */
package com.cydetec.alliance.common.model.login;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchTitle implements Parcelable {
    //  用key来判定 展示在哪里 :  focusSwitches 展示在 聚焦，otherSwitches 展示在聚焦以外
    // val 是展示title
    public String key;
    public String val;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.val);
    }

    /**
     * The only constructor reads from a Parcel, so instances come through CREATOR or from code
     * with protected access rather than from a plain new elsewhere.
     */
    protected SwitchTitle(Parcel in) {
        this.key = in.readString();
        this.val = in.readString();
    }

    public static final Parcelable.Creator<SwitchTitle> CREATOR = new Parcelable.Creator<SwitchTitle>() {
        @Override
        public SwitchTitle createFromParcel(Parcel source) {
            return new SwitchTitle(source);
        }

        @Override
        public SwitchTitle[] newArray(int size) {
            return new SwitchTitle[size];
        }
    };
}
