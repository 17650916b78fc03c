/*
 * A single-choice list of the given titles with one extra trailing row that holds min and max
 * fields, a unit label and a confirm button. Normal rows reuse SingleSelectionViewHolder and send
 * taps to the base class onClick, which moves mSelectedIndex. The custom row moves the selection
 * only through its confirm button: onSureClick validates the text with
 * SelfDesignListPopWindowFactory.checkRange and then selects the trailing index. Both row kinds
 * share mSelectedIndex and holderMap from the base class, so one selection spans the titles and
 * the custom row.
 */
package com.cydetec.alliance.common.view.selection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 单选列表，最后一行为自定义的数值范围（最小值、最大值、确定）
 */
public class SelfdesignSelectionListAdapter extends SingleChoiceItemListAdapter<ItemViewHolder> {
    /**
     * View types from getItemViewType; only the trailing position is TYPE_SELF_DESIGN.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SELF_DESIGN = 1;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Bounds handed to checkRange for validating the typed values; they are not the user's
     * entries.
     */
    private int mMin;
    private int mMax;
    private String mUnit;
    private OnSelfDesignCompletedListener mSelfDesignListener;

    public SelfdesignSelectionListAdapter(RecyclerView recyclerView, String[] titles, int min, int max, String unit, ListClickListener listener, OnSelfDesignCompletedListener selfDesignListener) {
        super(recyclerView, titles, listener);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mMin = min;
        mMax = max;
        mUnit = unit;
        mSelfDesignListener = selfDesignListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Positions 0 to titles.length - 1 are normal rows; the one trailing position is the
        // custom range row.
        if (viewType == TYPE_NORMAL) {
            View view = mLayoutInflater.inflate(R.layout.popwindow_list_item, parent, false);
            // Only normal rows get this listener, so a tap on the custom row outside its button
            // selects nothing.
            view.setOnClickListener(this);
            return new SingleSelectionListAdapter.SingleSelectionViewHolder(view);
        } else {
            return new SelfDesignViewHolder(mLayoutInflater.inflate(R.layout.self_design_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The custom holder has no title to bind, but both kinds still get their selection state
        // and a holderMap entry, so performItemSelected can later reach either one.
        if (holder instanceof SingleSelectionListAdapter.SingleSelectionViewHolder) {
            ((SingleSelectionListAdapter.SingleSelectionViewHolder) holder).mTextView.setText(mItems[position]);
        }
        holder.setSelected(mSelectedIndex == position);
        holderMap.put(position, holder);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 titles, positions 0 to 2 are TYPE_NORMAL and position 3 is TYPE_SELF_DESIGN.
        return position < mItems.length ? TYPE_NORMAL : TYPE_SELF_DESIGN;
    }

    @Override
    public int getItemCount() {
        // One more than the titles, for the trailing custom range row.
        return mItems.length + 1;
    }

    /**
     * Checks run in order: empty min, empty max, bounds, then min not above max. Each failure
     * shows a toast and keeps the current selection.
     */
    private void onSureClick(String minText, String maxText) {
        int[] range = SelfDesignListPopWindowFactory.checkRange(mContext, minText, maxText, mMin, mMax);
        // A null range ends here with the selection and the listener untouched.
        if (range == null) {
            return;
        }
        int min = range[0];
        int max = range[1];
        // The custom row becomes the selection: its index is the number of titles.
        performItemSelected(mSelectedIndex, false);
        mSelectedIndex = mItems.length;
        performItemSelected(mSelectedIndex, true);
        // The listener receives the numbers checkRange returned, not the raw field text.
        mSelfDesignListener.onSelfDesignCompleted(min, max);
    }

    /**
     * Inner rather than static, because it reads mUnit and calls onSureClick on the adapter.
     */
    public class SelfDesignViewHolder extends ItemViewHolder {
        private EditText mMinEditText;
        private EditText mMaxEditText;

        public SelfDesignViewHolder(View itemView) {
            super(itemView);
            mMinEditText = (EditText) itemView.findViewById(R.id.min);
            mMaxEditText = (EditText) itemView.findViewById(R.id.max);
            TextView unitView = (TextView) itemView.findViewById(R.id.tv_unit);
            unitView.setText(mUnit);
            itemView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the bridge call returns 1, the tap is not handled here.
                    if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                        return;
                    }
                    onSureClick(mMinEditText.getText().toString(), mMaxEditText.getText().toString());
                }
            });
        }

        @Override
        public void setSelected(boolean selected) {
            // The whole row view takes the state, unlike normal rows, which mark their text and
            // indicator.
            itemView.setSelected(selected);
        }
    }

    public interface OnSelfDesignCompletedListener {
        void onSelfDesignCompleted(int min, int max);
    }
}
