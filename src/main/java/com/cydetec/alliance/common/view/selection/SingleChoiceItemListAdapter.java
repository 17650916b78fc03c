package com.cydetec.alliance.common.view.selection;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * @description:单选列表
 */

public abstract class SingleChoiceItemListAdapter<T extends ItemViewHolder> extends RecyclerView.Adapter<T> implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    protected String[] mItems;
    /**
     * -1 means no row is selected.
     */
    protected int mSelectedIndex = -1;
    /**
     * The holder last bound to each position; subclasses put it in onBindViewHolder.
     */
    protected SparseArray<T> holderMap = new SparseArray<T>();
    private ListClickListener mListener;

    public SingleChoiceItemListAdapter(RecyclerView recyclerView, String[] items, ListClickListener listener) {
        mRecyclerView = recyclerView;
        mItems = items;
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Subclasses must set this adapter as the click listener on each row; the adapter position
        // picks the row. The listener hears every tap, also on the row already selected.
        T holder = (T) mRecyclerView.findContainingViewHolder(v);
        if (holder == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position != mSelectedIndex) {
            performItemSelected(mSelectedIndex, false);
        }
        mSelectedIndex = position;
        holder.setSelected(true);
        mListener.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    /**
     * Shows the state on the row bound to the position, if it is bound now; rows bound later read
     * mSelectedIndex. Positions without a row, such as -1, are ignored.
     */
    protected void performItemSelected(int position, boolean selected) {
        T holder = holderMap.get(position);
        if (holder != null && holder.getAdapterPosition() == position) {
            holder.setSelected(selected);
        }
    }

    /**
     * Only sets the index without notifying, so it should be called before the rows are bound;
     * -1 selects nothing.
     */
    public void setInitSelected(int index) {
        mSelectedIndex = index;
    }

    public interface ListClickListener {
        void onItemClick(int position);
    }
}
