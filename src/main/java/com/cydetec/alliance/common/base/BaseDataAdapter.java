package com.cydetec.alliance.common.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base Adapter of Data.
 *
 * @param <T>    entity type
 */
public abstract class BaseDataAdapter<T> extends BaseAdapter {

    /**
     * Implementations replace the rows shown with the given list.
     */
    public abstract void setDatas(List<T> datas);
}
