/*
 * Paged list screen built on PluginBaseLinkActivity: each response is a ListVo whose voList and
 * more flag drive a page counter. getLinkCall turns the page index into an offset and a length,
 * fillView replaces the list on page 0 or appends on later pages, and a footer view marks that
 * more pages exist. Scrolling to the bottom while idle with the footer present loads the next
 * page, and pull-to-refresh resets the index to 0. Clicks are translated from ListView positions,
 * which count header views, to adapter indexes before they reach the subclass hooks.
 */
package com.cydetec.alliance.common.base.plugin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.BaseDataAdapter;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class PluginBaseLinkListActivity<T, E extends ListVo<T>> extends PluginBaseLinkActivity<E> implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {

    /**
     * Marks that the server reported no more pages; getLinkCall then returns no call.
     */
    private static final int PAGE_INDEX_INVALID = -1;

    private BaseDataAdapter<T> mAdapter;

    /**
     * 列表
     */
    protected ListView mListView;

    /**
     * pageindex 默认为0
     */
    private int mPageIndex = 0;

    /**
     * 列表数据
     */
    private List<T> mDataList = new ArrayList<T>();

    /**
     * Non-null only while more pages are expected; onScrollStateChanged uses its presence to
     * decide whether to load more.
     */
    private View mFooterLoadingView;

    /**
     * 用来返回到此列表请求数据的call
     */
    protected abstract HttpCall<Result<E>> getLinkCall(int offset, int length);

    /**
     * 用来初始化列表Adapter
     */
    protected abstract BaseDataAdapter<T> createAdapter();

    /**
     * item点击
     */
    protected abstract void onItemClick(View v, int position, T entity);

    /**
     * item长按，默认false
     */
    protected boolean onItemLongClick(View v, int position, T data) {
        return false;
    }

    /**
     * 点击listview的headerview
     */
    protected void onHeaderViewClick(View v, int position) {

    }

    /**
     * 长按listview的headerview
     *
     * @return 默认false
     */
    protected boolean onHeaderViewLongClick(View v, int position) {
        return false;
    }

    /**
     * 覆写此方法，根据项目需求设置列表pageSize，默认为20
     */
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void initView(View v) {
        // The layout must contain a ListView with id list, or onCreate fails here through
        // initView.
        mListView = (ListView) v.findViewById(R.id.list);
        if (mListView == null) {
            throw new IllegalStateException("must contains a listview with @id/list in layout ");
        }
        mListView.setOnItemClickListener(this);
        // 列表滑动监听
        mListView.setOnScrollListener(this);

        mListView.setOnItemLongClickListener(this);
        // 列表下拉刷新需要用到scrollView
        if (mRefreshView != null) {
            mRefreshView.setScrollView(mListView);
        }
    }

    @Override
    protected final HttpCall<Result<E>> getLinkCall() {
        // At -1 a toast is shown and null returned, which the base class treats as nothing to load
        // and shows content.
        if (mPageIndex == -1) {
            ToastUtilWrapper.toast("bad pageIndex -1, all data has been returned");
            return null;
        }
        // With the default page size 20, page index 2 requests offset 40 and length 20.
        return getLinkCall(mPageIndex * getPageSize(), getPageSize());
    }

    @Override
    protected void fillView(E data) {
        if (mPageIndex == 0) {
            mDataList.clear();
            if (data.voList != null) {
                // The response's own list becomes mDataList, so later pages append into that same
                // list object.
                mDataList = data.voList;
            }
            // 没有数据的时候，并且没有headerView
            if ((data.voList == null || data.voList.size() == 0) && mListView.getHeaderViewsCount() == 0) {
                mProgressLayout.showNone();
            }
        } else {
            // loadmore
            if (data.voList != null) {
                mDataList.addAll(data.voList);
            }
        }
        // 有更多显示footer
        if (data.more) {
            // The footer is inflated and added once, then kept as long as responses report more.
            if (mFooterLoadingView == null) {
                mFooterLoadingView = LayoutInflater.from(this).inflate(R.layout.lib_view_footer, null);
                mListView.addFooterView(mFooterLoadingView);
            }
        } else {
            // 没有更多
            mListView.removeFooterView(mFooterLoadingView);
            mFooterLoadingView = null;
        }
        // After page 0 with more true the index becomes 1, so the next request uses offset 20; a
        // response with more false sets it to -1 and paging stops.
        if (data.more) {
            mPageIndex++;
        } else {
            mPageIndex = PAGE_INDEX_INVALID;
        }
        // 更新适配器数据
        bindDataToAdapter(mDataList);
    }

    /**
     * 给adapter绑定数据
     */
    private void bindDataToAdapter(List<T> dataList) {
        // The adapter is created on the first response, after initView, and later responses only
        // swap its data and notify.
        if (mAdapter == null) {
            mAdapter = createAdapter();
            mAdapter.setDatas(dataList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) {
            return;
        }
        // Headers come first in ListView positions: with 2 headers, position 1 is a header and
        // position 3 is adapter index 1.
        int headerSize = mListView.getHeaderViewsCount();
        if (position <= headerSize - 1) {
            onHeaderViewClick(view, position);
        } else {
            // 减去header数得到数据下标
            int index = position - headerSize;
            // Positions past the adapter's items, such as the loading footer, are ignored.
            if (index >= mAdapter.getCount()) {
                return;
            }
            onItemClick(view, index, (T) mAdapter.getItem(index));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int headerSize = mListView.getHeaderViewsCount();
        if (position < headerSize) {
            return onHeaderViewLongClick(view, position);
        }
        // 减去header数得到数据下标
        int index = position - headerSize;
        if (index >= mAdapter.getCount()) {
            return false;
        }
        return onItemLongClick(view, index, (T) mAdapter.getItem(index));
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 first makes fillView replace the list and turns paging back on after the
        // last page was reached.
        mPageIndex = 0;
        super.onRefresh();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 滑动停止且到达底部时加载更多
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All three must hold: scrolling has stopped, the last row (the footer included) is
        // visible, and a footer exists, meaning more pages remain.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (mListView.getLastVisiblePosition() == (mListView.getCount() - 1)) && mFooterLoadingView != null) {
            if (!isLoading()) {
                performRequest(false);
            }
        }
    }

    protected ListView getListView() {
        if (mListView == null) {
            throw new IllegalStateException("listview has not initied");
        }
        return mListView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPageIndex = 0;
        mAdapter = null;
    }

}
