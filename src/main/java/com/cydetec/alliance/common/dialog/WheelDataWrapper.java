/*
 * Abstract holder for the two-level wheel data that WheelChooseDialog reads. Subclasses keep the
 * source object given to setOriginData and must fill mGroupViewList and mChildViewList before the
 * dialog is created. Both getters return the stored lists themselves.
 */
package com.cydetec.alliance.common.dialog;

import java.util.ArrayList;

/**
 * 上下联的选项数据
 * 主要是实现获取数据
 */

public abstract class WheelDataWrapper<T> implements IWheelDataCreator<T> {
    protected T mOriginData;
    private static final String TAG = "WheelDataWrapper";


    //上联的数据
    protected ArrayList<String> mGroupViewList;
    //下联选择的数据集
    protected ArrayList<ArrayList<String>> mChildViewList;


    protected ArrayList<String> getGroupList() {
        return mGroupViewList;
    }

    protected ArrayList<ArrayList<String>> getChildList() {
        return mChildViewList;
    }

    @Override
    public void setOriginData(T originData) {
        mOriginData = originData;
    }
}
