/*
 * A generic list adapter with one row layout. It holds a caller-supplied list and reports its
 * size, and getView reuses or inflates the row layout given at construction before handing the row
 * to bindView.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public abstract class ResourceListAdapter<T> extends BaseDataAdapter<T> {
    protected final LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mData;
    private final int mResId;

    public ResourceListAdapter(Context context, int resId) {
        this(context, resId, null);
    }

    public ResourceListAdapter(Context context, int resId, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResId = resId;
        mData = data;
    }

    @Override
    public void setDatas(List<T> datas) {
        // Keeps a reference to the caller's list, so later changes to that list appear on the next
        // redraw. A null list counts as empty.
        mData = datas;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end return null instead of throwing, and bindView then receives
        // that null.
        return getCount() > position ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        AnalyticsEventsBridge.onListAdapterGetView(this, container, position);
        if (view == null) {
            view = mInflater.inflate(mResId, container, false);
        }
        bindView(view, position, getItem(position));

        return view;
    }

    public abstract void bindView(View view, int position, T item);
}
