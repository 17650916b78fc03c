/*
 * Stand-in for the maker's common UI library: its photo preview page, a support Fragment that
 * pages through image addresses, loading each one through the image loader.
 */
package com.cydetec.common.ui.gallery.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydetec.imageloader2.config.SingleConfig;
import com.cydetec.imageloader2.loader.LJImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewFragment extends Fragment {

    private static final String ARG_IMAGES = "images";
    private static final String ARG_INDEX = "index";
    private static final String ARG_SCALE_TYPE = "scale_type";

    private ViewPager mPager;
    private OnPictureSizeListener mPictureSizeListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Chooses the scale type of a page once its picture has loaded.
     */
    public interface OnPictureSizeListener {
        ImageView.ScaleType onLoadPicture(Bitmap bitmap);
    }

    /**
     * @param index one-based: 1 opens the first image
     */
    public static PhotoPreviewFragment newInstance(List<String> images, int index, ImageView.ScaleType scaleType) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_IMAGES, new ArrayList<>(images));
        args.putInt(ARG_INDEX, index);
        args.putSerializable(ARG_SCALE_TYPE, scaleType);
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setPictureSizeListener(OnPictureSizeListener listener) {
        mPictureSizeListener = listener;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    private List<String> getImages() {
        return getArguments().getStringArrayList(ARG_IMAGES);
    }

    public String getCurrentImageUrl() {
        List<String> images = getImages();
        int position = mPager != null ? mPager.getCurrentItem() : getArguments().getInt(ARG_INDEX) - 1;
        if (position < 0 || position >= images.size()) {
            return null;
        }
        return images.get(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = new ViewPager(inflater.getContext());
        mPager.setBackgroundColor(Color.BLACK);
        mPager.setAdapter(new PhotoAdapter(getImages(),
                (ImageView.ScaleType) getArguments().getSerializable(ARG_SCALE_TYPE)));
        mPager.setCurrentItem(getArguments().getInt(ARG_INDEX) - 1, false);
        if (mPageChangeListener != null) {
            mPager.addOnPageChangeListener(mPageChangeListener);
        }
        return mPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPager = null;
    }

    private class PhotoAdapter extends PagerAdapter {
        private final List<String> mImages;
        private final ImageView.ScaleType mScaleType;

        PhotoAdapter(List<String> images, ImageView.ScaleType scaleType) {
            mImages = images;
            mScaleType = scaleType;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            if (mScaleType != null) {
                imageView.setScaleType(mScaleType);
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            LJImageLoader.with(container.getContext()).url(mImages.get(position)).asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (mPictureSizeListener != null) {
                        ImageView.ScaleType scaleType = mPictureSizeListener.onLoadPicture(bitmap);
                        if (scaleType != null) {
                            imageView.setScaleType(scaleType);
                        }
                    }
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onFail() {
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
