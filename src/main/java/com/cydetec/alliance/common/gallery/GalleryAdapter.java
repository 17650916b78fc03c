package com.cydetec.alliance.common.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ImageUtil;
import com.cydetec.alliance.common.view.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * Pages of full-size images, local ("file:///" paths) or remote. With cycle on and two or more
 * images the count is effectively endless and a position maps to image position % size, so
 * ImageBrowser can start size * 10000 pages in and page both ways.
 */
public class GalleryAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<String> mPaths;
    private final boolean mCycle;
    private final PhotoViewAttacher.OnPhotoTapListener mPhotoTapListener;

    public GalleryAdapter(Context context, List<String> paths, boolean cycle,
            PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        mContext = context;
        mPaths = paths;
        mCycle = cycle;
        mPhotoTapListener = photoTapListener;
    }

    @Override
    public int getCount() {
        if (mPaths == null) {
            return 0;
        }
        return mCycle && mPaths.size() > 1 ? Integer.MAX_VALUE : mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageUtil.loadFitCenter(mContext, mPaths.get(position % mPaths.size()), R.drawable.chat_place_default,
                R.drawable.chat_place_default, imageView);
        new PhotoViewAttacher(imageView).setOnPhotoTapListener(mPhotoTapListener);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
