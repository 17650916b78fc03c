/*
 * Hosts one rental channel listing screen. It first shows a selection tab child for the given
 * type. Once that child reports readiness, it swaps in a following or central house list child
 * chosen by the type string. onConfigsChange rebuilds the shared requestParams map and pushes it
 * to the list child, and onRefreshAction re-sends the last map. The progress layout shows content
 * or failure according to the init callbacks, and activity results are relayed to both children.
 */
package com.cydetec.link.rentchannel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.base.plugin.fragment.PluginBaseFragment;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.listener.HouseListRefreshListener;
import com.cydetec.link.rentchannel.listener.HouseSelectionConfigListener;
import com.cydetec.link.rentchannel.listener.HouseSourceGroupedListener;

import java.util.HashMap;
import java.util.Map;

public class RentChannelFilterFragment extends PluginBaseFragment implements HouseSourceGroupedListener, HouseSelectionConfigListener {

    private static final String TAG = RentChannelFilterFragment.class.getSimpleName();
    /**
     * Argument keys; KEY_KEYWORD is also reused as the request parameter name in onConfigsChange.
     */
    private static final String KEY_KEYWORD = "keyWord";
    private static final String KEY_TYPE = "type";
    private String keyword;
    private String type; //分散式 集中式
    private ProgressLayout progressLayout;

    /**
     * Rebuilt on each config change and reused by refreshList; it is null until the first
     * onConfigsChange, so a refresh before then passes null.
     */
    private Map<String, String> requestParams;

    private Fragment listFragment;
    private Fragment selectionTabFragment;
    public static Fragment newInstanceWithKeyWord(String keyword, String type) {

        RentChannelFilterFragment filterFragment = new RentChannelFilterFragment();
        Bundle data = new Bundle();
        data.putString(KEY_KEYWORD, keyword);
        data.putString(KEY_TYPE, type);
        filterFragment.setArguments(data);
        return filterFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString with a default returns "" when the stored value is null, so the
            // null keyword passed by RentChannelFragment becomes an empty string here.
            keyword = bundle.getString(KEY_KEYWORD, "");
            type = bundle.getString(KEY_TYPE);
        }
    }

    @Override
    public String getPluginName() {
        return "alliance";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getPluginLayoutInflater().inflate(R.layout.rentchannel_source_group_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressLayout = view.findViewById(R.id.progress_layout);
        selectionTabFragment = RentChannelSelectionTabFragment.newInstance(type);
        // commitNow adds the tab child synchronously, so it exists before this method returns.
        getChildFragmentManager().beginTransaction().replace(R.id.house_source_layout_search_tab_placeholder, selectionTabFragment).commitNow();
    }

    @Override
    public void onConfigsChange(Map<String, String> configs) {
        requestParams = new HashMap<>();
        // The keyword goes in first, so a "keyWord" entry in configs overwrites it.
        requestParams.put(KEY_KEYWORD, keyword);
        requestParams.putAll(configs);
        refreshList();
    }

    @Override
    public void initOnCompleted() {
        progressLayout.showContent();
        // The type string picks the list child: 分散式 gives HouseFollowingListFragment and 集中式 gives
        // HouseCentralListFragment.
        if (TextUtils.equals(type, "分散式")) {
            listFragment = HouseFollowingListFragment.newInstanceWithKeyword(keyword);
        } else if (TextUtils.equals(type, "集中式")) {
            listFragment = HouseCentralListFragment.newInstanceWithKeyword(keyword);
        }

        // commitAllowingStateLoss lets this run even after the host state has been saved, though
        // the change may then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.house_source_grouped_layout_placeholder, listFragment).commitAllowingStateLoss();
    }

    @Override
    public void initOnError() {
        progressLayout.showFailed();
    }

    @Override
    public void onRefreshAction() {
        refreshList();
    }

    private void refreshList() {
        // Config changes that arrive before the list child is attached are not delivered here, but
        // requestParams still holds them for the next refresh.
        if (listFragment != null && listFragment.isAdded()) {
            if (listFragment instanceof HouseListRefreshListener) {
                ((HouseListRefreshListener) listFragment).onRefreshActionWithSearchConfig(requestParams);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (selectionTabFragment != null && !selectionTabFragment.isDetached()) {
            selectionTabFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (listFragment != null) {
            listFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
