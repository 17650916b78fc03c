/*
 * Lets an EditText's right compound drawable act as a button. setRightDrawable installs the icon,
 * and dispatchTouchEvent reports a press inside the icon's strip to the registered listener.
 */
package com.cydetec.alliance.common.view.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class RightDrawableEditText extends EditText {

    private Drawable mRightDrawable;
    private OnRightDrawableClickListener mListener;

    public RightDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightDrawable(int resId) {
        // A resId of 0 removes the icon. The left drawable is kept, while the top and bottom
        // drawables are cleared.
        mRightDrawable = (resId == 0) ? null : getContext().getResources().getDrawable(resId);
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, mRightDrawable, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The hit area is everything to the right of the icon's left edge. For example, width
            // 600, right padding 20 and icon width 48 give x > 532. Such a press is consumed even
            // when no listener is set, so it never reaches the text field.
            if (mRightDrawable != null && event.getX() > getWidth() - getPaddingRight() - mRightDrawable.getIntrinsicWidth()) {
                if (mListener != null) {
                    mListener.onClick(mRightDrawable);
                }
                return true;
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void setRightDrawableClickListener(OnRightDrawableClickListener listener) {
        mListener = listener;
    }

    public interface OnRightDrawableClickListener {
        public void onClick(Drawable drawable);
    }

}
