package com.cydetec.alliance.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cydetec.alliance.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings: the selected row sits in the middle between two lines, with
 * {@link #OFFSET} rows shown above and below it. Dragging moves the rows and, on release, the row
 * nearest the middle becomes the selection; tapping a row above or below selects it. Only a
 * user's choice is reported to the listener, not setItems or setSeletion.
 */
public class WheelView extends View {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Rows shown on each side of the selected one.
     */
    private static final int OFFSET = 2;

    private List<String> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private boolean mCyclic;
    private OnWheelViewListener mListener;

    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mItemHeight;
    private int mPadding;
    private int mSelectedColor;
    private int mNormalColor;

    /**
     * Pixels the rows are dragged past the selected row; positive when the finger moves up.
     */
    private float mDragOffset;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private int mTouchSlop;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.WheelTextSize));
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.main_divider));
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mItemHeight = (int) (mTextPaint.getTextSize() + getResources().getDimension(R.dimen.WheelItemSpace));
        mPadding = getResources().getDimensionPixelSize(R.dimen.WheelPadding);
        mSelectedColor = getResources().getColor(R.color.main_color);
        mNormalColor = getResources().getColor(R.color.new_light_black);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the rows; null means none. The selection keeps its index when the new list is long
     * enough, otherwise it moves to the last row.
     */
    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        mSelectedIndex = clamp(mSelectedIndex);
        mDragOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Selects a row without telling the listener. An index outside the rows goes to the nearest
     * end.
     */
    public void setSeletion(int position) {
        mSelectedIndex = clamp(position);
        mDragOffset = 0;
        invalidate();
    }

    /**
     * The selected row's text, or null when there are no rows.
     */
    public String getSeletedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public int getSeletedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    /**
     * A cyclic wheel goes on from the last row to the first and back.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    private int clamp(int index) {
        if (mItems.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(item == null ? "" : item));
        }
        int width = resolveSize((int) textWidth + 2 * mPadding, widthMeasureSpec);
        int height = resolveSize(mItemHeight * (2 * OFFSET + 1), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        int firstRow = (int) Math.floor(mDragOffset / mItemHeight) - OFFSET - 1;
        int lastRow = (int) Math.ceil(mDragOffset / mItemHeight) + OFFSET + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int row = firstRow; row <= lastRow; row++) {
            int index = itemIndex(mSelectedIndex + row);
            if (index < 0) {
                continue;
            }
            float y = centerY + row * mItemHeight - mDragOffset;
            mTextPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? mSelectedColor : mNormalColor);
            String text = mItems.get(index);
            canvas.drawText(text == null ? "" : text, centerX, y + baseline, mTextPaint);
        }
    }

    /**
     * The row at a position counted from the first row, wrapped on a cyclic wheel; -1 when there
     * is none.
     */
    private int itemIndex(int position) {
        int size = mItems.size();
        if (mCyclic) {
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mItems.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mDragOffset += mLastY - event.getY();
                    if (!mCyclic) {
                        // The first and last rows cannot leave the middle.
                        float min = -mSelectedIndex * mItemHeight;
                        float max = (mItems.size() - 1 - mSelectedIndex) * mItemHeight;
                        mDragOffset = Math.max(min, Math.min(max, mDragOffset));
                    }
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int rows;
                if (mDragging) {
                    rows = Math.round(mDragOffset / mItemHeight);
                } else {
                    // A tap on a row above or below the middle one selects it.
                    rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                }
                settle(rows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragOffset = 0;
                mDragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle(int rows) {
        int old = mSelectedIndex;
        int target = mSelectedIndex + rows;
        mSelectedIndex = mCyclic ? itemIndex(target) : clamp(target);
        mDragOffset = 0;
        mDragging = false;
        invalidate();
        if (mSelectedIndex != old && mListener != null) {
            mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }
}
