/*
 * A row of ImageView dots where one selected dot shows mSelectedBg and the others show
 * mUnselectedBg. The dots are built either in the constructor from XML attributes or by
 * setPointCount. Tapping a dot selects it and passes its child index to the listener.
 * mSelectedIndex records the selected child, and setSelect moves the selected drawable from the
 * old dot to the new one.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 通用的点的布局，上面有选中的颜色和非选中的颜色；在xml里面可以设置默认选中的点，默认选中的颜色
 */
public class PointBrowser extends LinearLayout implements View.OnClickListener {
    /**
     * -1 means no dot is selected; it is set back to -1 whenever the children are removed, so
     * setSelect never reverts a child index from the old set.
     */
    private int mSelectedIndex = -1;
    private Drawable mSelectedBg;
    private Drawable mUnselectedBg;
    private OnPointClickListener mListener;

    public PointBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PointBrowser);
        // When the XML attribute is absent, the library's default drawable is used; the same
        // fallback applies to the unselected drawable below.
        if (a.getDrawable(R.styleable.PointBrowser_selectedBg) == null) {
            mSelectedBg = getResources().getDrawable(R.drawable.browser_point_selected);
        } else {
            mSelectedBg = a.getDrawable(R.styleable.PointBrowser_selectedBg);
        }
        if (a.getDrawable(R.styleable.PointBrowser_unSelectedBg) == null) {
            mUnselectedBg = getResources().getDrawable(R.drawable.browser_point_unselected);
        } else {
            mUnselectedBg = a.getDrawable(R.styleable.PointBrowser_unSelectedBg);
        }
        // count defaults to 0; with 0 or less, no dots are added and no selection is made.
        int count = a.getInt(R.styleable.PointBrowser_count, 0);
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                addPoint();
            }
            // default_check defaults to 0; an index at or beyond count is ignored by setSelect.
            setSelect(a.getInt(R.styleable.PointBrowser_default_check, 0));
        }
        a.recycle();
    }

    /**
     * 设置布局的个数，默认选中的点是0
     *
     * @param count
     */
    public void setPointCount(int count) {
        setPointCount(count, 0);
    }

    /**
     * 设置布局的个数，指定默认选中的点
     *
     * @param count
     * @param defaultCheckIndex 默认选中的序号
     */
    public void setPointCount(int count, int defaultCheckIndex) {
        // Rebuilding clears the old dots and the old selection first, so setPointCount(3, 1) after
        // 5 dots leaves exactly 3 dots with dot 1 selected.
        if (getChildCount() > 0) {
            removeAllViews();
            mSelectedIndex = -1;
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                addPoint();
            }
            setSelect(defaultCheckIndex);
        }
    }

    /**
     * 添加一个点
     */
    private void addPoint() {
        ImageView point = new ImageView(getContext());
        // Every new point starts with mUnselectedBg. Only the point at mSelectedIndex carries
        // mSelectedBg.
        point.setImageDrawable(mUnselectedBg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin_4 size is applied as padding on each side of the image, which spaces the dots
        // apart while keeping each one wrap_content.
        int margin = getResources().getDimensionPixelOffset(R.dimen.margin_4);
        point.setPadding(margin, margin, margin, margin);
        point.setLayoutParams(params);
        point.setOnClickListener(this);
        addView(point);
    }

    @Override
    public void onClick(View view) {
        // When the analytics bridge returns 1, the click is consumed, and neither the selection
        // nor the listener runs.
        if (1 == AnalyticsEventsBridge.onViewClick(view, this))
            return;
        // The child position is used as the dot index; tapping the third dot gives 2, which is
        // passed to both setSelect and the listener.
        int index = indexOfChild(view);
        setSelect(index);
        if (mListener != null) {
            mListener.onPointClick(index);
        }
    }

    /**
     * 设置点的点击监听
     *
     * @param listener 监听
     */
    public void setOnPointClickListener(OnPointClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中的序号
     *
     * @param index
     */
    public void setSelect(int index) {
        // Only indexes below the dot count are applied; with 3 dots, setSelect(3) does nothing.
        if (index >= getChildCount()) {
            return;
        }
        // Selecting the current index again changes nothing; otherwise the previous dot reverts
        // before the new one is marked, so one dot at most shows mSelectedBg.
        if (mSelectedIndex != index) {
            if (mSelectedIndex >= 0) {
                ImageView selectedIcon = (ImageView) getChildAt(mSelectedIndex);
                selectedIcon.setImageDrawable(mUnselectedBg);
            }
            ImageView selectedIcon = (ImageView) getChildAt(index);
            selectedIcon.setImageDrawable(mSelectedBg);
            mSelectedIndex = index;
        }
    }

    public interface OnPointClickListener {
        /**
         * position is the child index of the tapped dot, counted from 0.
         */
        void onPointClick(int position);
    }
}
