/*
 * Flattens a list of items into a sectioned list by inserting a null marker before each run of
 * items that share a group title. setDatas builds that flattened list once per call.
 * getItemViewType then treats each null entry as a title row, and getView inflates either the
 * shared title layout or the subclass's row layout, passing real rows to bindView and giving each
 * title row the title of the item that follows it. Only neighbouring titles are compared, so the
 * input must already be ordered by group.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.common.utils.collect.CollectionUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupListAdapter<T> extends BaseDataAdapter<T> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TITLE = 1;
    protected final LayoutInflater mInflater;
    protected Context mContext;
    private List<T> mData;
    private final int mResId;

    public GroupListAdapter(Context context, int resId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResId = resId;
    }

    @Override
    public void setDatas(List<T> list) {
        // The list is rebuilt on every call, so an empty or null input leaves zero rows instead of
        // keeping the old ones. Example: titles A, A, B become null, A, A, null, B.
        mData = new ArrayList<>();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        mData.add(null);//分组
        mData.add(list.get(0));
        for (int i = 1; i < list.size(); i++) {
            if (!TextUtils.equals(getGroupTitle(list.get(i)), getGroupTitle(list.get(i - 1)))) {
                mData.add(null);//分组
            }
            mData.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalyticsEventsBridge.onListAdapterGetView(this, parent, position);
        View result = convertView;
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                if (convertView == null) {
                    result = mInflater.inflate(mResId, parent, false);
                }
                bindView(result, position, getItem(position));
                break;
            case TYPE_TITLE:
                if (convertView == null) {
                    result = mInflater.inflate(R.layout.list_group_title_item, parent, false);
                }
                // A title row is always followed by the item that opened its group, so position +
                // 1 is in range and supplies the title text.
                bindTitleView(result, getItem(position + 1));
                break;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? TYPE_TITLE : TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private void bindTitleView(View view, T item) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(getGroupTitle(item));
    }

    protected abstract void bindView(View view, int position, T item);

    protected abstract String getGroupTitle(T item);
}
