/*
 * Drives a ListView through first load, pull-to-refresh, paged "load more" and error states, and
 * leaves the fetching to subclasses. onCreateView inflates the layout, and initViews wires the
 * progress layout, the swipe-refresh view and the list, then asks for the first page straight
 * away. The subclass fetches in onDataLoading and reports back through setDataLoadFinish or
 * setLoadError. Those calls update the shared mDataList, stop the refresh spinner, clear
 * mIsDataLoading, manage the footer and bind the list to the adapter from createAdapter. When
 * paging is on, letting the list settle at its bottom calls onLoadMore, which asks for the next
 * page.
 */
package com.cydetec.alliance.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type. The same mDataList instance is handed to the adapter on every bind.
 */
public abstract class BaseLinkListViewFragment<T> extends BaseFragment
        implements MySwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    protected ListView mAdapterView;
    private MySwipeRefreshLayout mRefreshView;
    private ProgressLayout mProgressLayout;
    /**
     * Holds every loaded page in order. A non-append result replaces it, and an error empties it.
     */
    private List<T> mDataList = new ArrayList<>();
    /**
     * Set in loadData and cleared only by setDataLoadFinish or setLoadError. While it is set,
     * onRefresh and onLoadMore do nothing, so requests never overlap.
     */
    private boolean mIsDataLoading;
    private boolean mIsAutoLoadMore = false;
    /**
     * Page count worked out from the totalCount passed to setDataLoadFinish. It stays 0 until a
     * positive totalCount arrives.
     */
    private int mTotalPages = 0;
    /**
     * Zero-based index of the page last requested. It is reset to 0 on refresh and retry.
     */
    private int mPageIndex = 0;

    /**
     * Written by onScroll and read by onScrollStateChanged to decide whether to load more.
     */
    private boolean mLastItemVisible;
    private BaseDataAdapter<T> mAdapter;

    /**
     * Subclasses may return another layout, but initViews looks up progress_layout, refresh and
     * list in it.
     */
    protected int getContentView() {
        return R.layout.lib_link_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layoutId = getContentView();
        // Inflates with the plugin inflater, not the one passed in. attachToRoot is false, so
        // container only supplies layout params.
        final View inflate = getPluginLayoutInflater().inflate(layoutId, container, false);
        if (inflate == null) {
            throw new IllegalArgumentException("yout must retrun a valid layout id at getContentView()");
        }
        initViews(inflate);
        return inflate;
    }

    private void initViews(View contentView) {
        mProgressLayout = (ProgressLayout) contentView.findViewById(R.id.progress_layout);
        mProgressLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the analytics bridge returns 1, the click is consumed and no retry happens.
                if (1 == AnalyticsEventsBridge.onViewClick(v, this)) {
                    return;
                }
                // A retry starts again from page 0 as a fresh, non-append load.
                mProgressLayout.showLoading();
                mPageIndex = 0;
                loadData(false);
            }
        });

        mRefreshView = (MySwipeRefreshLayout) contentView.findViewById(R.id.refresh);
        mRefreshView.setRefreshStyle(0);
        mRefreshView.setOnRefreshListener(this);

        View adaterView = contentView.findViewById(R.id.list);
        // Only a ListView is accepted. Otherwise mAdapterView stays null and no scroll or item
        // listeners are attached.
        if (adaterView instanceof ListView) {
            mAdapterView = (ListView) adaterView;
        }

        if (mAdapterView != null) {
            mAdapterView.setOnScrollListener(this);
            mAdapterView.setOnItemClickListener(this);
        }

        if (mProgressLayout != null) {
            mProgressLayout.showLoading();
        }
        // The first request runs during onCreateView, so a subclass's onDataLoading may be called
        // before the view is returned.
        loadData(false);
    }

    /**
     * The page size is fixed at 20. A first or refresh load always asks for offset 0, and
     * load-more asks for mPageIndex * 20; for example, mPageIndex 2 gives offset 40 and size 20.
     */
    private void loadData(boolean isLoadMore) {
        mIsDataLoading = true;
        if (isLoadMore) {
            onDataLoading(true, mPageIndex * 20, 20);
        } else {
            onDataLoading(false, 0, 20);
        }
    }

    /**
     * Overload for lists without paging. Once setPagedLoadData(true) is in effect it throws,
     * because the paged path needs totalCount.
     */
    protected void setDataLoadFinish(List<T> dataList) {
        if (mIsAutoLoadMore) {
            throw new UnsupportedOperationException(
                    "support divide page loading, please use " +
                            "setDataLoadFinish(List<T> dataList, boolean append, int totalCount)");
        }
        setDataLoadFinish(dataList, false, 0);
    }

    /**
     * 设置获取的数据
     *
     * @param dataList   数据列表
     * @param append     是否是加载更多的数据
     * @param totalCount 如果支持列表分页加载，设置总共有多少条数据
     */
    protected void setDataLoadFinish(List<T> dataList, boolean append, int totalCount) {
        // Results that arrive after the fragment is destroyed are dropped, so no views are
        // touched.
        if (isDestroyed()) {
            return;
        }
        // Appending adds to the loaded pages, and anything else replaces them. A null list counts
        // as empty in both cases.
        if (append) {
            if (dataList != null) {
                mDataList.addAll(dataList);
            }
        } else {
            mDataList.clear();
            if (dataList != null) {
                mDataList.addAll(dataList);
            }
        }

        mRefreshView.setRefreshing(false);
        mIsDataLoading = false;
        if (mIsAutoLoadMore) {
            if (totalCount > 0) {
                // Ceiling division to pages of 20: totalCount 45 gives 44 / 20 + 1 = 3 pages, and
                // 40 gives 39 / 20 + 1 = 2. A totalCount of 0 or less keeps the previous count.
                mTotalPages = (totalCount - 1) / 20 + 1;
            }
            // On the last page, or with no data, the footer is taken off. Otherwise it is created
            // and added only if none is attached yet.
            if (isEnd() || mDataList.isEmpty()) {
                mAdapterView.removeFooterView(autoLoadingView);
            } else {
                if (autoLoadingView == null) {
                    autoLoadingView = initAutoLoadingView();
                    mAdapterView.addFooterView(autoLoadingView);
                }
            }
        }

        // An empty result shows the "none" state instead of the list.
        if (mProgressLayout != null) {
            if (mDataList.isEmpty()) {
                mProgressLayout.showNone();
            } else {
                mProgressLayout.showContent();
            }
        }
        bindDataToAdapter(mDataList);
    }

    /**
     * Shows the network-error state and empties the list. The retry button in initViews then
     * reloads from page 0.
     */
    public void setLoadError() {
        if (isDestroyed()) {
            return;
        }
        if (mProgressLayout != null) {
            mProgressLayout.showNetError();
        }
        mRefreshView.setRefreshing(false);
        mIsDataLoading = false;
        mDataList.clear();
        bindDataToAdapter(mDataList);
    }

    /**
     * Turns paging on or off. It decides which setDataLoadFinish overload may be used and whether
     * scrolling to the end loads more.
     */
    public void setPagedLoadData(boolean pagedLoadData) {
        mIsAutoLoadMore = pagedLoadData;
    }

    protected MySwipeRefreshLayout getRefreshView() {
        return mRefreshView;
    }

    protected ListView getListView() {
        return mAdapterView;
    }

    /**
     * Footer shown while more pages remain. Subclasses may supply their own.
     */
    protected View initAutoLoadingView() {
        return getPluginLayoutInflater().inflate(R.layout.lib_view_footer, null);
    }

    /**
     * Null means no footer is attached. onRefresh removes it and nulls it, so the next paged
     * result can add a new one.
     */
    private View autoLoadingView;

    // 刷新数据
    @Override
    public void onRefresh() {
        // A refresh that comes in while a load is running is ignored.
        if (mIsDataLoading) {
            return;
        }
        mPageIndex = 0;
        // Jumps to the top and shows the spinner before reloading page 0. The footer is dropped
        // because the page count may change.
        mAdapterView.setSelection(0);
        mRefreshView.setRefreshing(true);
        if (autoLoadingView != null) {
            mAdapterView.removeFooterView(autoLoadingView);
            autoLoadingView = null;
        }
        loadData(false);
    }

    /**
     * Runs only when paging is on, no load is running and more pages remain. The index moves
     * forward before the request, so the offset points at the next page.
     */
    private void onLoadMore() {
        if (isEnd() || mIsDataLoading || !mIsAutoLoadMore) {
            return;
        }
        ++mPageIndex;
        loadData(true);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts the end as reached when the visible range comes within one item of the total,
        // footer included. For example, first 10 plus 9 visible is 19, which meets a total of 20
        // minus 1.
        mLastItemVisible = (totalItemCount > 0)
                && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads more only once scrolling has stopped, not on every scroll frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && mLastItemVisible) {
            onLoadMore();
        }
    }

    /**
     * True on the last page or when there are at most 1 known pages. With mTotalPages 3, index 2
     * is the end, and with mTotalPages 0 any index counts as the end.
     */
    private boolean isEnd() {
        return mPageIndex == mTotalPages - 1 || mTotalPages <= 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
            return;
        }
        // Turns the list position into an adapter index by taking away the header rows. Positions
        // outside the adapter, such as the footer, are ignored.
        position -= mAdapterView.getHeaderViewsCount();

        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        onItemClick(view, position, (T) mAdapter.getItem(position));
    }

    /**
     * The adapter is created on the first bind. If createAdapter returns null, nothing is bound
     * and the next call tries again. Later binds reuse the adapter and notify it of the change.
     */
    private void bindDataToAdapter(List<T> newDatas) {
        if (mAdapter == null) {
            mAdapter = createAdapter();
            if (mAdapter != null) {
                mAdapter.setDatas(newDatas);
                mAdapterView.setAdapter(mAdapter);
            }
        } else {
            mAdapter.setDatas(newDatas);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 子类需要进行数据加载任务
     *
     * @param isLoadMore
     * @param offset
     * @param pageSize
     */
    protected abstract void onDataLoading(boolean isLoadMore, int offset, int pageSize);

    /**
     * 返回列表数据适配器
     *
     * @return
     */
    protected abstract BaseDataAdapter<T> createAdapter();

    /**
     * 列表条目点击回调
     *
     * @param view
     * @param position
     * @param entity
     */
    protected abstract void onItemClick(View view, int position, T entity);
}
