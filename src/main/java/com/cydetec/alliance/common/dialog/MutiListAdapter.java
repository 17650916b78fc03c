/*
 * List adapter for a multi-select dialog that shows one text row per string and colors a row as
 * selected when its trimmed text appears in a separate list of current items. Both the data and
 * the current items can be replaced at any time, and each replacement triggers a redraw. Rows are
 * inflated from the module's own layout and recycled through a holder stored in the view tag.
 */
package com.cydetec.alliance.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.common.utils.base.StringUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class MutiListAdapter extends ArrayAdapter<String> {

    protected Context         context;
    protected LayoutInflater  mInflater;
    /**
     * Starts as an empty list; setDatas may replace it with null, which getCount treats as zero
     * rows.
     */
    private List<String> mInfos = new ArrayList<>();
    private List<String>      mCurrentItems;

    public MutiListAdapter(Context context) {
        // The platform layout given to the superclass is not used for rows, because getView
        // inflates its own layout.
        super(context, android.R.layout.simple_list_item_2);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null for an empty list or a position past the end; for example, with 3 items,
        // position 3 gives null.
        if (mInfos != null && !mInfos.isEmpty() && position < mInfos.size()) {
            return mInfos.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, so ids change when the data changes.
        return position;
    }

    public void setDatas(List<String> tempInfos) {
        mInfos = tempInfos;
        notifyDataSetChanged();
    }
    public List<String> getDatas() {
        return mInfos;
    }
    /**
     * The list is read on every getView, so the highlight follows its contents each time the rows
     * redraw.
     */
    public void setCurrentItems(List<String> currItems){
        mCurrentItems = currItems;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnalyticsEventsBridge.onListAdapterGetView(this, parent, position);
        ItemHolder holder;

        // A new row inflates its layout and caches the holder in the tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dialog_base_list_item, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.tv_item.setText(StringUtil.trim(item));
        // Both branches set a color, so a recycled row never keeps the highlight of the item it
        // showed before.
        if(mCurrentItems != null && mCurrentItems.contains(StringUtil.trim(item))){
            holder.tv_item.setTextColor(UIUtils.getColor(R.color.main_color));
        }else{
            holder.tv_item.setTextColor(UIUtils.getColor(R.color.new_mid_black));
        }

        return convertView;
    }

    private static class ItemHolder {

        public TextView tv_item;

        public ItemHolder(View view) {
            tv_item = (TextView) view.findViewById(R.id.tv_item);
        }
    }

}
