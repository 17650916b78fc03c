/*
 * Pairs a TabsTitleBar with a ViewPager in a layout the subclass supplies, which must contain
 * title_bar and viewpager. Choosing a tab moves the pager, and selecting a page marks that tab in
 * the title bar. The pager adapter comes from getViewPagerAdapter, called once in onCreate.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.view.titlebar.TabsTitleBar;

/**
 * 通用顶部Tabs类型Activity
 */

public abstract class BaseTopTabsActivity extends PluginBaseActivity implements TabsTitleBar
        .OnSelectChangedListener, ViewPager.OnPageChangeListener {
    protected TabsTitleBar mTitlebar;
    protected ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mTitlebar = findViewById(R.id.title_bar);
        mTitlebar.setOnSelectChangedListener(this);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(getViewPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onItemSelected(int position, View view) {
        // Moves the pager only when it is not already on that page, so a repeated selection does
        // not reset it.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
    }

    public abstract int getLayoutResId();

    public abstract PagerAdapter getViewPagerAdapter();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for both swipes and programmatic page changes, so the title bar always marks the
        // current page.
        mTitlebar.setSelectPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
