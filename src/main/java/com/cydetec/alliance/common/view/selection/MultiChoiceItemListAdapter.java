/*
 * Base RecyclerView adapter for multi-select lists. It keeps one boolean per item and toggles it
 * when an item view that uses this adapter as its click listener is tapped. Subclasses create and
 * bind the holders, and the listener hears each toggle.
 */
package com.cydetec.alliance.common.view.selection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @description:多选列表
 */

public abstract class MultiChoiceItemListAdapter<T extends ItemViewHolder> extends RecyclerView.Adapter<T> implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    protected String[] mItems;
    protected boolean[] mStatus;
    private OnItemSelectedListener mListener;

    public MultiChoiceItemListAdapter(RecyclerView recyclerView, String[] items, OnItemSelectedListener listener) {
        mRecyclerView = recyclerView;
        mItems = items;
        mListener = listener;
        mStatus = new boolean[mItems.length];
    }

    @Override
    public void onClick(View v) {
        // Clicks from views that are not inside a holder, or whose holder has no adapter position,
        // are ignored.
        ItemViewHolder holder = (ItemViewHolder) mRecyclerView.findContainingViewHolder(v);
        if (holder == null) {
            return;
        }
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        mStatus[position] = !mStatus[position];
        holder.setSelected(mStatus[position]);
        mListener.onItemSelected(position, mStatus[position]);
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    /**
     * Replaces the items and clears every selection.
     */
    public void updateItems(String[] items) {
        mItems = items;
        mStatus = new boolean[mItems.length];
        notifyDataSetChanged();
    }

    /**
     * Only changes the flag; no notify call is made, so a visible row shows the change after its
     * next bind.
     */
    public void setInitSelectedItem(int i, boolean select) {
        mStatus[i] = select;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(int index, boolean selected);
    }
}
