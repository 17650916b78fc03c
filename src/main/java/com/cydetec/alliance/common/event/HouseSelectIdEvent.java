/*
 * Event that carries a list of selected house ids and a type flag, FROM_INTEREST or
 * FROM_COLLECTION. It can join the ids into one string.
 */
package com.cydetec.alliance.common.event;

import com.cydetec.common.utils.collect.CollectionUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;

/**
 * Des: 房源选择id回调事件
 */

public class HouseSelectIdEvent {
    private ArrayList<String> mHouseIdList;
    private int type;

    public HouseSelectIdEvent(ArrayList<String> houseIdList) {
        mHouseIdList = houseIdList;
    }

    public ArrayList<String> getHouseIddList() {
        return mHouseIdList;
    }

    /**
     * Type is a source-only marker that documents the allowed values; it does not check them at
     * runtime.
     */
    @Type
    public void setType(int type) {
        this.type = type;
    }

    @Type
    public int getType() {
        return type;
    }

    public static final int FROM_INTEREST = 0;
    public static final int FROM_COLLECTION = 1;

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface Type {
    }

    public String getHouseIdStr(char splitChar) {
        // A null or empty list gives "".
        if (CollectionUtil.isEmpty(mHouseIdList)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String houseId : mHouseIdList) {
            // A separator follows every id, including the last, so ["a", "b"] with ',' gives
            // "a,b,".
            stringBuilder.append(houseId).append(splitChar);
        }

        return stringBuilder.toString();
    }

    public String getHouseIdStr() {
        return getHouseIdStr(',');
    }
}
