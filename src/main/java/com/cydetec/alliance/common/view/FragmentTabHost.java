package com.cydetec.alliance.common.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs show fragments given as instances. The layout holds the TabWidget
 * (android:id/tabs) and the FrameLayout (android:id/tabcontent) in which the fragment of the
 * current tab is shown; the others are detached, so their state is kept.
 * Call setup(Context, FragmentManager) before adding tabs.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private OnTabChangeListener mOnTabChangeListener;
    private TabInfo mLastTab;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    /**
     * The first tab added becomes current; its fragment is shown at once (or, at the latest, when
     * this view is attached).
     */
    public void addTab(TabSpec tabSpec, Fragment fragment) {
        tabSpec.setContent(new EmptyTabFactory(mContext));
        mTabs.add(new TabInfo(tabSpec.getTag(), fragment));
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCurrentTab();
    }

    @Override
    public void onTabChanged(String tabId) {
        showCurrentTab();
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Detaches the last tab's fragment and adds (first time) or attaches the current one. The tab
     * is found by index, as tabs may share a tag.
     */
    private void showCurrentTab() {
        int index = getCurrentTab();
        TabInfo newTab = index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null) {
            ft.detach(mLastTab.fragment);
        }
        if (newTab.added) {
            ft.attach(newTab.fragment);
        } else {
            ft.add(android.R.id.tabcontent, newTab.fragment, newTab.tag);
            newTab.added = true;
        }
        mLastTab = newTab;
        ft.commit();
    }

    private static final class TabInfo {
        final String tag;
        final Fragment fragment;
        boolean added;

        TabInfo(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    /**
     * The tab's own content view is empty: the fragment is shown instead.
     */
    private static class EmptyTabFactory implements TabContentFactory {
        private final Context mContext;

        EmptyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }
}
