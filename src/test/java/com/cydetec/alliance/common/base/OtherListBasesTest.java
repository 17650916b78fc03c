/*
 * Drives four more paged list bases under Robolectric, each as a small nested subclass that
 * fetches apartments from the local AppServer, which every test starts first. Each subclass
 * supplies only its request, adapter and click handling. The tests attach it to a fresh
 * FragmentActivity with show, wait on the main looper with PagedListTest.await, and fake reaching
 * the end of the list with scrollToEnd. They then check row counts, footers and ProgressLayout
 * states. The counts follow from 32 matching rows served 20 at a time: 21 after the first page is
 * 20 rows plus a loading footer, and 32 after the second page is 32 rows with no footer left.
 */
package com.cydetec.alliance.common.base;

import static com.cydetec.alliance.common.base.PagedListTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.fragment.PluginSimpleLinkListFragment;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The other paged list bases, each as a caller's subclass loading from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OtherListBasesTest {

  /**
   * Builds the apartment search request through ServiceGenerator, with offset as the first row
   * wanted, size as the page length and params as the filters, so every subclass here shares one
   * request and differs only in its filters.
   */
  static HttpCall<Result<ListVo<HouseCentralListVo>>> apartments(int offset, int size, Map<String, String> params) {
    return ServiceGenerator.createService(RentChannelApi.class).getHouseCentralList(offset, size, params);
  }

  @Before
  public void startServer() {
    // Runs before each test because every fragment here starts loading as soon as it is shown.
    AppServer.start();
  }

  private static <F extends Fragment> F show(F fragment) {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its view exists and its first load has
    // begun by the time show returns; the activity is set up first so its content container is
    // there to hold it.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  private static void scrollToEnd(ListView list, AbsListView.OnScrollListener listener) {
    // the last row (a footer that is not selectable cannot be selected)
    list.setSelection(list.getCount() - 2);
    // Idling lets the list lay out around the new selection, so getFirstVisiblePosition and
    // getChildCount below describe the end of the list.
    shadowOf(Looper.getMainLooper()).idle();
    // The fragment gets the scroll callbacks directly, with a visible window that ends at the last
    // item. On a 21-entry list the selection is position 19, the twentieth data row, and the base
    // then asks for the next page.
    listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
    listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
  }

  /**
   * The params map is read on every request, so filters put in before show reach the first load;
   * loading and list give the test access to the base's isLoading and getListView.
   */
  public static class PluginList extends PluginSimpleLinkListFragment<HouseCentralListVo> {
    final Map<String, String> params = new HashMap<>();

    @Override
    protected int getLayoutResId() {
      return R.layout.lib_link_list;
    }

    @Override
    protected HttpCall<Result<ListVo<HouseCentralListVo>>> getLinkCall(int offset, int pageSize) {
      return apartments(offset, pageSize, params);
    }

    @Override
    protected BaseDataAdapter<HouseCentralListVo> createAdapter() {
      return new PagedListTest.NameAdapter<>();
    }

    @Override
    protected void onItemClick(View view, int position, HouseCentralListVo vo) {
    }

    boolean loading() {
      return isLoading();
    }

    ListView list() {
      return getListView();
    }
  }

  @Test
  public void pluginListFragmentPagesAndFails() throws Exception {
    final PluginList fragment = show(new PluginList());
    await(() -> !fragment.loading());
    ListView list = fragment.list();
    assertEquals(21, list.getCount());
    scrollToEnd(list, fragment);
    await(() -> !fragment.loading());
    assertEquals(32, list.getCount());

    PluginList failed = new PluginList();
    // The rooms=9 filter gets an error answer from the server, which this base shows as FAILED.
    failed.params.put("rooms", "9");
    final PluginList shown = show(failed);
    await(() -> !shown.loading());
    assertEquals(ProgressLayout.FAILED, ((ProgressLayout) shown.getView().findViewById(R.id.progress_layout)).getCurrentState());
  }

  /** Loads through onDataLoading and hands back setDataLoadFinish or setLoadError. */
  public static class ViewList extends BaseLinkListViewFragment<HouseCentralListVo> {
    /**
     * params is read on each onDataLoading call, so the test can switch a later page to the
     * failing filter. loads counts every answered request, success or error, and is what the tests
     * wait on.
     */
    final Map<String, String> params = new HashMap<>();
    int loads;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Paging is switched on here; without it, reaching the end would not ask for the second page
      // and the count of 32 would never be reached.
      setPagedLoadData(true);
    }

    @Override
    protected void onDataLoading(final boolean isLoadMore, int offset, int pageSize) {
      // isLoadMore is final so the callback can hand it back, which tells the base whether to
      // append the page or replace the rows: a scroll grows the list to 32, a refresh takes it
      // back to 21.
      apartments(offset, pageSize, params).enqueue(new LinkCallbackAdapter<Result<ListVo<HouseCentralListVo>>>(getContext()) {
        @Override
        public void onSuccess(Result<ListVo<HouseCentralListVo>> result, HttpCall<?> call) {
          loads++;
          // errno 0 means a page arrived, and total lets the base tell whether more pages remain;
          // any other errno goes to setLoadError.
          if (result.errno == 0) {
            setDataLoadFinish(result.data.voList, isLoadMore, result.data.total);
          } else {
            setLoadError();
          }
        }
      });
    }

    @Override
    protected BaseDataAdapter<HouseCentralListVo> createAdapter() {
      return new PagedListTest.NameAdapter<>();
    }

    @Override
    protected void onItemClick(View view, int position, HouseCentralListVo entity) {
    }
  }

  @Test
  public void listViewFragmentPagesRefreshesAndShowsItsError() throws Exception {
    final ViewList fragment = show(new ViewList());
    await(() -> fragment.loads == 1);
    ListView list = fragment.getListView();
    assertEquals(21, list.getCount());
    scrollToEnd(list, fragment);
    await(() -> fragment.loads == 2);
    assertEquals(32, list.getCount());
    // A refresh reloads the first page in place of the 32 rows, so the count drops back to 21.
    fragment.onRefresh();
    await(() -> fragment.loads == 3);
    assertEquals(21, list.getCount());
    // A failed next page, then retry: paging starts again from the first page.
    fragment.params.put("rooms", "9");
    scrollToEnd(list, fragment);
    // The fourth answer is the error for the next page.
    await(() -> fragment.loads == 4);
    // The filter is cleared before the retry so the retried request succeeds.
    fragment.params.clear();
    ProgressLayout layout = fragment.getView().findViewById(R.id.progress_layout);
    // Clicks every visible child of the ProgressLayout that has a click listener, which reaches
    // the retry view without depending on its child index.
    for (int i = 0; i < layout.getChildCount(); i++) {
      if (layout.getChildAt(i).getVisibility() == View.VISIBLE && layout.getChildAt(i).hasOnClickListeners()) {
        layout.getChildAt(i).performClick();
      }
    }
    // The fifth load is the retried first page; the sixth, after another scroll, appends the
    // second page and gives 32 again.
    await(() -> fragment.loads == 5);
    scrollToEnd(list, fragment);
    await(() -> fragment.loads == 6);
    assertEquals(32, list.getCount());

    ViewList bad = new ViewList();
    bad.params.put("rooms", "9");
    final ViewList failed = show(bad);
    await(() -> failed.loads == 1);
    // setLoadError shows NETWORK_ERROR, where the plugin base shows FAILED for the same filter,
    // and the failed first page leaves the adapter with no rows and no footer.
    assertEquals(ProgressLayout.NETWORK_ERROR, ((ProgressLayout) failed.getView().findViewById(R.id.progress_layout)).getCurrentState());
    assertEquals(0, failed.getListView().getAdapter().getCount());
  }

  /** Pages of setDatas with setTotalPages; its own no-data and no-network views. */
  public static class Older extends BaseListFragment<HouseCentralListVo, Object> {
    /**
     * loads counts answers, while mPageIndex from the base decides which page getDatas asks for.
     */
    final Map<String, String> params = new HashMap<>();
    int loads;

    @Override
    protected BaseListAdapter<HouseCentralListVo> getAdapter() {
      // Each row is a fresh TextView with a minimum height, so the rows take space and the list
      // can be scrolled to its end.
      return new BaseListAdapter<HouseCentralListVo>(getActivity()) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          TextView view = new TextView(parent.getContext());
          view.setText(getItem(position).apartmentName);
          view.setMinHeight(120);
          return view;
        }
      };
    }

    @Override
    protected void getDatas() {
      // The offset is mPageIndex * 20 with a fixed size of 20: page 0 asks from row 0, and page 1
      // asks from row 20, which brings the last 12 of the 32 rows.
      apartments(mPageIndex * 20, 20, params).enqueue(new LinkCallbackAdapter<Result<ListVo<HouseCentralListVo>>>(getContext()) {
        @Override
        public void onSuccess(Result<ListVo<HouseCentralListVo>> result, HttpCall<?> call) {
          loads++;
          // getTotalPages turns the row total into a page count for the base, and the footer
          // checks in the test depend on it.
          setTotalPages(getTotalPages(result.data.total));
          setDatas(result.data.voList);
        }
      });
    }
  }

  @Test
  public void listFragmentPagesAndShowsNoDataOrNoNetwork() throws Exception {
    final Older fragment = show(new Older());
    await(() -> fragment.loads == 1);
    ListView list = fragment.getListView();
    // getItems holds data rows only, so the first page gives 20 rather than the 21 a ListView
    // count would.
    assertEquals(20, fragment.getItems().size());
    // The auto-loading footer shows while pages remain and is GONE once the second page is in.
    assertEquals(View.VISIBLE, fragment.autoLoadingView.getVisibility());
    scrollToEnd(list, fragment);
    await(() -> fragment.loads == 2);
    assertEquals(32, fragment.getItems().size());
    assertEquals(View.GONE, fragment.autoLoadingView.getVisibility());

    Older none = new Older();
    // A keyword that matches no apartment gives an empty answer, which puts defultNoDataView
    // inside ll_no_data.
    none.params.put("keyWord", "没有这个名字");
    final Older empty = show(none);
    await(() -> empty.loads == 1);
    assertEquals(View.VISIBLE, empty.ll_no_data.getVisibility());
    assertTrue(empty.ll_no_data.getChildAt(0) == empty.defultNoDataView);

    ConnectivityManager cm = (ConnectivityManager) empty.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    // With no active network info the refresh still reaches the local server and loads rises to 2,
    // yet the empty result is now shown with noNetView.
    shadowOf(cm).setActiveNetworkInfo(null);
    empty.onRefresh();
    await(() -> empty.loads == 2);
    assertTrue(empty.ll_no_data.getChildAt(0) == empty.noNetView);
  }

  /** Apartments as groups with their layouts as children, on an expandable list put in the plain one's place. */
  public static class Grouped extends BaseLinkExpandableListFragment<HouseCentralListVo, ListVo<HouseCentralListVo>> {
    /**
     * taps records the group positions handed to onItemClick.
     */
    final List<Integer> taps = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
      return R.layout.lib_link_list;
    }

    @Override
    protected void initView(View view) {
      // Puts an ExpandableListView with the id the expandable base looks up in place of the
      // layout's ListView, before super.initView runs, so the base is given the expandable list.
      ListView plain = view.findViewById(R.id.list);
      ExpandableListView list = new ExpandableListView(view.getContext());
      list.setId(R.id.expandable_list_view);
      ViewGroup parent = (ViewGroup) plain.getParent();
      parent.removeView(plain);
      parent.addView(list);
      super.initView(view);
    }

    @Override
    protected HttpCall<Result<ListVo<HouseCentralListVo>>> getLinkCall(int offset, int size) {
      // Every page is asked for with an empty filter map.
      return apartments(offset, size, new HashMap<String, String>());
    }

    @Override
    protected BaseExpandableListDataAdapter<HouseCentralListVo> createAdapter() {
      // Groups are apartments and their children are the entries of layouts; the counts read the
      // list passed to setData, which must come before the list asks for them.
      return new BaseExpandableListDataAdapter<HouseCentralListVo>() {
        private List<HouseCentralListVo> data;

        @Override
        public void setData(List<HouseCentralListVo> data) {
          this.data = data;
        }

        @Override
        public int getGroupCount() {
          return data.size();
        }

        @Override
        public int getChildrenCount(int group) {
          return data.get(group).layouts.size();
        }

        @Override
        public Object getGroup(int group) {
          return data.get(group);
        }

        @Override
        public Object getChild(int group, int child) {
          return data.get(group).layouts.get(child);
        }

        // Ids are plain positions and hasStableIds is false, so an id does not follow an item
        // across reloads.
        @Override
        public long getGroupId(int group) {
          return group;
        }

        @Override
        public long getChildId(int group, int child) {
          return child;
        }

        @Override
        public boolean hasStableIds() {
          return false;
        }

        @Override
        public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
          // The views are blank TextViews; the test only counts and clicks, and never reads text.
          return new TextView(parent.getContext());
        }

        @Override
        public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
          return new TextView(parent.getContext());
        }

        @Override
        public boolean isChildSelectable(int group, int child) {
          return true;
        }
      };
    }

    @Override
    protected void onItemClick(View view, int position, HouseCentralListVo vo) {
      // Checks that the base passes the group object for the group index, not for the flat list
      // position.
      assertTrue(vo == getAdapter().getGroup(position));
      taps.add(position);
    }
  }

  @Test
  public void expandableListHandsATappedGroupToItsSubclass() throws Exception {
    final Grouped fragment = show(new Grouped());
    await(() -> !fragment.isLoading());
    ExpandableListView list = fragment.getListView();
    // The base expands group 0 after loading, and group 0 has children, so group 1 sits past them
    // in flat positions.
    assertTrue(list.isGroupExpanded(0) && fragment.getAdapter().getChildrenCount(0) > 0);
    // getFlatListPosition turns group 1's packed position into the flat row performItemClick
    // needs, and the base must map it back to group 1 for taps to equal [1].
    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 0);
    assertEquals(Arrays.asList(1), fragment.taps);
  }
}
