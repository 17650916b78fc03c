package com.cydetec.alliance.common.view.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Attaches to an ImageView and reports a single tap on the shown photo to OnPhotoTapListener, with
 * the tap point as fractions (0..1) of the displayed photo. Taps beside the photo are not reported.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private final ImageView mImageView;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mImageView.setOnTouchListener(this);
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    private boolean onTap(float x, float y) {
        RectF displayRect = getDisplayRect();
        if (mPhotoTapListener == null || displayRect == null || !displayRect.contains(x, y)) {
            return false;
        }
        mPhotoTapListener.onPhotoTap(mImageView, (x - displayRect.left) / displayRect.width(),
                (y - displayRect.top) / displayRect.height());
        return true;
    }

    /**
     * The photo's bounds in the view, after the image matrix, or null while nothing sized is shown.
     */
    private RectF getDisplayRect() {
        Drawable drawable = mImageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mImageView.getImageMatrix().mapRect(rect);
        rect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return rect;
    }

    public interface OnPhotoTapListener {
        /**
         * @param x where the photo was tapped, from 0 (left edge) to 1 (right edge)
         * @param y where the photo was tapped, from 0 (top edge) to 1 (bottom edge)
         */
        void onPhotoTap(View view, float x, float y);
    }
}
