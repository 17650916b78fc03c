/*
 * ArrayAdapter subclass that keeps its rows in its own mInfos list and overrides count, item, id
 * and view to read from it. getView inflates a row or reuses one with an ItemHolder in its tag,
 * shows the trimmed text that subclasses derive in getItemData, and colors the row at
 * currentPosition with the main color and every other row mid-black. BaseDialog sets the
 * highlighted position and the data.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框列表adapter
 */

public abstract class BaseDialogListAdapter<D> extends ArrayAdapter<D> {
    protected LayoutInflater mInflater;
    protected Context context;
    /**
     * -1 highlights no row, because positions start at 0.
     */
    public int currentPosition = -1;
    /**
     * Starts empty, so getCount is 0 until setDatas is called; passing null to setDatas also makes
     * the count 0.
     */
    private List<D> mInfos = new ArrayList<>();

    public BaseDialogListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public D getItem(int position) {
        // Returns null for a null or empty list, or for a position at or past the end.
        if (mInfos == null || mInfos.isEmpty() || position >= mInfos.size()) {
            return null;
        }
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setDatas(List<D> datas) {
        // Stores the caller's list reference, not a copy, so later edits to that list show up at
        // the next refresh.
        mInfos = datas;
        notifyDataSetChanged();
    }

    public List<D> getDatas() {
        return mInfos;
    }


    /**
     * 获取条目显示的文本
     *
     * @param itemData
     * @return
     */
    protected abstract String getItemData(D itemData);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Analytics hook, called before each row is bound.
        AnalyticsEventsBridge.onListAdapterGetView(this, parent, position);
        ItemHolder itemHolder;
        // A new row is inflated only when no recycled view is offered; a recycled row already
        // carries its holder in its tag.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.dialog_base_list_item, parent, false);
            itemHolder = new ItemHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        itemHolder.tv_item.setText(StringUtil.trim(getItemData(getItem(position))));
        // With currentPosition 2, the third row gets main_color and all other rows get
        // new_mid_black.
        if (currentPosition == position) {
            itemHolder.tv_item.setTextColor(UIUtils.getColor(R.color.main_color));
        } else {
            itemHolder.tv_item.setTextColor(UIUtils.getColor(R.color.new_mid_black));
        }

        return convertView;
    }

    /**
     * Caches the row's views in the tag so that rebinding avoids repeated findViewById calls.
     */
    public static class ItemHolder {
        public LinearLayout ll_item;
        public TextView tv_item;

        public ItemHolder(View view) {
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
        }
    }
}
