/*
 * Shows a grid of ImageItems in a RecyclerView and reports taps on a cell through Callback. The
 * list arrives through the rx Observer methods: onNext only stores it and onCompleted redraws
 * everything, so new items appear only after completion. Each bound cell is tagged with its item's
 * toString(). That tag is used to find the tapped item, and it also lets an async bitmap listener
 * detect that its cell now shows another item. Items with a local path load straight into the cell
 * and are selectable at once, while items with only a URL stay unselectable until their bitmap
 * arrives.
 */
package com.cydetec.alliance.common.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ImageItem;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.util.LogUtil;
import com.cydetec.imageloader2.config.SingleConfig;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class GalleryImageAdapter extends RecyclerView.Adapter<GalleryImageAdapter.ViewHolder> implements Observer<List<ImageItem>> {
    private static final String TAG = GalleryImageAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Null until onNext delivers a list, and getItemCount reports 0 until then. The reference is
     * stored as given, so updateAndNotifyItem's changes land in the caller's list too.
     */
    List<ImageItem> mImageList;
    Callback mCallback;
    //缓存holder对应的listener
    private Map<ViewHolder, SingleConfig.BitmapListener> holderToListenerMap = new HashMap<>();

    public GalleryImageAdapter(Context context) {
        mContext = context;
    }

    public interface Callback {
        void onItemClick(ImageItem imageItem);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.view_select_picture_griditem, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The item is looked up with the bind position, while the position stored on it comes from
        // getAdapterPosition.
        bindValue(viewHolder, viewHolder.getAdapterPosition(), mImageList.get(position));
    }

    @Override
    public int getItemCount() {
        return mImageList != null ? mImageList.size() : 0;
    }

    @Override
    public void onCompleted() {
        // Only completion triggers a full redraw, so a list delivered by onNext stays unseen until
        // then or until updateAndNotifyItems is called.
        notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, Log.getStackTraceString(e));
    }

    @Override
    public void onNext(List<ImageItem> imageItems) {
        this.mImageList = imageItems;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_pic;
        ImageView iv_selectbox;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_pic = itemView.findViewById(R.id.iv_pic);
            iv_selectbox = itemView.findViewById(R.id.iv_selectbox);

            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the analytics bridge returns 1, the click is consumed and no selection
                    // happens.
                    if (1 == AnalyticsEventsBridge.onViewClick(view, this))
                        return;
                    selectPhoto();
                }
            });

            iv_selectbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (1 == AnalyticsEventsBridge.onViewClick(view, this))
                        return;
                    selectPhoto();
                }
            });
        }

        /**
         * Maps the cell's tag back to an item by comparing it with each item's toString() and
         * reports the first match. With no callback, no tag yet or no match, the tap does nothing.
         * If two items share a toString() value, the earlier one is always reported.
         */
        private void selectPhoto() {
            String imageItemID = (String) itemView.getTag();
            if (mCallback != null && imageItemID != null) {
                int itemCount = mImageList.size();
                for (int i = 0; i < itemCount; i++) {
                    if (imageItemID.equals(mImageList.get(i).toString())) {
                        mCallback.onItemClick(mImageList.get(i));
                        return;
                    }
                }
            }
        }
    }

    private void bindValue(final ViewHolder viewHolder, int position, final ImageItem imageItem) {

        // The tag is set before any loading starts, because selectPhoto and
        // MyBitmapListener.isStale both compare against it.
        imageItem.setNativePosition(position);
        viewHolder.itemView.setTag(imageItem.toString());

        String imagePath = imageItem.getImagePath();
        String imageUrl = imageItem.getImageUrl();

        // A local path takes precedence over a URL when both are set.
        if (!TextUtils.isEmpty(imagePath)) {
            Drawable placeDrawable = mContext.getResources().getDrawable(R.drawable.icon_gridview_picture_normal);
            Drawable errorDrawable = mContext.getResources().getDrawable(R.drawable.icon_gridview_picture_normal);
            ImageUtil.loadCenterCrop(mContext, new File(imagePath), placeDrawable, errorDrawable, viewHolder.iv_pic);
            // Local images are selectable immediately, since their file is loaded straight into
            // iv_pic.
            viewHolder.iv_pic.setClickable(true);
            viewHolder.iv_selectbox.setVisibility(View.VISIBLE);
            viewHolder.iv_selectbox.setClickable(true);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // A new listener per bind remembers the item it was started for and ignores the
            // result once the holder shows another item.
            MyBitmapListener bitmapListener = new MyBitmapListener(viewHolder);
            bitmapListener.boundTag = imageItem.toString();
            // Replaces any earlier listener recorded for this holder, so the map keeps one entry
            // per holder that has been bound with a URL item.
            holderToListenerMap.put(viewHolder, bitmapListener);

            Drawable placeDrawable = mContext.getResources().getDrawable(R.drawable.chat_place_default);
            // Until the download reports success, the cell ignores taps and hides its select box.
            // MyBitmapListener.onSuccess reverses this.
            viewHolder.iv_pic.setClickable(false);
            viewHolder.iv_selectbox.setVisibility(View.GONE);
            viewHolder.iv_selectbox.setClickable(false);
            ImageUtil.loadWithBitmapListener(mContext, imageUrl, placeDrawable, placeDrawable, bitmapListener);
        } else {
            // With neither a path nor a URL, only the default icon is set, and clickability and
            // select-box visibility keep whatever the holder's previous bind left.
            viewHolder.iv_pic.setImageResource(R.drawable.icon_gridview_picture_normal);
        }

        // Runs in every branch, so a recycled holder never keeps the previous item's selection
        // icon.
        viewHolder.iv_selectbox.setImageResource(
                imageItem.isSelected() ? R.drawable.icon_chat_album_selected : R.drawable.icon_chat_album_unselected);
    }

    private static class MyBitmapListener implements SingleConfig.BitmapListener {
        private ViewHolder viewHolder;
        private String boundTag;

        private MyBitmapListener(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        private boolean isStale() {
            // Example: a listener starts with item A's string as boundTag, and the holder is then
            // rebound to item B. The tag is now B's string, so both callbacks return early. A null
            // boundTag always counts as stale.
            return boundTag == null || !boundTag.equals(viewHolder.itemView.getTag());
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            if (isStale()) {
                return;
            }
            viewHolder.iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.iv_pic.setImageBitmap(bitmap);
            viewHolder.iv_pic.setClickable(true);
            viewHolder.iv_selectbox.setVisibility(View.VISIBLE);
            viewHolder.iv_selectbox.setClickable(true);
        }

        @Override
        public void onFail() {
            if (isStale()) {
                return;
            }
            viewHolder.iv_pic.setClickable(false);
            viewHolder.iv_selectbox.setVisibility(View.GONE);
            viewHolder.iv_selectbox.setClickable(false);
        }
    }

    public void updateAndNotifyItems() {
        notifyDataSetChanged();
    }

    public void updateAndNotifyItem(ImageItem imageItem) {
        // indexOf relies on ImageItem.equals, and the item must already be in the list, because an
        // index of -1 would make set throw.
        int index = mImageList.indexOf(imageItem);
        mImageList.set(index, imageItem);
        notifyItemChanged(index);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }
}
