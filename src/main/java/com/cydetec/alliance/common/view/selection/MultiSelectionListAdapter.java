/*
 * Binds the right-hand list of a two-level selector in a RecyclerView. Each row shows a label from
 * the parent adapter's mItems and reflects the matching mStatus flag through its text selected
 * state and an indicator view. Clicks on every row go to this adapter as their
 * View.OnClickListener, which leaves the selection handling to MultiChoiceItemListAdapter.
 */
package com.cydetec.alliance.common.view.selection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;

/**
 * 两级选择器的右侧列表对应的Adapter
 */

public class MultiSelectionListAdapter extends MultiChoiceItemListAdapter<MultiSelectionListAdapter.MultiSelectionViewHolder> {
    private LayoutInflater mLayoutInflater;

    public MultiSelectionListAdapter(RecyclerView recyclerView, String[] strings, OnItemSelectedListener onItemSelectedListener) {
        super(recyclerView, strings, onItemSelectedListener);
        mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Override
    public MultiSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.filter_second_item, parent, false);
        itemView.setOnClickListener(this);
        return new MultiSelectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MultiSelectionViewHolder holder, int position) {
        holder.mTextView.setText(mItems[position]);
        holder.setSelected(mStatus[position]);
    }

    public class MultiSelectionViewHolder extends ItemViewHolder {
        private View mIndicator;
        private TextView mTextView;

        public MultiSelectionViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            mIndicator = itemView.findViewById(R.id.indicator);
        }

        /**
         * Selected rows show the indicator. Unselected rows hide it with INVISIBLE, so the row
         * keeps its layout space.
         */
        @Override
        public void setSelected(boolean selected) {
            mTextView.setSelected(selected);
            mIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
