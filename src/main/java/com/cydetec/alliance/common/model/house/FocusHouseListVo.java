/*
 * Pairs a house listing with a focus reason and a selection flag, and treats two entries as equal
 * when their listings share a houseID.
 */
package com.cydetec.alliance.common.model.house;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FocusHouseListVo implements Serializable {
    private static final long serialVersionUID = 6865860240918152195L;
    @SerializedName("focusReason")
    public String focusReason;
    public HouseSourceListVo houseInfo;
    public boolean isChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FocusHouseListVo that = (FocusHouseListVo) o;
        // Both sides need a non-null houseInfo and houseID; focusReason and isChecked are ignored,
        // so a set keeps one entry per house.
        return houseInfo.houseID.equals(that.houseInfo.houseID);
    }

    @Override
    public int hashCode() {
        return houseInfo.houseID.hashCode();
    }

    public FocusHouseListVo(String focusReason, HouseSourceListVo houseInfo, boolean isChecked) {
        this.focusReason = focusReason;
        this.houseInfo = houseInfo;
        this.isChecked = isChecked;
    }

    public FocusHouseListVo() {
    }
}
