/*
 * Adds offset-based paging to PluginBaseLinkFragment for a ListView: each request asks for
 * getPageSize items starting at mPageIndex times the page size, and fillView either replaces the
 * list (page 0) or appends to it. A footer view marks that more pages exist; scrolling to the end
 * while it is attached fires the next request without a loading animation. When a response reports
 * no more data, mPageIndex becomes -1 and the footer is removed, and a swipe refresh resets the
 * index to 0. Item clicks are shifted past header views into adapter positions.
 */
package com.cydetec.alliance.common.base.plugin.fragment;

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

public abstract class PluginSimpleLinkCustomListFragment<T, E extends ListVo<T>> extends PluginBaseLinkFragment<E> implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {
    private static final int PAGE_INDEX_INVALID = -1;
    protected int mPageIndex = 0;
    protected ListView mListView;
    private BaseDataAdapter<T> mAdapter;
    protected List<T> mDataList = new ArrayList<>();
    private View mFooterLoadingView;

    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.list);

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mListView.setOnItemLongClickListener(this);
    }

    protected abstract BaseDataAdapter<T> createAdapter();

    @Override
    protected void fillView(E vo) {
        if (mPageIndex == 0) {
            mDataList.clear();

            // Page 0 drops the old items and then points mDataList at the response's own list,
            // which later pages append to.
            if (vo.voList != null) mDataList = vo.voList;
            // The empty state appears only when the first page has no items and no header views
            // would still fill the list.
            if ((vo.voList == null || vo.voList.size() == 0)
                    && mListView.getHeaderViewsCount() == 0) {
                mProgressLayout.showNone();
            }
        } else {
            if (vo.voList != null) {
                mDataList.addAll(vo.voList);
            }
        }

        if (vo.more) {
            if (mFooterLoadingView == null) {
                mFooterLoadingView = getPluginLayoutInflater().inflate(R.layout.lib_view_footer, null);
                mFooterLoadingView.setClickable(false);
                mListView.addFooterView(mFooterLoadingView);
            }
        } else {
            mListView.removeFooterView(mFooterLoadingView);
            mFooterLoadingView = null;
        }

        if (vo.more) {
            // A response with more set advances to the next page; otherwise the index becomes -1
            // so getLinkCall refuses further requests until onRefresh resets it.
            mPageIndex++;
        } else {
            mPageIndex = PAGE_INDEX_INVALID;
        }

        bindDataToAdapter(mDataList);
    }

    protected void bindDataToAdapter(List<T> list) {
        // The adapter is created on the first filled page; later pages reuse it and only swap in
        // the data and notify.
        if (mAdapter == null) {
            mAdapter = createAdapter();
            mAdapter.setDatas(list);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected int getPageSize() {
        return 20;
    }

    protected abstract HttpCall<Result<E>> getLinkCall(int offset, int pageSize);

    @Override
    protected final HttpCall<Result<E>> getLinkCall() {
        // 所有数据都已返回，不再请求
        if (mPageIndex == PAGE_INDEX_INVALID) {
            // Returning null makes performRequest show the content and stop the spinner instead of
            // sending anything.
            ToastUtilWrapper.toast("bad pageIndex " + mPageIndex + ", all data has been returned");
            return null;
        }

        // The offset is page times size, so page 3 with the default size of 20 requests items 60
        // to 79.
        HttpCall<Result<E>> call = getLinkCall(mPageIndex * getPageSize(), getPageSize());
        return call;
    }

    /**
     * @param view     点击的 item 的 View
     * @param position 点击的 item 的位置
     * @param t        点击的 item 的数据
     */
    protected abstract void onItemClick(View view, int position, T t);

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) return;

        // Header views take the first positions, so with 2 headers position 3 maps to adapter item
        // 1; positions past the adapter's items, such as the loading footer, are ignored.
        int headerCount = mListView.getHeaderViewsCount();
        if (position <= headerCount - 1) {
            onHeaderViewClick(view, position);
        } else {
            position -= headerCount;
            if (position < mAdapter.getCount()) {
                onItemClick(view, position, (T) mAdapter.getItem(position));
            }
        }
    }

    protected void onHeaderViewClick(View view, int position) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = mListView.getHeaderViewsCount();
        if (position < headerCount) {
            return onHeaderViewLongClick(view, position);
        } else {
            position -= headerCount;
            // Footer positions lie past the adapter's items, so their long clicks are reported as
            // unhandled.
            if (position >= mAdapter.getCount()) {
                return false;
            }
            return onItemLongClick(view, position, (T) mAdapter.getItem(position));
        }
    }

    protected boolean onItemLongClick(View view, int position, T t) {
        return false;
    }

    protected boolean onHeaderViewLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes fillView treat the response as page 0 and replace the
        // list.
        mPageIndex = 0;

        super.onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // getCount includes the footer, so this fires only when the footer row is on screen,
            // and the footer exists only while more pages remain.
            if (mListView.getLastVisiblePosition() == mListView.getCount() - 1
                    && mFooterLoadingView != null) {
                if (!isLoading()) {
                    performRequest(false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }

    protected ListView getListView() {
        if (mListView == null) {
            throw new IllegalStateException("listView has not initialized");
        }
        return mListView;
    }

    protected BaseDataAdapter getAdapter() {
        if (mAdapter == null) {
            throw new IllegalStateException("adapter has not initied");
        }
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A recreated view starts again from page 0 with a new adapter and footer, because the old
        // ones were attached to the destroyed ListView.
        mPageIndex = 0;
        mAdapter = null;
        mFooterLoadingView = null;
    }
}
