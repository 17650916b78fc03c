/*
 * Shows the paged apartment central-resource list. For each page the base list fragment calls
 * getLinkCall, which merges the keyword parameters with the accumulated filter parameters into one
 * query map. Filter changes arrive through onRefreshActionWithSearchConfig, which scrolls the list
 * back past its headers, cancels the running request and calls onRefresh. The total count is
 * toasted only for offset 0, and only while the fragment is visible.
 */
package com.cydetec.link.rentchannel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.cydetec.alliance.common.base.BaseDataAdapter;
import com.cydetec.alliance.common.base.BaseLinkListFragment;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.R;
import com.cydetec.link.rentchannel.adapter.HouseCentralListAdapter;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.cydetec.link.rentchannel.listener.HouseListRefreshListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 公寓中央资源
 */
public class HouseCentralListFragment extends BaseLinkListFragment<HouseCentralListVo> implements HouseListRefreshListener {
    /**
     * Used both as the argument key and as the query parameter name that the keyword is sent
     * under.
     */
    private static final String KEY_KEYWORD = "keyWord";

    private static final int HOUSE_TYPE = 2;

    /**
     * One API proxy per fragment instance, created at construction.
     */
    private final RentChannelApi service = ServiceGenerator.createService(RentChannelApi.class);

    /**
     * The last offset passed to getLinkCall; per the API, 0 is the first page, and fillView uses
     * this to decide on the toast.
     */
    private int currentPageIndex;
    /**
     * Sent with every request; the keyword is set once, in onCreate.
     */
    private Map<String, String> parameters = new HashMap<>(2); // 初始化、搜索条件参数
    /**
     * Entries only accumulate: putAll overwrites keys that are already present, but no key is ever
     * removed, so a filter stays until it is overwritten.
     */
    private Map<String, String> filterParameters = new HashMap<>(); // 筛选条件

    /**
     * @param keyword 搜索关键字
     */
    public static Fragment newInstanceWithKeyword(String keyword) {
        // The keyword is stored with putSerializable and read back with getString; a String works
        // either way.
        Fragment fragment = new HouseCentralListFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, no keyword is sent.
        if (arguments == null) return;
        String keyword = arguments.getString(KEY_KEYWORD);
        // A null or empty keyword is not added, so the request carries no keyWord entry.
        if (!TextUtils.isEmpty(keyword)) {
            parameters.put(KEY_KEYWORD, keyword);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.rentchannel_source_central_list_layout;
    }

    @Override
    protected HttpCall<Result<ListVo<HouseCentralListVo>>> getLinkCall(int pageIndex, int limit) {
        // Recorded here so fillView can tell whether the response it shows is for the first page.
        this.currentPageIndex = pageIndex;
        // A fresh map for each call. Filters are put last, so they win on shared keys: parameters
        // {keyWord: a} with filters {keyWord: b} sends keyWord=b.
        HashMap<String, String> params = new HashMap<>(2); // 搜索条件参数、筛选条件
        params.putAll(parameters);
        params.putAll(filterParameters);
        return service.getHouseCentralList(pageIndex, limit, params);
    }

    @Override
    protected BaseDataAdapter<HouseCentralListVo> createAdapter() {
        return new HouseCentralListAdapter(getPluginContext());
    }

    @Override
    protected void fillView(ListVo<HouseCentralListVo> listVo) {
        super.fillView(listVo);
        // For example, total 12 at offset 0 shows 共有12套房源, and later pages show no toast.
        if (isVisible() && listVo != null && currentPageIndex == 0) {
            ToastUtilWrapper.toast(getPluginContext(), String.format(Locale.US, "共有%d套房源", listVo.total));
        }
    }

    @Override
    public void onRefreshActionWithSearchConfig(Map<String, String> filterParameters) {
        // 筛选
        if (filterParameters != null) {
            // Merged rather than replaced; null refreshes with the current filters.
            this.filterParameters.putAll(filterParameters);
        }
        refreshList();
    }

    @Override
    protected void onItemClick(View view, int position, HouseCentralListVo vo) {
    }

    private void refreshList() {
        // Selecting the first row after the headers scrolls back to the top of the data.
        int headerViewsCount = getListView().getHeaderViewsCount();
        getListView().setSelection(headerViewsCount);
        // Cancels any in-flight request before onRefresh starts a new one.
        cancelRequest();
        onRefresh();
    }
}
