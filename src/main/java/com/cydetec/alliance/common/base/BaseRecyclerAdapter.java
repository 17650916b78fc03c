/*
 * RecyclerView adapter base that holds the item list, leaves row binding to bindData and maps
 * clicks back to items. The adapter is itself a View.OnClickListener. It reports a click only for
 * views it has been set on as listener. It finds the row through the RecyclerView given to the
 * constructor and passes that row's position and item to the registered OnItemClickListener.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> implements View.OnClickListener {

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int pos, T data);
    }

    protected List<T> mData;
    protected LayoutInflater mInflater;
    protected final Context mContext;
    protected RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas,RecyclerView recyclerview) {
        // A null list is replaced by an empty one, so an adapter built without data has zero
        // items.
        this.mData = datas == null ? new ArrayList<T>() : datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mRecyclerView = recyclerview;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(E holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    public abstract void bindData(E holder, int pos, T data);

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setData(List<T> data) {
        // Keeps the reference as given. getItemCount treats null as zero.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Walks up from the clicked view to the row that holds it. NO_POSITION, for example during
        // a pending update, is skipped.
        RecyclerView.ViewHolder holder = mRecyclerView.findContainingViewHolder(v);
        int postion = holder.getAdapterPosition();
        if (postion == RecyclerView.NO_POSITION) {
            return;
        }
        // Reports the whole row view, not the child that was clicked, along with the item at that
        // adapter position.
        mOnItemClickListener.onItemClick(holder.itemView, postion, mData.get(postion));
    }
}
