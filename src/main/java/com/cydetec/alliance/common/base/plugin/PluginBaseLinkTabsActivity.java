/*
 * Base for tabbed screens: onCreate sets the subclass layout, finds the FragmentTabHost by the
 * platform tabhost id, sets it up with the support fragment manager and registers this activity
 * for tab changes. The three addTab overloads all end in one call on the tab host; unless a tag is
 * given, the fragment's class name is the tab tag, so two fragments of the same class get the same
 * tag. The index helpers read and set the tab host's current tab.
 */
package com.cydetec.alliance.common.base.plugin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.view.FragmentTabHost;

/**
 * 需要tabs的界面继承此基础fragmentActivity
 */
public abstract class PluginBaseLinkTabsActivity extends PluginBaseActivity implements TabHost.OnTabChangeListener {

    /**
     * 主tab
     */
    protected FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The layout must contain a FragmentTabHost with id android.R.id.tabhost, and setup must
        // run before any addTab.
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager());
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * 添加TAB
     * 
     * @param fragment
     *            按钮对应的fragment
     * @param title
     *            按钮标题
     * @param drawable
     *            按钮图片
     */
    public void addTab(Fragment fragment, String title, int drawable) {
        addTab(fragment, intTabView(title, drawable));
    }

    /**
     * 添加TAB
     * 
     * @param fragment
     *            按钮对应的fragment
     * @param tabview
     *            按钮的view
     */
    public void addTab(Fragment fragment, View tabview) {
        addTab(fragment, fragment.getClass().getName(), tabview);
    }

    /**
     * 添加TAB
     * 
     * @param fragment
     *            按钮对应的fragment
     * @param tag
     *            fragment对应的标示
     * @param tabview
     *            按钮的view
     */
    public void addTab(Fragment fragment, String tag, View tabview) {
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tabview), fragment);
    }

    /**
     * 设置layout
     */
    protected abstract int getLayoutResId();

    private View intTabView(String title, int drawable) {
        // Builds a bottom tab from view_tab_bottom, which must contain iv_tab and tv_tab; the
        // title fills the text and the drawable fills the image.
        View view = LayoutInflater.from(this).inflate(R.layout.view_tab_bottom, null);
        ImageView ivTab = (ImageView) view.findViewById(R.id.iv_tab);
        TextView tvTab = (TextView) view.findViewById(R.id.tv_tab);
        tvTab.setText(title);
        ivTab.setImageResource(drawable);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {

    }

    protected int getCurrentIndex() {
        return mTabHost.getCurrentTab();
    }

    protected void setCurrentIndex(int index) {
        mTabHost.setCurrentTab(index);
    }
}
