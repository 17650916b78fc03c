/*
 * Shows extra filter groups for an apartment search and returns the user's choice to the caller.
 * The search config ("selection_info") and the previous selection ("selected_info") arrive as JSON
 * intent extras. initData parses the config before fillView needs it, and the filter view is
 * filled from both extras. The right title button returns the current selection as JSON under
 * "selected_info" with RESULT_OK, while the left button returns RESULT_CANCELED.
 */
package com.cydetec.link.rentchannel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.reflect.TypeToken;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.common.view.FilterGroupListView;
import com.cydetec.alliance.common.view.titlebar.LinkTitleBar;
import com.cydetec.common.utils.json.JsonTools;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.bean.HouseSearchConfigVo;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public class ApartmentMoreFilterActivity extends PluginBaseActivity implements View.OnClickListener {
    private LinkTitleBar mTitleBar;
    private FilterGroupListView mFilterGroupListView;

    private String origin;
    private HouseSearchConfigVo houseSearchConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window resize when the soft keyboard appears, so the filter list stays
        // reachable above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rentchannel_more_filter);
        initData();
        initView();
        fillView(houseSearchConfig);
    }

    private void initData() {
        origin = getIntent().getStringExtra("origin");
        String selection_info = getIntent().getStringExtra("selection_info");
        houseSearchConfig = (HouseSearchConfigVo) JsonTools.fromJson(selection_info, HouseSearchConfigVo.class);
    }

    private void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mFilterGroupListView = findViewById(R.id.filter_group_list_view);

        mTitleBar.setOnLeftClickListener(this);
        mTitleBar.setOnRightClickListener(this);
    }

    private void fillView(HouseSearchConfigVo houseSearchConfig) {
        ArrayList<FilterGroupListView.FilterItem> filterList;
        // The filter view is filled only when the config has at least one item; otherwise it stays
        // empty.
        if (houseSearchConfig.items != null && houseSearchConfig.items.size() > 0) {
            String selected_info = getIntent().getStringExtra("selected_info");
            // A TypeToken keeps the List element type, so Gson parses each entry as a FilterItem
            // rather than a generic map.
            filterList = (ArrayList<FilterGroupListView.FilterItem>) JsonTools.fromJson(selected_info,
                    new TypeToken<List<FilterGroupListView.FilterItem>>() {
            }.getType());
            mFilterGroupListView.setData(houseSearchConfig.items, filterList, "2");
        }
    }

    @Override
    public void onClick(View v) {
        if (AnalyticsEventsBridge.onViewClick(v, this) == 1) {
            return;
        }
        if (v.getId() == R.id.left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.right) {
            Intent intent = new Intent();
            // The selection goes back under the same "selected_info" key this screen reads, so the
            // caller can pass it in again to restore the choices.
            intent.putExtra("selected_info", GsonUtils.getInstance().toJson(mFilterGroupListView.getSelected()));
            setResult(RESULT_OK, intent);
            finish();

        }
    }
}
