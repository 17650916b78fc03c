/*
 * Puts a segmented row of radio buttons above a pager of fragments and keeps the two in step.
 * getTabs supplies TabInfo entries. initTabs gives them to TabsAdapter and builds one button per
 * tab, with a left, middle or right background. Checking a button moves the pager, and swiping
 * checks the matching button; currentIndex, the shared position, keeps the two listeners from
 * feeding each other. The back button finishes the activity, and the right container opens the
 * account detail for getAccountUcID.
 */
package com.cydetec.alliance.common.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.bus.IMProxy;
import com.cydetec.alliance.common.util.CrashUtil;
import com.cydetec.alliance.common.util.UIUtils;
import com.cydetec.common.ui.view.MyViewPager;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRadioTabsPagerActivity extends PluginBaseActivity implements
        ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public ImageView iv_left_point;
    public ImageView iv_mid_point;
    public ImageView iv_right_point;
    protected TabsAdapter mAdapter;

    /**
     * Starts at -1, so the first check of tab 0 counts as a change and sets the pager to page 0.
     */
    private int currentIndex = -1;
    protected RadioGroup mTabBar;
    private MyViewPager mPager;
    private int tabsCount;
    private final int TAB_WIDTH = 76;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19, the layout goes inside a container whose statusbar view is sized to the
        // status bar height. super.setContentView is called directly with that root.
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup mRootView = (ViewGroup) getLayoutInflater().inflate(R.layout.old_base_container, null);
            mRootView.findViewById(R.id.statusbar).getLayoutParams().height = UIUtils.getStatusBarHeight();
            // Passing mRootView as the root attaches the pager layout inside the container.
            getLayoutInflater().inflate(R.layout.fragment_radiogroup_pager, mRootView);
            super.setContentView(mRootView);
        } else {
            super.setContentView(R.layout.fragment_radiogroup_pager);
        }


        // initIntentData has run in PluginBaseActivity.onCreate (never with null), before getTabs.
        mTabBar = (RadioGroup) findViewById(R.id.tabs);
        mPager = (MyViewPager) findViewById(R.id.pager);
        mAdapter = new TabsAdapter(this);
        mPager.setAdapter(mAdapter);

        mPager.addOnPageChangeListener(this);

        // The adapter is already attached, so setTabsInfo in initTabs refreshes the pager.
        initTabs(getTabs());

        // The listener is set before tab 0 is checked, so that check runs onCheckedChanged and
        // selects page 0.
        mTabBar.setOnCheckedChangeListener(this);
        RadioButton radioButton = getTab(0);
        // With no tabs there is no child 0, and getTab returns null.
        if (null != radioButton) {
            radioButton.setChecked(true);
        }
        btn_back = (LinearLayout) findViewById(R.id.ll_feed_button_back);
        btn_back.setOnClickListener(this);
        iv_left_point = (ImageView) findViewById(R.id.iv_left_point);
        iv_mid_point = (ImageView) findViewById(R.id.iv_mid_point);
        iv_right_point = (ImageView) findViewById(R.id.iv_right_point);
    }


    protected abstract String getAccountUcID();


    /**
     * With one tab it gets the middle background. With more, the first is left, the last is right
     * and the rest are middle; three tabs give left, mid, right. The right container is shown even
     * when there are no tabs.
     */
    protected void initTabs(List<TabInfo> tabs) {
        if (tabs != null && tabs.size() > 0) {
            mAdapter.setTabsInfo(tabs);
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.size() == 1) {
                    addButton(R.drawable.radio_btn_mid_selector, tabs.get(i).mTitleRes);
                } else {
                    if (i == 0) {
                        addButton(R.drawable.radio_btn_left_selector, tabs.get(i).mTitleRes);
                    } else if (i < tabs.size() - 1) {
                        addButton(R.drawable.radio_btn_mid_selector, tabs.get(i).mTitleRes);
                    } else {
                        addButton(R.drawable.radio_btn_right_selector, tabs.get(i).mTitleRes);
                    }
                }
            }
        }
        findViewById(R.id.right_container).setVisibility(View.VISIBLE);
        findViewById(R.id.right_container).setOnClickListener(this);
    }


    /**
     * The inflate uses mTabBar for layout params without attaching. The empty ColorDrawable clears
     * the radio circle, so only the background selector shows.
     */
    private void addButton(int radio_btn_selector, int mTitleRes) {
        RadioButton button = (RadioButton) getLayoutInflater().inflate(
                R.layout.my_radio_button, mTabBar, false);
        button.setBackgroundResource(radio_btn_selector);
        button.setText(mTitleRes);
        button.setButtonDrawable(new ColorDrawable());
        mTabBar.addView(button);
    }

    /**
     * Button order matches page order, so a child index is also a page index.
     */
    private RadioButton getTab(int index) {
        return ((RadioButton) mTabBar.getChildAt(index));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Finds the checked button by scanning, since checkedId is a view id and not an index. The
        // pager moves only when the index really changes.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = getTab(i);
            if (button.isChecked()) {
                if (currentIndex != i) {
                    currentIndex = i;
                    mPager.setCurrentItem(currentIndex);
                }
                break;
            }
        }
    }

    private LinearLayout btn_back;

    /**
     * When the analytics bridge returns 1, the click is consumed and ignored here.
     */
    @Override
    public void onClick(View v) {
        if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_feed_button_back) {
            finish();
        } else if (id == R.id.right_container) {
            rightBtnClick();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Checking the button runs onCheckedChanged, but currentIndex already equals the position,
        // so the pager is not set again.
        if (currentIndex != position) {
            currentIndex = position;
            getTab(currentIndex).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Subclasses may override this to change the right button's action.
     */
    protected void rightBtnClick() {
        IMProxy.goToOfficialAccountDetailActivity(this, getAccountUcID());
    }

    protected abstract List<TabInfo> getTabs();

    /**
     * Empty hook that subclasses can override to read launch extras.
     */
    protected void initIntentData(Bundle extras) {
    }


    /**
     * Builds each page's fragment from its TabInfo class name and arguments. The page count
     * follows the list given to setTabsInfo.
     */
    public static class TabsAdapter extends FragmentPagerAdapter {
        private List<TabInfo> mTabs = new ArrayList<TabInfo>();
        private Context context;

        public TabsAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
            context = activity;
        }

        public void setTabsInfo(List<TabInfo> tabs) {
            // Keeps the caller's list reference and tells the pager the page set changed.
            mTabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = mTabs.get(position);
            Fragment fragment = Fragment.instantiate(context, info.mClass.getName(), info.mBundle);
            // A null fragment is reported through CrashUtil with the class name.
            if (fragment == null) {
                CrashUtil.throwException("BaseRadioTabsPagerActivity, fragment class：" + info.mClass.getName());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }
    }

    /**
     * One tab: a title string resource, the fragment class for its page and the arguments passed
     * to that fragment.
     */
    public static class TabInfo {
        final int mTitleRes;
        final Class<? extends Fragment> mClass;
        final Bundle mBundle;

        public TabInfo(int titleRes, Class<? extends Fragment> className,
                       Bundle args) {
            mTitleRes = titleRes;// resid
            mClass = className;
            mBundle = args;
        }
    }
}
