/*
 * Builds and shows a bottom-anchored dialog with a title, a close control and a grid of
 * icon-and-caption entries. The caller configures the builder through chained setters, then calls
 * show, which creates a fresh dialog each time from the current field values. The builder hands
 * the list to the nested adapter, which binds one cell per entry. A tap on a cell goes through the
 * adapter's listener into the builder, which forwards it to the optional callback and dismisses
 * the dialog. The close control calls onCancel and also dismisses.
 */
package com.cydetec.alliance.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.FullyGridLayoutManager;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.List;

public class ImgListDialogBuilder {
    private List<ImgListDialogVo> mDataList;
    private Context mContext;
    private String mTitle;
    /**
     * Number of grid columns; the two-argument constructor sets it to 4.
     */
    private int mSpanCount;

    /**
     * Optional listener; every use in show is null-checked, so the dialog works without one.
     */
    private ImgListDialogCallback mCallback;


    public interface ImgListDialogCallback {
        void onItemClick(View view, int position, ImgListDialogVo vo);
        void onCancel();
    }

    public ImgListDialogBuilder(Context context, List<ImgListDialogVo> dataList) {
        this(context,dataList,4);
    }
    public ImgListDialogBuilder(Context context, List<ImgListDialogVo> dataList,int spanCount) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mSpanCount = spanCount;
    }

    public ImgListDialogBuilder setImgListDialogCallback(ImgListDialogCallback callback) {
        mCallback = callback;
        return this;
    }

    public ImgListDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public void show() {
        // A new dialog is built on every call, so changes to the title, list or callback made
        // between calls take effect on the next show.
        final Dialog dialog = new SafeDialog(mContext, R.style.dialog_at_bottom);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_img_list, null);
        // With a null or empty title the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mTitle)) {
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(mTitle);
        }
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the analytics bridge returns 1, the click is consumed here and neither
                // onCancel nor dismiss runs.
                if(1 == AnalyticsEventsBridge.onViewClick(view,this)){
                    return ;
                }

                if (mCallback != null) {
                    mCallback.onCancel();
                }
                // Dismissal happens whether or not a callback is set.
                dialog.dismiss();
            }
        });

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_img_list);
        // Cells fill rows of mSpanCount columns; for example, 10 entries with 4 columns lay out as
        // rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, mSpanCount));
        ImgListAdapter adapter = new ImgListAdapter(mContext, mDataList);
        adapter.setOnItemClickListener(new ImgListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, ImgListDialogVo vo) {
                if (mCallback != null) {
                    mCallback.onItemClick(view, postion, vo);
                }
                // Choosing an entry always closes the dialog, after the callback has run.
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));

        // A tap outside the dialog neither closes it nor triggers onCancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Runs after show and places the displayed dialog at the bottom of the screen.
        DialogUtils.layoutDialogAtBottom(dialog);
    }


    /**
     * Binds each entry of the list it shares with the builder to one grid cell, and passes cell
     * taps to a single listener.
     */
    private static class ImgListAdapter extends RecyclerView.Adapter<ImgListAdapter.ViewHolder> {

        private Context mContext;
        private List<ImgListDialogVo> mDataList;
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public ImgListAdapter(Context mContext, List<ImgListDialogVo> mDataList) {
            this.mContext = mContext;
            this.mDataList = mDataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialig_bottom_img_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The position and entry are captured at bind time, and the click listener below
            // reports those values.
            final ImgListDialogVo vo = mDataList.get(position);
            holder.mIvIcon.setImageResource(vo.imgRes);
            holder.mTvDescribe.setText(vo.describe);

            // Only an entry whose tag equals this value gets the gray caption color. No other
            // branch sets a color.
            if (TextUtils.equals(vo.tag, "convert_ziroom_gray")) {
                holder.mTvDescribe.setTextColor(mContext.getResources().getColor(R.color.color_ffdadada));
            }

            holder.mLlImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(1 == AnalyticsEventsBridge.onViewClick(v,this)){
                        return ;
                    }

                    // Reports the cell's container view rather than the whole item view, along
                    // with the captured position and entry.
                    onItemClickListener.onItemClick(holder.mLlImg, position, vo);
                }
            });


        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int postion, ImgListDialogVo vo);
        }

        /**
         * Looks up the icon, caption and container views once per inflated cell so later binds can
         * reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView mIvIcon;
            public TextView mTvDescribe;
            public LinearLayout mLlImg;

            public ViewHolder(View view) {
                super(view);
                initView(view);
            }

            private void initView(View view) {
                mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
                mTvDescribe = (TextView) view.findViewById(R.id.tv_describe);

                mLlImg = (LinearLayout) view.findViewById(R.id.ll_img);
            }
        }
    }
}
