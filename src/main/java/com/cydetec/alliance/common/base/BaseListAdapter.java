/*
 * ArrayAdapter base that serves rows from its own list, set through setDatas, and not from
 * ArrayAdapter's storage. Subclasses build each row in getView, and getCount and getItem read the
 * list given to setDatas. The helpers let a row hide a view or widen its divider when it is the
 * last row.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.cydetec.common.utils.device.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<D> extends ArrayAdapter<D> {
    private List<D> mInfos = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected Context context;

    public BaseListAdapter(Context context) {
        // The built-in layout id only satisfies the super constructor. Rows come from the
        // subclass's getView.
        super(context, android.R.layout.simple_list_item_2);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        // A null list, possible after setDatas(null), counts as zero rows.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public D getItem(int position) {
        // A null or empty list, or an index past the end, returns null instead of throwing.
        if (mInfos == null
                || mInfos.isEmpty()
                || position >= mInfos.size()) {
            return null;
        }
        return mInfos.get(position);
    }

    public void setDatas(List<D> infos) {
        // Keeps the caller's list reference itself, not a copy, and refreshes the views.
        mInfos = infos;
        notifyDataSetChanged();
    }

    public List<D> getDatas() {
        return mInfos;
    }


    public void hideLastPositionView(int position, View v) {// 最后一项时 隐藏 其View
        // Hides v on the last row and shows it on every other row, so recycled views reset.
        if (position == getCount() - 1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    public void lastPositionDividerFull(int position, View v, int marginLeft) {// 最后一项时，分割线
        // 长度全屏
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 0.6f));
        if (position == getCount() - 1) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(marginLeft, 0, 0, 0);
        }
        v.setLayoutParams(lp);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T findViewById(View view, int id) {
        return ((T) view.findViewById(id));
    }
}
