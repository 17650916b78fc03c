/*
 * Shows two tabs, one per rental channel type, each backed by its own RentChannelFilterFragment
 * kept in the child fragment manager with the tab's title as its tag. Children are created lazily
 * on first selection and are then only shown or hidden, so a tab's child keeps its state while the
 * other is visible. currentFragment tracks the visible child. Each switch posts an ApartmentDig
 * event and a RentChannelTabEvent on the plugin event bus, and activity results go only to the
 * visible child. The central tab is the initial selection.
 */
package com.cydetec.link.rentchannel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.base.plugin.fragment.PluginBaseFragment;
import com.cydetec.alliance.common.event.RentChannelTabEvent;
import com.cydetec.alliance.common.util.RentChannelPluginEventBusUtil;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.alliance.common.view.WhiteTabHost;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.dig.ApartmentDig;

/*租赁渠道*/
public class RentChannelFragment extends PluginBaseFragment implements WhiteTabHost.OnItemSelectedListener {

    private static final String TAG = RentChannelFragment.class.getSimpleName();
    private ProgressLayout progressLayout;
    public static final String FLOWING_TAG = "分散式";
    public static final String CENTRAL_TAG = "集中式";
    /**
     * Tab order; onItemSelected indexes this array by position, so positions must be 0 or 1.
     */
    private final String[] titles = new String[]{FLOWING_TAG, CENTRAL_TAG};
    private WhiteTabHost tabHost;
    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    @Override
    public String getPluginName() {
        return "alliance";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posted on every view creation, separately from the "special" event posted when the user
        // switches to the central tab.
        ApartmentDig.postHouseCentralTabEvent("default");
        //加载租赁渠道布局
        return getPluginLayoutInflater().inflate(R.layout.rentchannel_group_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //集中/分散 tab切换
        tabHost = view.findViewById(R.id.tab_host);
        for (String title : titles) {
            tabHost.addTab(title);
        }
        tabHost.setItemSelectedListener(this);
        // Index 1 is CENTRAL_TAG, matching the central fragment set below as the first current
        // page.
        tabHost.setItemSelected(1);
        /*对外埋点事件*/
        RentChannelPluginEventBusUtil.post(new RentChannelTabEvent(RentChannelTabEvent.DEL_TYPE_APARTMENT_CENTRAL));

        fragmentManager = getChildFragmentManager();
        progressLayout = view.findViewById(R.id.progress_layout);
        //创建fragment 对应具体的tab
        currentFragment = fragmentManager.findFragmentByTag(CENTRAL_TAG);
        if (currentFragment == null) {
            currentFragment = RentChannelFilterFragment.newInstanceWithKeyWord(null, CENTRAL_TAG);
            fragmentManager.beginTransaction().add(R.id.rent_channel_filter_layout_placeholder, currentFragment, CENTRAL_TAG).commit();
        } else {
            Fragment flowingFragment = fragmentManager.findFragmentByTag(FLOWING_TAG);
            if (flowingFragment != null) {
                // Makes the central child the visible one next to a restored flowing child,
                // matching the initially selected tab.
                fragmentManager.beginTransaction().show(currentFragment).hide(flowingFragment).commit();
            }
        }
        // Runs the commit now so the central child is in the manager before any tab switch looks
        // it up by tag.
        fragmentManager.executePendingTransactions();
    }

    //切换tab时，切换对应fragment
    @Override
    public void onItemSelected(int position) {
        if (titles[position].equals(FLOWING_TAG)) {
            ApartmentDig.postHouseFollowTabEvent();
            Fragment fragment = fragmentManager.findFragmentByTag(FLOWING_TAG);
            // Reselecting the visible tab changes nothing, though the ApartmentDig event above has
            // already been posted.
            if (currentFragment == fragment) // click the same tab
            {
                return;
            }
            if (fragment == null) {
                fragment = RentChannelFilterFragment.newInstanceWithKeyWord(null, FLOWING_TAG);
                fragmentManager.beginTransaction().add(R.id.rent_channel_filter_layout_placeholder, fragment, FLOWING_TAG).commit();
                // Applies the add immediately so the new child is registered under its tag before
                // the show/hide commit and later lookups.
                fragmentManager.executePendingTransactions();

            }
            // Hiding rather than removing keeps the previous child and its loaded list alive.
            fragmentManager.beginTransaction().show(fragment).hide(currentFragment).commit();
            currentFragment = fragment;
            /*event*/
            RentChannelPluginEventBusUtil.post(new RentChannelTabEvent(RentChannelTabEvent.DEL_TYPE_APARTMENT_FLOWING));
        } else if (titles[position].equals(CENTRAL_TAG)) {
            ApartmentDig.postHouseCentralTabEvent("special");
            Fragment fragment = fragmentManager.findFragmentByTag(CENTRAL_TAG);
            if (currentFragment == fragment) // click the same tab
            {
                return;
            }
            if (fragment == null) {
                fragment = RentChannelFilterFragment.newInstanceWithKeyWord(null, CENTRAL_TAG);
                fragmentManager.beginTransaction().add(R.id.rent_channel_filter_layout_placeholder, fragment, CENTRAL_TAG).commit();
                fragmentManager.executePendingTransactions();
            }
            fragmentManager.beginTransaction().show(fragment).hide(currentFragment).commit();
            currentFragment = fragment;
            // The same event posted for the initial central tab in onViewCreated.
            RentChannelPluginEventBusUtil.post(new RentChannelTabEvent(RentChannelTabEvent.DEL_TYPE_APARTMENT_CENTRAL));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the visible child receives results; a hidden tab's child never sees them.
        if (currentFragment != null && !currentFragment.isDetached()) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
