/*
 * Lets a drag from the left edge slide an activity's content to the right, and finishes the
 * activity once the content is fully off screen. attachToActivity must run first, because it sets
 * mContentView and mActivity, which the drag callback and scrollToFinishActivity need. Each move
 * stores mContentLeft and mScrollPercent, which onLayout and drawChild read, and computeScroll
 * advances the settle animation frame by frame.
 */
package com.cydetec.alliance.common.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cydetec.alliance.common.R;

/**
 * Holds an activity's content; dragging the content from the left edge past a third of its width
 * (or flinging it) finishes the activity. The shadow comes from the SwipeBackLayout styleable,
 * by default from style SwipeBackLayout; the edge is ViewDragHelper's (support 28 has no
 * setEdgeSize).
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width beyond which a slow release still finishes, e.g. 0.3 × 1080 px = 324
     * px.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private Activity mActivity;
    private View mContentView;
    private final ViewDragHelper mDragHelper;
    private final Drawable mShadowLeft;
    private boolean mEnable = true;
    /**
     * Kept so a layout pass during a drag leaves the content where the drag put it instead of at
     * 0.
     */
    private int mContentLeft;
    private float mScrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.SwipeBackLayoutStyle);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeBackLayout, defStyle,
                R.style.SwipeBackLayout);
        mShadowLeft = a.getDrawable(R.styleable.SwipeBackLayout_shadow_left);
        a.recycle();
        // Without left-edge tracking, isEdgeTouched in tryCaptureView never reports a touch and no
        // drag starts.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        // This only starts the settle; computeScroll moves it along, and onViewPositionChanged
        // finishes the activity when the content reaches full width.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth(), 0);
        invalidate();
    }

    /** Moves the activity's content from its decor view into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mEnable && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps move and up events coming to the drag helper.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mShadowLeft != null && mContentLeft > 0) {
            mShadowLeft.setBounds(child.getLeft() - mShadowLeft.getIntrinsicWidth(), child.getTop(),
                    child.getLeft(), child.getBottom());
            // The shadow fades as the content leaves: at 25 % the alpha is (1 − 0.25) × 255 = 191.
            mShadowLeft.setAlpha((int) ((1 - mScrollPercent) * 255));
            mShadowLeft.draw(canvas);
        }
        return drawn;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            // Redraws until the settle ends; each step reports back through onViewPositionChanged.
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content may only move right, between 0 and its width: -20 becomes 0, and 1200 on
            // a 1080 px view becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / changedView.getWidth());
            invalidate();
            // isFinishing stops finish from running twice when more updates arrive at full width;
            // the transition is set to none because the content has already slid away.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling, or a drag beyond 30 % of the width, slides the content out;
            // otherwise it snaps back. E.g. a 1000 px view released at 350 px with no velocity
            // gives 0.35 > 0.3, so it settles at 1000.
            int left = xvel > 0 || mScrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
