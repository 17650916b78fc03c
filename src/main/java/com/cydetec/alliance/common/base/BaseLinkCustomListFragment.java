/*
 * Pages server data into a single ListView. The base class asks getLinkCall for a request, which
 * turns the page counter into an offset and size for the subclass's call, and then fillView merges
 * each returned page into mDataList and rebinds the adapter. The counter goes up while a response
 * reports more data and becomes -1 when it doesn't, which stops further requests until onRefresh
 * sets it back to 0. A loading footer stays attached while more pages exist, and
 * onScrollStateChanged asks for the next page when scrolling stops on the last row.
 */
package com.cydetec.alliance.common.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLinkCustomListFragment<T, E extends ListVo<T>> extends BaseLinkFragment<E>
        implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {

    /**
     * 当前页
     */
    protected int mPageIndex = 0;

    /**
     * 无效的下一页页码
     */
    private static final int PAGE_INDEX_INVALID = -1;

    protected ListView mListView;

    private BaseDataAdapter<T> mAdapter;

    /**
     * Replaced by the response's own list for page 0, then grown in place by later pages; the
     * adapter is given this list on every bind.
     */
    protected List<T> mDataList = new ArrayList<>();

    /**
     * Non-null while the last response reported more data, which is the signal
     * onScrollStateChanged uses to fetch another page.
     */
    private View mFooterLoadingView;

    /**
     * get the pageSize of this list
     *
     * @return pageSize of this list
     */
    protected int getPageSize() {
        // Used both as the request size and as the multiplier that turns a page number into an
        // offset.
        return 20;
    }

    @Override
    protected void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnScrollListener(this);
    }

    @Override
    protected final HttpCall<Result<E>> getLinkCall() {
        // fillView sets -1 after a page without more data; returning null makes performRequest
        // skip the network and just show content.
        if (mPageIndex == PAGE_INDEX_INVALID) {
            ToastUtilWrapper.toast("bad pageIndex -1, all data has been returned");
            return null;
        }

        // Example: with page index 2 and size 20, the subclass is asked for offset 40 and 20 rows.
        return getLinkCall(mPageIndex * getPageSize(), getPageSize());
    }

    protected abstract HttpCall<Result<E>> getLinkCall(int index, int size);

    @Override
    protected void fillView(E voList) {
        // Page 0 replaces the list, so a refresh discards earlier pages rather than appending to
        // them.
        if (mPageIndex == 0) {
            mDataList.clear();
            if (voList.voList != null) {
                mDataList = voList.voList;
            }
            // there is no data to show
            if ((voList.voList == null || voList.voList.size() == 0) && mListView.getHeaderViewsCount() == 0) {
                mProgressLayout.showNone();
            }
        } else {
            if (voList.voList != null) {
                mDataList.addAll(voList.voList);
            }
        }

        if (voList.more) {
            if (mFooterLoadingView == null) {
                mFooterLoadingView = getPluginLayoutInflater().inflate(R.layout.lib_view_footer, null);
                // 设置此View不能点击
                mFooterLoadingView.setClickable(false);
                mListView.addFooterView(mFooterLoadingView);
            }

        } else {
            mListView.removeFooterView(mFooterLoadingView);
            mFooterLoadingView = null;
        }

        if (voList.more) {
            mPageIndex++;
        } else {
            mPageIndex = PAGE_INDEX_INVALID;
        }

        bindDataToAdapter(mDataList);
    }

    protected void bindDataToAdapter(List<T> tList) {
        if (mAdapter == null) {
            mAdapter = createAdapter();
            mAdapter.setDatas(tList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setDatas(tList);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected abstract BaseDataAdapter<T> createAdapter();

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 事件统计
        if (1 == AnalyticsEventsBridge.onItemClick(adapterView, view, position, id)) {
            return;
        }

        int headerCount = mListView.getHeaderViewsCount();
        // Positions below headerCount are headers; e.g. with one header, position 3 becomes data
        // index 2.
        if (position <= headerCount - 1) {
            onHeaderViewClick(view, position);
            return;
        }

        int trueIndex = position - headerCount;

        // Positions past the data, such as the loading footer, are ignored.
        if (trueIndex < mAdapter.getCount()) {
            onItemClick(view, trueIndex, (T) mAdapter.getItem(trueIndex));
        }
    }

    protected abstract void onItemClick(View view, int position, T t);

    protected void onHeaderViewClick(View view, int position) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        int headerCount = mListView.getHeaderViewsCount();
        if (position < headerCount) {
            return onHeaderViewLongClick(view, position);
        }
        int trueIndex = position - headerCount;
        if (trueIndex >= mAdapter.getCount()) {
            return false;
        }
        return onItemLongClick(view, trueIndex, (T) mAdapter.getItem(trueIndex));
    }

    protected boolean onItemLongClick(View view, int position, T t) {
        return false;
    }

    protected boolean onHeaderViewLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onRefresh() {
        mPageIndex = 0;
        super.onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A next page is fetched only when scrolling stops at the last row, the footer shows more
        // data exists and no request is pending; passing false skips the first-page loading
        // indicators.
        if (scrollState == SCROLL_STATE_IDLE &&
                mListView.getLastVisiblePosition() == mListView.getCount() - 1
                && mFooterLoadingView != null && !isLoading()) {
            performRequest(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 子类若需要操作listView，可调用此方法。
     *
     * @return ListView
     */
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
        // Reset so a recreated view starts again from page 0 and builds a new adapter and footer.
        mPageIndex = 0;
        mAdapter = null;
        mFooterLoadingView = null;
    }
}
