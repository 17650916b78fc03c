// Stand-in for the maker's common UI library: a horizontal progress bar.
package com.cydetec.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled in proportion to progress / max value (both clamped to 0..max).
 */
public class CommonHorizontalProgressBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxValue = 100;
    private int mProgress;

    public CommonHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public CommonHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#FFE5E5E5"));
        mProgressPaint.setColor(Color.parseColor("#FF3072F6"));
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.max(0, maxValue);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mTrackPaint);
        if (mMaxValue > 0) {
            float fraction = Math.max(0, Math.min(mProgress, mMaxValue)) / (float) mMaxValue;
            canvas.drawRoundRect(0, 0, getWidth() * fraction, getHeight(), radius, radius, mProgressPaint);
        }
    }
}
