/*
 * Binds a row's position and data to a click on one of its child views, then forwards that click
 * with the clicked view to the shared OnItemClickListener. This lets callers tell sub-view clicks
 * apart from row clicks.
 */
package com.cydetec.alliance.common.itf;

import android.view.View;

import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * <li>desc: 用于区分子view 和item 的点击事件</li>
 */
public class SubOnItemClickListener implements View.OnClickListener {

    public int mPosition;
    public Object mItem;
    public OnItemClickListener mItemClickListener;

    public SubOnItemClickListener(int position, Object data, OnItemClickListener itemClickListener) {
        mPosition = position;
        mItem = data;
        mItemClickListener = itemClickListener;
    }
    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) return;

        // With a null listener, the click does nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mPosition, mItem, v);
        }
    }
}
