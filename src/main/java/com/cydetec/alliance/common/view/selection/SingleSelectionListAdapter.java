/*
 * A single-choice RecyclerView adapter that inflates each row from the layout the caller gives,
 * binds its title and shows the base class's mSelectedIndex when a row is bound. Taps go through
 * the base class onClick; setCurSelected moves the selection from code and updates the rows that
 * are bound now.
 */
package com.cydetec.alliance.common.view.selection;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.R;

/**
 * 单选列表的Adapter，每行用传入的布局（需含R.id.text，可选R.id.indicator）
 */

public class SingleSelectionListAdapter extends SingleChoiceItemListAdapter<SingleSelectionListAdapter.SingleSelectionViewHolder> {
    private LayoutInflater mLayoutInflater;
    private int mItemLayoutRes;

    public SingleSelectionListAdapter(RecyclerView recyclerView, int itemLayoutRes, String[] items, ListClickListener listener) {
        super(recyclerView, items, listener);
        mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        mItemLayoutRes = itemLayoutRes;
    }

    @Override
    public SingleSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row reports its clicks to this adapter.
        View itemView = mLayoutInflater.inflate(mItemLayoutRes, parent, false);
        itemView.setOnClickListener(this);
        return new SingleSelectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SingleSelectionViewHolder holder, int position) {
        holder.mTextView.setText(mItems[position]);
        // Selection is read again on each bind, so a recycled row never keeps another position's
        // state.
        holder.setSelected(mSelectedIndex == position);
        // Recorded so performItemSelected can reach this row later without a rebind.
        holderMap.put(position, holder);
    }

    /**
     * Selects the row at the index and shows it at once, without calling the listener.
     */
    public void setCurSelected(int index) {
        // Clears the old row first; performItemSelected ignores -1 and positions with no row bound
        // now.
        performItemSelected(mSelectedIndex, false);
        mSelectedIndex = index;
        performItemSelected(index, true);
    }

    /**
     * Static and public, so SelfdesignSelectionListAdapter can reuse it for its normal rows.
     */
    public static class SingleSelectionViewHolder extends ItemViewHolder {
        public TextView mTextView;
        private View mIndicator;

        public SingleSelectionViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text);
            mIndicator = itemView.findViewById(R.id.indicator);
        }

        @Override
        public void setSelected(boolean selected) {
            mTextView.setSelected(selected);
            if (mIndicator != null) {
                // INVISIBLE rather than GONE keeps the indicator's space, so the text does not
                // shift when the selection changes.
                mIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
