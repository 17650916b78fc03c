/*
 * Parcelable orientation entry made of a code and a description. Equality and hashing use only
 * code, so two entries with the same code and different desc count as the same. writeToParcel and
 * the Parcel constructor must keep code before desc, because a Parcel returns values in the order
 * they were written.
 */
package com.cydetec.alliance.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 朝向
 */
public class HouseOrientation implements Parcelable {
    public String code;//编码
    public String desc;//描述

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HouseOrientation that = (HouseOrientation) obj;
        return this.code.equals(that.code);
    }

    @Override
    public int hashCode() {
        // Matches equals: entries with the same code get the same hash, and a null code hashes to
        // 0.
        return code != null ? code.hashCode() : 0;
    }

    /*****以下为Parcelable****/

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.desc);
    }

    /**
     * Sets both fields directly; no check is made on either value.
     */
    public HouseOrientation(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Reads in the order writeToParcel writes: code, then desc.
     */
    protected HouseOrientation(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<HouseOrientation> CREATOR = new Creator<HouseOrientation>() {
        @Override
        public HouseOrientation createFromParcel(Parcel source) {
            return new HouseOrientation(source);
        }

        @Override
        public HouseOrientation[] newArray(int size) {
            return new HouseOrientation[size];
        }
    };
}
