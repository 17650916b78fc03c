/*
 * Horizontal tab strip that adds each tab as a child of an inflated container and tracks the
 * selection as that child's index in mSelectedIndex, with -1 meaning none. A click restyles the
 * old and new tabs through setItemState and notifies the listener, while setItemSelected restyles
 * without notifying. setupWithViewPager rebuilds the tabs from the adapter's page titles and links
 * both directions: page changes call setItemSelected and tab clicks move the pager. Style fields
 * are read when a tab is added, so color, margin and background setters must run before the tabs
 * they should affect.
 */
package com.cydetec.alliance.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.util.ExceptionUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

/**
 * 白色背景顶层Tab
 */
public class WhiteTabHost extends LinearLayout implements View.OnClickListener {
    /**
     * Tag sent with error reports to ExceptionUtil.
     */
    public static final String TAG = "WhiteTabHost";
    private int mTextSize;
    private int mTextDefaultColor;
    private int mTextSelectedColor;
    private Drawable mTextBackground = null;
    private int mHostPaddingLeft = 0;
    private int mHostPaddingRight = 0;
    private int mMarginBetweenItems;
    private int mSelectedIndex = -1;
    private boolean mIsShowIndicator;
    private LinearLayout mTabsContainer;
    private OnItemSelectedListener mSelectedListener;
    LayoutInflater mLayoutInflater;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public WhiteTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WhiteTabHost);
        // Unset attributes fall back to a 200px gap between tabs, text size 0 (keep the item
        // layout's own size) and a visible indicator.
        mMarginBetweenItems = typedArray.getDimensionPixelSize(R.styleable.WhiteTabHost_margin_between, 200);
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.WhiteTabHost_text_size, 0);
        mIsShowIndicator = typedArray.getBoolean(R.styleable.WhiteTabHost_is_show_indicator, true);
        mTextDefaultColor = typedArray.getColor(R.styleable.WhiteTabHost_text_default_color, getResources().getColor(R.color.main_text_sub));
        mTextSelectedColor = typedArray.getColor(R.styleable.WhiteTabHost_text_selected_color, getResources().getColor(R.color.main_color));
        typedArray.recycle();
        // Inflates the strip layout into this view; it must contain tabs_container, which every
        // tab method uses.
        inflate(context, R.layout.white_tab_host, this);

        mTabsContainer = (LinearLayout) findViewById(R.id.tabs_container);
        mLayoutInflater = LayoutInflater.from(context);
        if (mHostPaddingLeft != 0 || mHostPaddingRight != 0) {
            mTabsContainer.setPadding(mHostPaddingLeft, 0, mHostPaddingRight, 0);
        }
    }

    public void addTab(int resId) {
        addTab(getResources().getString(resId));
    }

    public void addTab(String tabStr) {
        // Inflating with the container as parent but without attaching gives the view LinearLayout
        // params, which the margin cast below relies on.
        View tabContent = mLayoutInflater.inflate(R.layout.white_tab_item, mTabsContainer, false);
        TextView textView = (TextView) tabContent.findViewById(R.id.text);
        View indicatorView = tabContent.findViewById(R.id.indicator);
        tabContent.setOnClickListener(this);

        if (mTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        if (!mIsShowIndicator) {
            indicatorView.setVisibility(View.GONE);
        }
        textView.setTextColor(createColorStateList(mTextDefaultColor, mTextSelectedColor));
        textView.setText(tabStr);
        if (mTextBackground != null) {
            textView.setBackground(mTextBackground);
        }

        // Only tabs after the first get the left gap, so the strip starts flush with the container
        // padding.
        if (mTabsContainer.getChildCount() > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabContent.getLayoutParams();
            layoutParams.leftMargin = mMarginBetweenItems;
        }
        mTabsContainer.addView(tabContent);
    }

    /**
     * Adds a caller-built tab; when tabs already exist its layout params must be set and be
     * MarginLayoutParams, and setItemState later skips any text, indicator or drawable child it
     * lacks.
     */
    public void addTab(View tabContent) {
        tabContent.setOnClickListener(this);

        if (mTabsContainer.getChildCount() > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabContent.getLayoutParams();
            layoutParams.leftMargin = mMarginBetweenItems;
        }
        mTabsContainer.addView(tabContent);
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        mSelectedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (AnalyticsEventsBridge.onViewClick(v,this) == 1) return;
        // Index is looked up at click time, so it stays right after removeTab shifts children.
        int position = mTabsContainer.indexOfChild(v);
        // Clicking the tab that is already selected does nothing and sends no second notification.
        if (position != mSelectedIndex) {
            setItemState(v, true);
            v.setSelected(true);

            if (mSelectedIndex >= 0) {
                setItemState(mTabsContainer.getChildAt(mSelectedIndex), false);
                mTabsContainer.getChildAt(mSelectedIndex).setSelected(false);
            }
            mSelectedIndex = position;
            if (mSelectedListener != null) {
                // Called after mSelectedIndex is updated, so the listener sees the new state;
                // setupWithViewPager installs one that moves the pager.
                mSelectedListener.onItemSelected(position);
            }
        }
    }

    /**
     * Selects without calling the listener, which lets pager page changes feed in here without
     * looping back into setCurrentItem.
     */
    public void setItemSelected(int position) {
        if (mSelectedIndex == position) {
            return;
        }
        View tabContent = mTabsContainer.getChildAt(position);
        // getChildAt returns null for any index outside the container, negatives included, so bad
        // positions are reported and leave the selection unchanged.
        if (tabContent == null) {
            ExceptionUtil.handException(TAG, "position:" + position + "is not exist, total count is " + mTabsContainer.getChildCount());
            return;
        }
        if (mSelectedIndex >= 0) {
            setItemState(mTabsContainer.getChildAt(mSelectedIndex), false);
        }
        setItemState(tabContent, true);

        mSelectedIndex = position;
    }

    /**
     * Keeps mSelectedIndex on the same tab after removal: with tab 3 selected, removing tab 1
     * shifts it to 2, and removing the selected tab clears it to -1.
     */
    public void removeTab(int position) {
        if (position < 0 || position >= mTabsContainer.getChildCount()) {
            ExceptionUtil.handException(TAG, "removeTab with a invalid position " + position);
            return;
        }
        if (mSelectedIndex == position) {
            // 移除的是当前选中的 Tab，选中状态清空
            mSelectedIndex = -1;
        } else if (mSelectedIndex > position) {
            // 选中的Tab在移除的tab的后面，重设selectedIndex
            mSelectedIndex--;
        }
        mTabsContainer.removeViewAt(position);
    }

    public void removeAllTabs() {
        // Reset to -1 so an old index cannot point into tabs added later.
        mSelectedIndex = -1;
        mTabsContainer.removeAllViews();
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            // Tabs are built from the adapter, so it must be set on the pager before this call.
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        // Clearing first makes repeated calls rebuild the tabs instead of appending to them.
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every page title must be non-null, or toString throws.
            final String tabTitle = adapter.getPageTitle(i).toString();
            addTab(tabTitle);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setItemSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Replaces any listener set earlier with one that moves the pager to the clicked tab.
        setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                viewPager.setCurrentItem(position);
            }
        });

        // After the rebuild mSelectedIndex is -1, so with any pages this highlights the pager's
        // current page, for example tab 2 when it shows page 2, without calling setCurrentItem.
        if (mTabsContainer != null && mTabsContainer.getChildCount() > 0 && mSelectedIndex != viewPager.getCurrentItem()) {
            // ViewPager的当前页与被选中的Tab不一致，重设被选中Tab
            setItemSelected(viewPager.getCurrentItem());
        }
    }

    /**
     * Finds text, indicator and drawable children by id and skips missing ones; an indicator
     * hidden with GONE when is_show_indicator is false stays hidden instead of switching between
     * visible and invisible.
     */
    private static void setItemState(View v, boolean selected) {
        TextView textView = (TextView) v.findViewById(R.id.text);
        View indicatorView = v.findViewById(R.id.indicator);
        ImageView drawableView = (ImageView) v.findViewById(R.id.drawable);
        if (textView != null) {
            textView.setSelected(selected);
        }
        if (indicatorView != null && indicatorView.getVisibility() != View.GONE) {
            indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        if (drawableView != null) {
            drawableView.setSelected(selected);
        }
    }


    private ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        final int[][] states = new int[2][];
        final int[] colors = new int[2];
        // Selected comes first because ColorStateList uses the first matching set and the empty
        // set matches every state; in the other order the selected color would never show.
        states[0] = SELECTED_STATE_SET;
        colors[0] = selectedColor;
        states[1] = EMPTY_STATE_SET;
        colors[1] = defaultColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Only stored, so tabs already added keep their old colors.
     */
    public void setTabTextColors(int defaultColor, int selectedColor) {
        mTextDefaultColor = defaultColor;
        mTextSelectedColor = selectedColor;
    }

    /**
     * Only stored and used for tabs added later; existing gaps stay as they are.
     */
    public void setMarginBetween(int margin) {
        mMarginBetweenItems = margin;
    }

    /**
     * Only stored and applied to the text of tabs added later through addTab(String).
     */
    public void setTextBackground(Drawable tabBackground) {
        mTextBackground = tabBackground;
    }

    /**
     * Unlike the other setters, this applies at once to the container's left and right padding.
     */
    public void setHostPadding(int paddingLeft, int paddingRight) {
        mHostPaddingLeft = paddingLeft;
        mHostPaddingRight = paddingRight;
        mTabsContainer.setPadding(mHostPaddingLeft, 0, mHostPaddingRight, 0);
    }
}
