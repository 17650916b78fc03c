/*
 * Pages server data into an ExpandableListView in which each data item is a group. The base class
 * calls getLinkCall, which turns the page counter into an offset and size for the subclass's
 * request, and fillView merges each page into mDataList, swaps footers and rebinds. After each
 * bind every group is expanded. While more pages exist a loading footer is shown. At the end, a
 * subclass-supplied footer can take its place, and the page counter becomes -1 until onRefresh
 * resets it. Click and long-click handlers map list positions back to group indices before calling
 * the subclass hooks.
 */
package com.cydetec.alliance.common.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.util.ToastUtilWrapper;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.sdk.analytics.gradle.AnalyticsEventsBridge;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLinkExpandableListFragment<T, E extends ListVo<T>> extends BaseLinkFragment<E>
        implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {

    /**
     * 当前页
     */
    private int mPageIndex = 0;

    /**
     * 无效的下一页页码
     */
    private static final int PAGE_INDEX_INVALID = -1;

    protected ExpandableListView mListView;

    private BaseExpandableListDataAdapter<T> mAdapter;

    protected List<T> mDataList = new ArrayList<>();

    private View mFooterLoadingView;

    /**
     * Holds the subclass's end-of-list footer while it is attached; after fillView, at most one of
     * this and the loading footer is set.
     */
    protected View mFooterNoMoreDataView;

    @Override
    protected HttpCall<Result<E>> getLinkCall() {
        if (mPageIndex == PAGE_INDEX_INVALID) {
            ToastUtilWrapper.toast("bad pageIndex -1, all data has been returned");
            return null;
        }

        // Example: page index 3 with size 20 asks the subclass for offset 60 and 20 rows.
        return getLinkCall(mPageIndex * getPageSize(), getPageSize());
    }

    /**
     * get the footer view shown when there is no more data
     *
     * @return no more data view, or null for none
     */
    protected View getNoMoreDataFooterView() {
        // Returning null means no end-of-list footer is added; fillView calls this again whenever
        // the end is reached after the footer was removed.
        return null;
    }

    /**
     * get the pageSize of this list
     *
     * @return pageSize of this list
     */
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected void initView(View view) {
        mListView = (ExpandableListView) view.findViewById(R.id.expandable_list_view);
        mListView.setOnItemClickListener(this);
        // The list hands group taps to this listener and only header and footer taps to
        // onItemClick; returning false keeps its own expand and collapse.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groupPosition is already an index into the data, so no header offset is
                // subtracted here.
                onItemClick(v, groupPosition, (T) mAdapter.getGroup(groupPosition));
                return false;
            }
        });
        mListView.setOnItemLongClickListener(this);
        mListView.setOnScrollListener(this);
    }

    protected abstract HttpCall<Result<E>> getLinkCall(int index, int size);

    @Override
    protected void fillView(E voList) {
        // Page 0 replaces the list, so a refresh drops groups loaded earlier.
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
            // Removing the end footer when more data appears keeps a refreshed list from showing
            // both footers.
            if (mFooterNoMoreDataView != null) {
                mListView.removeFooterView(mFooterNoMoreDataView);
                mFooterNoMoreDataView = null;
            }
        } else {
            mListView.removeFooterView(mFooterLoadingView);
            mFooterLoadingView = null;
            if (mFooterNoMoreDataView == null) {
                // Asked once per transition to the end; the result is kept so later end-reaching
                // pages don't add a second copy.
                mFooterNoMoreDataView = getNoMoreDataFooterView();
                if (mFooterNoMoreDataView != null) {
                    mFooterNoMoreDataView.setClickable(false);
                    mListView.addFooterView(mFooterNoMoreDataView);
                }
            }
        }

        if (voList.more) {
            mPageIndex++;
        } else {
            // -1 makes getLinkCall return null, so no further page is requested until onRefresh
            // resets the counter.
            mPageIndex = PAGE_INDEX_INVALID;
        }

        bindDataToAdapter(mDataList);
    }

    protected void bindDataToAdapter(List<T> tList) {
        if (mAdapter == null) {
            mAdapter = createAdapter();
            mAdapter.setData(tList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(tList);
            mAdapter.notifyDataSetChanged();
        }
        // Expands groups after every bind so groups from a newly appended page open as well.
        expandListView();
    }

    protected abstract BaseExpandableListDataAdapter<T> createAdapter();

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 事件统计
        if (1 == AnalyticsEventsBridge.onItemClick(adapterView, view, position, id)) {
            return;
        }

        int headerCount = mListView.getHeaderViewsCount();
        if (position <= headerCount - 1) {
            onHeaderViewClick(view, position);
            return;
        }
        int trueIndex = position - headerCount;
        // The bound is the group count, so taps on footer rows fall through without calling the
        // subclass.
        if (trueIndex < mAdapter.getGroupCount()) {
            onItemClick(view, trueIndex, (T) mAdapter.getGroup(trueIndex));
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
        // Flat positions also count child rows, so the packed form is used to tell groups from
        // children; child rows return false and the long press is left unhandled.
        long packedPosition = mListView.getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packedPosition) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            return false;
        }
        int trueIndex = ExpandableListView.getPackedPositionGroup(packedPosition);
        return onItemLongClick(view, trueIndex, (T) mAdapter.getGroup(trueIndex));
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
        // Scrolls back to the top before page 0 is reloaded.
        mListView.setSelection(0);
        super.onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A next page is fetched only when scrolling stops at the last row, the loading footer is
        // attached and no request is pending; false skips the first-page loading indicators.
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
     * expanded listview group
     */
    private void expandListView() {
        // Iterates mDataList, the list just bound to the adapter, so each index matches a group;
        // false asks for no expand animation.
        for (int i = 0; i < mDataList.size(); i++) {
            mListView.expandGroup(i, false);
        }
    }

    /**
     * 子类若需要操作listView，可调用此方法。
     *
     * @return ListView
     */
    protected ExpandableListView getListView() {
        if (mListView == null) {
            throw new IllegalStateException("listView has not initialized");
        }
        return mListView;
    }

    protected BaseExpandableListDataAdapter getAdapter() {
        if (mAdapter == null) {
            throw new IllegalStateException("adapter has not initied");
        }
        return mAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPageIndex = 0;
        mAdapter = null;
        mFooterLoadingView = null;
        // Cleared with the other view state so a recreated view asks getNoMoreDataFooterView
        // again.
        mFooterNoMoreDataView = null;
    }
}
