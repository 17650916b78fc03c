/*
 * Base for a paged, pull-to-refresh list screen built around an AbsListView and a list adapter.
 * initViews wires up the refresh layout, the empty, no-network and footer views, then either loads
 * page 0 or restores the empty or load-more state from items kept from an earlier view. Subclasses
 * fetch data in getDatas and report back through setDatas, which appends to mItems, pushes them to
 * the adapter, and ends in dataLoadFinish and onLoad to update the footer. mPageIndex,
 * mTotalPages, mLoadingMore and isRefresh are shared state, stepped by onRefresh, onLoadMore and
 * the scroll callbacks.
 */
package com.cydetec.alliance.common.base;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;
import com.cydetec.common.utils.base.NetworkUtil;
import com.cydetec.common.utils.device.DensityUtil;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class OldBaseAdapterViewFragment<D, L, T extends AbsListView> extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, MySwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    protected View defultNoDataView;
    protected View noNetView;
    protected View autoLoadingView;
    /**
     * 总页数
     **/
    protected int mTotalPages = 0;
    protected int mPageIndex = 0;

    protected LinearLayout progressBar;
    protected com.cydetec.common.ui.adapter.BaseListAdapter<D> mAdapter;
    protected MySwipeRefreshLayout mRefreshView;
    protected T mAdapterView;
    protected int footerHeight;
    protected boolean isRefresh = false;
    protected boolean isNeedScrollListener = true;

    private boolean mLastItemVisible;// 是否可以加载更多

    /**
     * True while a next-page request is pending. It stops onLoadMore from sending a duplicate
     * request, and it tells dataLoadFinish to roll the page index back if the request ended
     * without data.
     */
    private boolean mLoadingMore;

    protected boolean isFirst = false;

    /**
     * Collects every loaded page. It is created only together with the adapter, so it survives
     * view recreation along with it.
     */
    protected List<D> mItems;

    protected LinearLayout ll_no_data;

    protected void initViews(View v) {
        // 创建下拉刷新控件
        mRefreshView = initRefreshView(v);
        mRefreshView.setRefreshStyle(0);
        ll_no_data = (LinearLayout) v.findViewById(R.id.ll_no_data);
        progressBar = (LinearLayout) v.findViewById(R.id.ll_loading);

        noNetView = initNoNetView();
        autoLoadingView = initAutoLoadingView();
        autoLoadingView.setVisibility(View.GONE);
        defultNoDataView = initNoDataView();
        if (defultNoDataView != null) {
            ll_no_data.removeAllViews();
            ll_no_data.addView(defultNoDataView);
        }

        // 初始化适配器相关的View
        initAdapterView(v);

        // 设置下拉刷新的监听
        mRefreshView.setOnRefreshListener(this);

        // 设置滚动的监听
        if (isNeedScrollListener) {
            mAdapterView.setOnScrollListener(this);
        }

        // 初始化适配器
        if (mAdapter == null) {
            // A null adapter marks the first build of this content. An adapter left from an
            // earlier view keeps its items, and the automatic first load is skipped.
            mItems = new ArrayList<>();
            isFirst = true;
            mAdapter = getAdapter();
        } else {
            isFirst = false;
        }

        setAdapter();

        // 初始化数据，如果是第一次进页面，则会自动加载第一页
        if (isFirst) {
            setListShown(false);
            mPageIndex = 0;
            getDatas();// 加载数据
        } else { // 如果不是第一次进入页面
            // 判断如果数据不够，显示没有数据时的布局，否则隐藏；并且设置是否要显示上拉加载更多
            if (mItems == null || mItems.size() == 0) {
                initNoDataContainer();
                ll_no_data.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                ll_no_data.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // 如果是最后一页，则隐藏加载更多
                if (mPageIndex == mTotalPages - 1 || mTotalPages <= 1) {
                    setLoadingMore(false);
                } else {
                    setLoadingMore(true);
                }
            }
        }
    }

    /**
     * 初始化ListView，GridView等相关的View
     */
    protected abstract void initAdapterView(View v);

    /**
     * 初始化建下拉刷新控件 建议直接添加在父布局中,也可以根据业务需求在此添加
     */
    protected abstract MySwipeRefreshLayout initRefreshView(View v);

    protected abstract void getDatas();

    /**
     * 设置适配器
     */
    protected abstract void setAdapter();

    protected abstract com.cydetec.common.ui.adapter.BaseListAdapter<D> getAdapter();

    /**
     * @return 返回ListView
     */
    protected T getListView() {
        return mAdapterView;
    }

    /**
     * 设置没有数据时显示的布局
     */
    protected View initNoDataView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.progresslayout_no_data_copy, null);
    }
    /**
     * 没有网络的时候布局
     */
    protected View initNoNetView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_net, null);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When the analytics bridge returns 1, the click is consumed and noNetClick is not
                // reached.
                if (1 == AnalyticsEventsBridge.onViewClick(view, this))  return;;
                noNetClick();
            }
        });
        return view;
    }

    /**
     * ListView底部加载更多view
     * <p/>
     */
    protected View initAutoLoadingView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.lib_view_footer, null);
    }

    /**
     * 在显示noDataContainer的时候做一些事，例如，在没网的时候显示不同的文字
     */
    protected void initNoDataContainer() {
        ll_no_data .removeAllViews();
        Activity activity=getActivity();
        // Returns with the container already emptied when the fragment has no activity or its
        // activity is finishing.
        if(activity==null||getActivity().isFinishing()) return;

        // 没有网络的情况下
        if (NetworkUtil.isConnected(getActivity())) {
            // Connectivity decides what fills the container: the regular empty view when online,
            // otherwise the no-network view, whose click retries through noNetClick.
            ll_no_data.addView(defultNoDataView);

        } else {
            ll_no_data.addView(noNetView);
        }
    }

    /**
     * add child view to header
     *
     * @return child header view
     */
    protected View initHeaderChildView() {
        return null;
    }

    protected void noNetClick() {
        onRefresh();
    }

    protected void setListShown(boolean shown) {
        if (shown) {
            mAdapterView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            // Passing false shows the spinner only when nothing is loaded yet. The list itself is
            // not hidden, so a reload over existing rows shows no spinner.
            if (getItems() == null || getItems().isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void dataLoadFinish() {
        // This is still set here only when setDatas returned early on a null list. In that case a
        // failed load-more steps the index back, so the same page is requested next time.
        if (mLoadingMore) {
            mLoadingMore = false;
            mPageIndex = mPageIndex - 1;
        }
        setListShown(true);
        onLoad();
    }

    /**
     * 设置总页数
     */
    protected void setTotalPages(int totalPages) {
        mTotalPages = totalPages;
    }

    /**
     * 计算总页数
     */
    protected int getTotalPages(int count) {
        // Uses a fixed page size of 20 and rounds up. 45 gives 2 full pages plus a remainder of 5,
        // so 3 pages; 40 gives 2; 0 gives 0.
        int left = count % 20;
        int page = count / 20;
        // 设置总页数
        if (left != 0) {
            page += 1;
        }
        return page;
    }

    protected int getPageIndex() {
        return mPageIndex;
    }

    @Override
    public void onRefresh() {
        ll_no_data.setVisibility(View.GONE);
        mPageIndex = 0;
        mLoadingMore = false;
        isRefresh = true;
        mAdapterView.setSelection(0);
        // Posted to the current thread's Handler, so the spinner turns on after this call returns
        // rather than during it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setRefreshing(true);
            }
        });
        getDatas();
    }

    public void onLoadMore() {
        // The index moves forward after the bound check, so getDatas must read it through
        // getPageIndex.
        if (mLoadingMore || mPageIndex + 1 >= mTotalPages) {
            return;
        }
        mPageIndex = mPageIndex + 1;
        mLoadingMore = true;
        getDatas();
    }

    protected void setDatas(List<D> objList) {
        // A refresh discards the collected items before the first page is appended. The flag is
        // then cleared, so later pages append normally.
        if (isRefresh) {
            if (mItems != null) {
                mItems.clear();
            }
            isRefresh = false;
        }

        if (objList == null) {
            dataLoadFinish();
            return;
        }

        // The empty state appears only when the new page is empty and the adapter still holds
        // nothing. An empty later page keeps the existing rows visible.
        if (objList.size() == 0 && mAdapter != null && mAdapter.getDatas().size() == 0) {
            initNoDataContainer();
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.GONE);
        }

        mLoadingMore = false;
        for (D t : objList) {
            mItems.add(t);
        }
        if (mAdapter != null) {
            mAdapter.setDatas(mItems);
        }
        dataLoadFinish();
    }

    protected List<D> getItems() {
        return (List<D>) mAdapter.getDatas();
    }

    protected void onLoad() {
        mRefreshView.setRefreshing(false);
        // 如果是最后一页，则隐藏加载更多
        if (mPageIndex == mTotalPages - 1 || mTotalPages <= 1) {
            setLoadingMore(false);
        } else {
            setLoadingMore(true);
        }

    }

    protected void setLoadingMore(boolean canLoading) {
        // Hiding the footer applies a negative bottom padding of 49dp, converted to pixels, so the
        // footer's slot takes no visible space. Showing it resets the padding to zero.
        footerHeight = DensityUtil.dip2px(getPluginContext(), 49);
        if (canLoading) {
            mAdapterView.setPadding(0, 0, 0, 0);
            autoLoadingView.setVisibility(View.VISIBLE);
        } else {
            mAdapterView.setPadding(0, 0, 0, -footerHeight);
            autoLoadingView.setVisibility(View.GONE);
        }
    }

    public void onLastItemVisible() {
        // 不是最后一页时加载更多
        if (mPageIndex != mTotalPages - 1 && mTotalPages > 1) {
            onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 判断是否滚动到底部
        mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= (totalItemCount - 1));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Waits for scrolling to settle, so passing the bottom in mid-fling does not by itself
        // request a page.
        if (scrollState == SCROLL_STATE_IDLE) {
            if (mLastItemVisible) {
                onLastItemVisible();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id))  return;;
        // Position 0 is treated as a header row and ignored. Later positions are shifted down by
        // one before they reach onRealItemClick.
        if (position < 1) {
            return;
        }
        onRealItemClick(parent, view, position - 1, id);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same header offset as onItemClick. Returning true marks the long press as
        // handled.
        if (position < 1) {
            return false;
        }
        onRealItemLongClick(parent, view, position - 1, id);

        return true;
    }

    protected void onRealItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    protected void onRealItemLongClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
