/*
 * Base for paged list screens. initViews wires a pull-to-refresh view, an adapter view, loading,
 * no-data and no-network placeholders and a footer, then either starts the first load or restores
 * view state from items kept on this instance. Subclasses supply the views and adapter, report the
 * page count through setTotalPages, and implement getDatas to fetch page mPageIndex and pass the
 * result to setDatas. setDatas then calls dataLoadFinish, which shows the list, and onLoad, which
 * decides whether the load-more footer shows. Stopping a scroll at the end of the list calls
 * onLoadMore for the next page.
 */
package com.cydetec.alliance.common.base;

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

public abstract class BaseAdapterViewFragment<D, L, T extends AbsListView> extends BaseFragment
      implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
      MySwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

   protected T mAdapterView;
   protected MySwipeRefreshLayout mRefreshView;
   protected BaseListAdapter<D> mAdapter;
   /**
    * Created only on the first initViews, when no adapter exists yet; setDatas appends to this
    * list and then passes it to the adapter.
    */
   protected List<D> mItems;
   private boolean mLastItemVisible;

   protected int mTotalPages = 0;
   /**
    * Zero-based page that getDatas should fetch; set to 0 on the first load and on refresh, and
    * advanced by onLoadMore.
    */
   protected int mPageIndex = 0;
   // 下拉刷新按钮，true为刷新，false为加载跟多
   protected boolean isRefresh = false;
   /**
    * 是否需要下拉加载更多
    */
   protected boolean isNeedScrollListener = true;
   protected LinearLayout ll_no_data;
   protected View defultNoDataView;
   protected boolean isFirst = false;
   protected LinearLayout progressBar;
   protected View autoLoadingView;
   protected View noNetView;
   /**
    * Recomputed by each setLoadingMore call as 49dp converted to pixels with the plugin context,
    * then used as a negative bottom padding to hide the footer.
    */
   protected int footerHeight;

   protected void initViews(View view) {

      // 1. Init refresh view
      mRefreshView = initRefreshView(view);
      mRefreshView.setRefreshStyle(0);
      ll_no_data = (LinearLayout) view.findViewById(R.id.ll_no_data);
      progressBar = (LinearLayout) view.findViewById(R.id.ll_loading);
      noNetView = initNoNetView();
      autoLoadingView = initAutoLoadingView();
      autoLoadingView.setVisibility(View.GONE);
      defultNoDataView = initNoDataView();
      if (defultNoDataView != null) {
         ll_no_data.removeAllViews();
         ll_no_data.addView(defultNoDataView);
      }

      // 2. Init AdapterView
      initAdapterView(view);

      // 3. Set the listener
      mRefreshView.setOnRefreshListener(this);
      if (isNeedScrollListener) {
         mAdapterView.setOnScrollListener(this);
      }
      // mAdapter is still set when initViews runs again for the same fragment instance, so null
      // marks the first call; only then are items created and the first page requested.
      if (mAdapter == null) {
         mItems = new ArrayList<D>();
         isFirst = true;
         mAdapter = getAdapter();
      } else {
         isFirst = false;
      }
      setAdapter();
      if (isFirst) {
         setListShown(false);
         mPageIndex = 0;
         getDatas();
      } else {
         // Rebuilt view with kept state: an empty list shows the no-data container, and a
         // non-empty one shows the footer only while pages remain.
         if (mItems == null || mItems.size() == 0) {
            initNoDataContainer();
            ll_no_data.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
         } else {
            ll_no_data.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (mPageIndex != mTotalPages - 1 && mTotalPages > 1) {
               setLoadingMore(true);
            } else {
               setLoadingMore(false);
            }
         }
      }
   }

   protected abstract MySwipeRefreshLayout initRefreshView(View view);

   protected abstract void initAdapterView(View view);

   protected abstract BaseListAdapter<D> getAdapter();

   protected abstract void setAdapter();

   protected abstract void getDatas();

   /**
    * 初始化头
    */
   protected View initHeaderChildView() {
      return null;
   }

   @SuppressWarnings("unchecked")
   protected T getListView() {
      return mAdapterView;
   }

   protected View initNoDataView() {
      return LayoutInflater.from(getActivity()).inflate(R.layout.progresslayout_no_data_copy, null);
   }

   protected View initNoNetView() {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_net, null);
      view.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (1 == AnalyticsEventsBridge.onViewClick(view, this)) return;

            noNetClick();
         }
      });
      return view;
   }

   protected View initAutoLoadingView() {
      return LayoutInflater.from(getActivity()).inflate(R.layout.lib_view_footer, null);
   }

   /**
    * Chooses the placeholder by connectivity: the no-data view when connected, otherwise the
    * no-network view, whose click reruns onRefresh through noNetClick. Without an activity the
    * container stays empty.
    */
   protected void initNoDataContainer() {
      ll_no_data.removeAllViews();
      // avoid getActivity()=null
      if (getActivity() == null || getActivity().isFinishing()) return;
      if (NetworkUtil.isConnected(getActivity())) {
         ll_no_data.addView(defultNoDataView);
      } else {
         ll_no_data.addView(noNetView);
      }
   }

   protected void noNetClick() {
      onRefresh();
   }

   /*
    * 用于设置首次打开数据视图
    */
   protected void setListShown(boolean visible) {
      if (visible) {
         mAdapterView.setVisibility(View.VISIBLE);
         progressBar.setVisibility(View.GONE);
      } else {
         // Hiding never hides the list. It only shows the loading indicator when no items exist,
         // so refreshing a populated list keeps its content visible.
         if (getItems() == null || getItems().isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
         }
      }
   }

   protected void dataLoadFinish() {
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
    * Ceiling division of the argument by a page size of 20, treating the argument as a total item
    * count: 45 leaves remainder 5, giving 2 + 1 = 3; 40 gives 2; 0 gives 0.
    */
   protected int getTotalPages(int pageSize) {
      final int PAGE_SIZE = 20;
      if (pageSize % PAGE_SIZE != 0) {
         return pageSize / PAGE_SIZE + 1;
      } else {
         return pageSize / PAGE_SIZE;
      }
   }

   protected int getPageIndex() {
      return mPageIndex;
   }

   /**
    * Setting isRefresh makes the next setDatas clear the old items before appending. new Handler()
    * binds to the calling thread's looper, so this must run on a looper thread such as the main
    * thread.
    */
   @Override
   public void onRefresh() {
      ll_no_data.setVisibility(View.GONE);
      mPageIndex = 0;
      isRefresh = true;
      // 从listview 头部开始显示
      mAdapterView.setSelection(0);
      // 需要延迟显示下拉刷新进度条
      new Handler().post(new Runnable() {
         @Override
         public void run() {
            mRefreshView.setRefreshing(true);
         }
      });
      getDatas();
   }

   @SuppressWarnings("unused")
   public void onLoadMore() {
      // The index moves first, and getDatas reads it through mPageIndex or getPageIndex; the bound
      // check stops requests past the last page.
      mPageIndex++;
      if (mPageIndex >= mTotalPages) return;

      getDatas();
   }

   /**
    * set listview datas
    */
   protected void setDatas(List<D> datas) {
      // isRefresh, set by onRefresh, is used once here to empty mItems, so refresh results replace
      // the old items instead of being appended after them.
      if (isRefresh) {
         if (mItems != null) {
            mItems.clear();
         }
         isRefresh = false;
      }
      if (datas == null) {
         this.dataLoadFinish();
         return;
      }
      // The empty state shows only when this page is empty and the adapter holds nothing, so an
      // empty later page leaves the earlier items on screen.
      if (datas.size() == 0 && (mAdapter != null) && mAdapter.getDatas().size() == 0) {
         initNoDataContainer();
         ll_no_data.setVisibility(View.VISIBLE);
      } else {
         ll_no_data.setVisibility(View.GONE);
      }
      for (D obj : datas) {
         mItems.add(obj);
      }

      if (mAdapter != null) {
         mAdapter.setDatas(mItems);
      }
      this.dataLoadFinish();
   }

   protected List<D> getItems() {
      return  mAdapter.getDatas();
   }

   /**
    * The footer shows while pages remain after the current one. With mTotalPages 3, index 0 or 1
    * shows it and index 2 hides it; one page or zero pages hides it.
    */
   protected void onLoad() {
      mRefreshView.setRefreshing(false);
      if (mPageIndex != mTotalPages - 1 && mTotalPages > 1) {
         setLoadingMore(true);
      } else {
         setLoadingMore(false);
      }
   }

   protected void setLoadingMore(boolean visible) {
      footerHeight = DensityUtil.dip2px(getPluginContext(), 49.0F);
      if (visible) {
         // footer
         mAdapterView.setPadding(0, 0, 0, 0);
         autoLoadingView.setVisibility(View.VISIBLE);
      } else {
         // A negative bottom padding equal to the footer height pulls the footer out of view while
         // its view stays in place.
         mAdapterView.setPadding(0, 0, 0, -footerHeight);
         autoLoadingView.setVisibility(View.GONE);
      }
   }

   /**
    * 最后一列可见
    */
   public void onLastItemVisible() {
      if (mPageIndex != mTotalPages - 1 && mTotalPages > 1) {
         onLoadMore();
      }
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

      // The last item counts as visible once the visible window reaches the second-to-last
      // position: with 30 items, a first visible item of 20 plus 9 visible gives 29, which is >=
      // 29.
      mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {

      // Loading waits until scrolling stops, so one scroll gesture that ends at the bottom
      // requests at most one page.
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
         onLastItemVisible();
      }
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (1 == AnalyticsEventsBridge.onItemClick(parent, view, position, id)) return;

      // Position 0 is treated as a header row and ignored, so subclasses get positions shifted
      // down by one, with the first data row at 0.
      if (position < 1) return;
      onRealItemClick(parent, view, position - 1, id);
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

      // Returning false for the header row leaves the long press unconsumed.
      if (position < 1) return false;
      onRealItemLongClick(parent, view, position - 1, id);
      return true;
   }

   protected void onRealItemClick(AdapterView<?> parent, View view, int position, long id) {
   }

   protected void onRealItemLongClick(AdapterView<?> parent, View view, int position, long id) {
   }

}
