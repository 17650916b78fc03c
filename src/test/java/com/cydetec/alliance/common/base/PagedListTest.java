/*
 * Exercises BaseLinkListFragment through Apartments, a subclass that supplies only its request,
 * adapter and click handling, against the AppServer started before each test. show adds the
 * fragment to a new FragmentActivity and waits with await, which the other list tests in this
 * package reuse; state reads the ProgressLayout's current state. Some tests move the stubs.baseUrl
 * system property to a silent or closed local port so requests hang or are refused. They put
 * baseUrl back in a finally block so later loads reach AppServer again.
 */
package com.cydetec.alliance.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.swipeback.MySwipeRefreshLayout;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

/**
 * The paged list base in use (BaseLinkListFragment), as another plugin's list uses it,
 * against the server stand-in's apartment search (32 rows, 20 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest {

  /** Names of the rows shown. */
  public static class NameAdapter<T> extends BaseDataAdapter<T> {
    /**
     * setDatas keeps the very list it is given, and getView casts each row to HouseCentralListVo,
     * so this adapter works only with that element type although it is generic.
     */
    private List<T> rows = new ArrayList<>();

    @Override
    public void setDatas(List<T> datas) {
      rows = datas;
    }

    @Override
    public int getCount() {
      return rows.size();
    }

    @Override
    public T getItem(int position) {
      return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      TextView view = new TextView(parent.getContext());
      view.setText(((HouseCentralListVo) rows.get(position)).apartmentName);
      // The minimum height gives each row a size in the layout, so the list has positions to
      // scroll and select through.
      view.setMinHeight(120);
      return view;
    }
  }

  /** The caller's part: its request and its rows. */
  public static class Apartments extends BaseLinkListFragment<HouseCentralListVo> {
    /**
     * params is read on each getLinkCall, so filters set by show apply to every page; clicked
     * collects the names passed to onItemClick.
     */
    final Map<String, String> params = new HashMap<>();
    final List<String> clicked = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
      return R.layout.lib_link_list;
    }

    @Override
    protected HttpCall<Result<ListVo<HouseCentralListVo>>> getLinkCall(int index, int size) {
      return ServiceGenerator.createService(RentChannelApi.class).getHouseCentralList(index, size, params);
    }

    @Override
    protected BaseDataAdapter<HouseCentralListVo> createAdapter() {
      return new NameAdapter<>();
    }

    @Override
    protected void onItemClick(View view, int position, HouseCentralListVo vo) {
      clicked.add(vo.apartmentName);
    }
  }

  static void await(BooleanSupplier done) throws InterruptedException {
    // Polls up to 400 times, idling the main looper and sleeping 10 ms each round so that answers
    // posted from the network thread get to run. That is about four seconds of sleep before the
    // final idle and assertion fail the test.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(done.getAsBoolean());
  }

  private String baseUrl;

  @Before
  public void startServer() {
    // Keeps the URL that AppServer returns so that tests pointing requests elsewhere can put it
    // back.
    baseUrl = AppServer.start();
  }

  private Apartments show(String... params) throws InterruptedException {
    final Apartments fragment = new Apartments();
    // Arguments come as key, value pairs: show("rooms", "9") puts rooms=9, and an odd count throws
    // on the missing value.
    for (int i = 0; i < params.length; i += 2) {
      fragment.params.put(params[i], params[i + 1]);
    }
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    // Returns only once the first load has ended, so every test starts from a settled list.
    await(() -> !fragment.isLoading());
    return fragment;
  }

  private static int state(Fragment fragment) {
    return ((ProgressLayout) fragment.getView().findViewById(R.id.progress_layout)).getCurrentState();
  }

  @Test
  public void firstPageThenMoreAtTheEndThenPullToRefresh() throws Exception {
    final Apartments fragment = show();
    final ListView list = fragment.getListView();
    assertEquals(ProgressLayout.CONTENT, state(fragment));
    // 20 data rows plus one footer while more pages remain.
    assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
    assertEquals(1, list.getFooterViewsCount());

    String third = ((HouseCentralListVo) list.getItemAtPosition(2)).apartmentName;
    // Clicking row 2 must hand onItemClick the third apartment.
    list.performItemClick(list.getChildAt(2), 2, 2);
    assertEquals(List.of(third), fragment.clicked);

    // scrolled to the footer: the next page is appended and the footer goes
    list.setSelection(list.getCount() - 1);
    shadowOf(Looper.getMainLooper()).idle();
    // Only the idle scroll state is reported here; with the footer selected, that is enough to
    // fetch page two.
    fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    await(() -> !fragment.isLoading());
    // 32 rows and no footer once the last page is in, and row 2 unchanged, which shows the page
    // was appended.
    assertEquals(32, list.getAdapter().getCount());
    assertEquals(0, list.getFooterViewsCount());
    assertEquals(third, ((HouseCentralListVo) list.getItemAtPosition(2)).apartmentName);

    MySwipeRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh);
    fragment.onRefresh();
    // The refresh spinner shows at once and hides when the load ends, leaving the first page and
    // its footer.
    assertTrue(refresh.isRefreshing());
    await(() -> !fragment.isLoading());
    assertFalse(refresh.isRefreshing());
    assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
    assertEquals(1, list.getFooterViewsCount());
  }

  @Test
  public void aReloadThatReplacesARunningOneStaysRunningWhenTheCancelledOneEnds() throws Exception {
    final Apartments fragment = show();
    // a server that takes the requests and never answers
    try (ServerSocket silent = new ServerSocket(0)) {
      // Requests started inside this block go to the silent port, and finally puts the property
      // back even if a call throws.
      System.setProperty("stubs.baseUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/");
      try {
        fragment.onRefresh();
        // The first reload is cancelled and replaced; once the cancelled call ends, the
        // replacement must still count as loading.
        fragment.cancelRequest();
        fragment.onRefresh();
      } finally {
        System.setProperty("stubs.baseUrl", baseUrl);
      }
      // Gives the cancelled call time to end and its callback time to run on the main looper
      // before the check.
      Thread.sleep(300);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(fragment.isLoading());
    }
  }

  @Test
  public void emptyDataServerErrorAndNoNetworkEachShowTheirState() throws Exception {
    // A keyword with no match shows NO_CONTENT.
    assertEquals(ProgressLayout.NO_CONTENT, state(show("keyWord", "没有这个名字")));

    Apartments failed = show("rooms", "9");
    assertEquals(ProgressLayout.FAILED, state(failed));
    // The server's error text is toasted and names the rooms filter.
    String error = ShadowToast.getTextOfLatestToast();
    assertNotNull(error);
    assertTrue(error, error.contains("rooms"));

    int closedPort;
    // Opening a socket on port 0 finds a free port, and closing it leaves a port where connections
    // are refused.
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    System.setProperty("stubs.baseUrl", "http://127.0.0.1:" + closedPort + "/");
    final Apartments offline;
    try {
      offline = show();
    } finally {
      System.setProperty("stubs.baseUrl", baseUrl);
    }
    // A refused connection shows NETWORK_ERROR rather than FAILED.
    assertEquals(ProgressLayout.NETWORK_ERROR, state(offline));
    // the error view retries
    ViewGroup progress = offline.getView().findViewById(R.id.progress_layout);
    // The last child is the error view; clicking it retries with baseUrl restored, so this load
    // succeeds.
    progress.getChildAt(progress.getChildCount() - 1).performClick();
    await(() -> !offline.isLoading());
    assertEquals(ProgressLayout.CONTENT, state(offline));
  }
}
