/*
 * A FrameLayout that inflates a tabs container and adds one TextView tab per title read from its
 * XML attributes, each tab sending clicks to this view. No selected index is stored: the state
 * lives in each tab's selected flag. setSelectPosition updates every tab and then notifies the
 * listener, and a tap reaches it through the tab's index in mTabs, so taps and calls from code
 * share one path.
 */
package com.cydetec.alliance.common.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar made of tabs, one per entry of the string array given as app:title_array;
 * app:init_selected_index is selected first (default 0). A tap selects its tab.
 */
public class TabsTitleBar extends FrameLayout implements View.OnClickListener {
    private LinearLayout mTabsContainer;
    private List<View> mTabs = new ArrayList<>();
    private OnSelectChangedListener mOnSelectChangedListener;

    public TabsTitleBar(Context context) {
        this(context, null);
    }

    public TabsTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.title_bar_tabs_container_layout, this);
        mTabsContainer = (LinearLayout) findViewById(R.id.tabs_container);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TabsTitleBar);
        CharSequence[] titles = ta.getTextArray(R.styleable.TabsTitleBar_title_array);
        int initIndex = ta.getInt(R.styleable.TabsTitleBar_init_selected_index, 0);
        // Recycled once the values are read, as TypedArray requires.
        ta.recycle();

        // Without title_array no tabs are added, and setSelectPosition(initIndex) then returns at
        // its range check.
        if (titles != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (CharSequence title : titles) {
                TextView tab = (TextView) inflater.inflate(R.layout.titlebar_tabs_item, mTabsContainer, false);
                tab.setText(title);
                tab.setOnClickListener(this);
                mTabsContainer.addView(tab);
                mTabs.add(tab);
            }
        }
        // No listener can be set yet inside the constructor, so the first selection notifies
        // nobody.
        setSelectPosition(initIndex);
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    /**
     * Marks the tab at position selected and the others not, then tells the listener. A position
     * out of range is ignored.
     */
    public void setSelectPosition(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            // Each tab is set, so after this exactly one tab is selected.
            mTabs.get(i).setSelected(i == position);
        }
        // Called even when the position was already selected, so a repeated tap is reported again.
        if (mOnSelectChangedListener != null) {
            mOnSelectChangedListener.onItemSelected(position, mTabs.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }
        // indexOf gives -1 for a view not in mTabs, which setSelectPosition ignores.
        setSelectPosition(mTabs.indexOf(v));
    }

    public interface OnSelectChangedListener {
        void onItemSelected(int position, View view);
    }
}
