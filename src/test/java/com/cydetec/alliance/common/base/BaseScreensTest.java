/*
 * Robolectric tests that drive each activity base through a small subclass: a paged link list
 * against a stub server, a search screen, a title bar over a pager, radio tabs over a pager and
 * bottom fragment tabs. Subclasses whose base inflates a layout override setContentView(int) and
 * build the views in code with the ids the base looks up. PagedListTest.await waits for loading to
 * end, and the main looper is idled after UI work posted to it.
 */
package com.cydetec.alliance.common.base;

import static com.cydetec.alliance.common.base.PagedListTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.base.plugin.PluginBaseLinkTabsActivity;
import com.cydetec.alliance.common.base.plugin.PluginSimpleLinkListActivity;
import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.alliance.common.view.FragmentTabHost;
import com.cydetec.alliance.common.view.ProgressLayout;
import com.cydetec.alliance.common.view.titlebar.TabsTitleBar;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.api.RentChannelApi;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.ke.ljplugin.host.Host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

/** The activity bases, each shown by a caller's subclass with two or more tabs or rows. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

  /** A page of a tab: its title in a TextView. */
  public static class Page extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
      // Shows the title argument, or an empty text when the page has no arguments.
      TextView view = new TextView(inflater.getContext());
      view.setText(getArguments() == null ? "" : getArguments().getString("title"));
      return view;
    }

    static Page of(String title) {
      // The title travels in the arguments Bundle, which the radio tabs test reads back.
      Page page = new Page();
      Bundle args = new Bundle();
      args.putString("title", title);
      page.setArguments(args);
      return page;
    }
  }

  public static class ApartmentList extends PluginSimpleLinkListActivity<HouseCentralListVo> {
    /**
     * Names recorded by onItemClick, in click order.
     */
    final List<String> clicked = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
      return R.layout.lib_link_list;
    }

    @Override
    protected HttpCall<Result<ListVo<HouseCentralListVo>>> getLinkCall(int offset, int length) {
      Map<String, String> params = new HashMap<>();
      // Forwarded as a request parameter only when the intent has it; the second activity in the
      // test sets it.
      if (getIntent().hasExtra("rooms")) {
        params.put("rooms", getIntent().getStringExtra("rooms"));
      }
      return ServiceGenerator.createService(RentChannelApi.class).getHouseCentralList(offset, length, params);
    }

    @Override
    protected BaseDataAdapter<HouseCentralListVo> createAdapter() {
      // Reuses the adapter from PagedListTest, so rows come out the way that test expects.
      return new PagedListTest.NameAdapter<>();
    }

    @Override
    protected void onItemClick(View v, int position, HouseCentralListVo entity) {
      clicked.add(entity.apartmentName);
    }

    boolean loading() {
      // Exposes the protected isLoading for await.
      return isLoading();
    }
  }

  @Test
  public void simpleLinkListActivityShowsPagesOfRows() throws Exception {
    // Started before the activity, whose first load runs during setup.
    AppServer.start();
    final ApartmentList activity = Robolectric.buildActivity(ApartmentList.class).setup().get();
    await(() -> !activity.loading());
    ListView list = activity.findViewById(R.id.list);
    // Row count after the first load; it grows to 32 after the next page.
    assertEquals(21, list.getCount());
    list.performItemClick(list.getChildAt(1), 1, 1);
    assertEquals(((HouseCentralListVo) list.getItemAtPosition(1)).apartmentName, activity.clicked.get(0));
    // A click at position 20 records no name, as the size check below shows.
    list.performItemClick(null, 20, 20);
    assertEquals(1, activity.clicked.size());
    list.setSelection(list.getCount() - 1);
    // Lets the setSelection work finish before the scroll state is reported.
    shadowOf(Looper.getMainLooper()).idle();
    // Reporting an idle scroll at the last row starts the next page load.
    activity.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    await(() -> !activity.loading());
    assertEquals(32, list.getCount());

    final ApartmentList failed = Robolectric.buildActivity(ApartmentList.class,
        new Intent().putExtra("rooms", "9")).setup().get();
    await(() -> !failed.loading());
    assertEquals(ProgressLayout.FAILED, ((ProgressLayout) failed.findViewById(R.id.progress_layout)).getCurrentState());
    assertTrue(ShadowToast.getTextOfLatestToast().contains("rooms"));
  }

  public static class Search extends BaseSearchActivity {
    final List<String> texts = new ArrayList<>();
    int searches;

    @Override
    protected String setHint() {
      // Checked by the test as the search field's hint.
      return "小区名";
    }

    @Override
    protected void afterTextChanged(String text) {
      // Every text reported is kept, so the test reads the newest one.
      texts.add(text);
    }

    @Override
    protected void goToSearch() {
      searches++;
    }
  }

  @Test
  public void searchActivityReportsTrimmedTextSearchesClearsAndCancels() {
    Search activity = Robolectric.buildActivity(Search.class).setup().get();
    EditText key = activity.findViewById(R.id.et_search_key);
    View clear = activity.findViewById(R.id.iv_clear);
    assertEquals("小区名", key.getHint().toString());
    // The spaces around the text are trimmed before afterTextChanged, as the next assertion
    // checks.
    key.setText("  西二旗 ");
    assertEquals("西二旗", activity.texts.get(activity.texts.size() - 1));
    assertEquals(View.VISIBLE, clear.getVisibility());
    // The IME search action counts one goToSearch call.
    key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(1, activity.searches);
    // Clearing empties the field, reports an empty text and hides the clear button.
    clear.performClick();
    assertEquals("", key.getText().toString());
    assertEquals("", activity.texts.get(activity.texts.size() - 1));
    assertEquals(View.GONE, clear.getVisibility());
    // Cancel finishes the activity.
    activity.findViewById(R.id.tv_cancel).performClick();
    assertTrue(activity.isFinishing());
  }

  /** Title bar over a pager of two pages; the caller's layout is built here in code. */
  public static class TopTabs extends BaseTopTabsActivity {
    @Override
    public void setContentView(int layoutResID) {
      // The layoutResID argument is ignored, so getLayoutResId can return 0.
      LinearLayout root = new LinearLayout(this);
      root.setOrientation(LinearLayout.VERTICAL);
      TabsTitleBar bar = new TabsTitleBar(this, Robolectric.buildAttributeSet()
          .addAttribute(R.attr.title_array, "@android:array/emailAddressTypes").build());
      bar.setId(R.id.title_bar);
      root.addView(bar);
      ViewPager pager = new ViewPager(this);
      pager.setId(R.id.viewpager);
      // Height 0 with weight 1 gives the pager the space under the bar.
      root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
      setContentView(root);
    }

    @Override
    public int getLayoutResId() {
      return 0;
    }

    @Override
    public PagerAdapter getViewPagerAdapter() {
      // Two text pages, one per tab the test uses.
      return new PagerAdapter() {
        @Override
        public int getCount() {
          return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
          return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
          TextView page = new TextView(container.getContext());
          page.setText("page " + position);
          container.addView(page);
          return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
          container.removeView((View) object);
        }
      };
    }
  }

  @Test
  public void topTabsActivityKeepsTitleBarAndPagerInStep() {
    TopTabs activity = Robolectric.buildActivity(TopTabs.class).setup().get();
    ViewGroup tabs = activity.findViewById(R.id.tabs_container);
    ViewPager pager = activity.findViewById(R.id.viewpager);
    assertTrue(tabs.getChildCount() >= 2);
    assertTrue(tabs.getChildAt(0).isSelected());
    // The bar and pager are checked in both directions: a tab click moves the pager, and
    // setCurrentItem moves the selected tab back.
    tabs.getChildAt(1).performClick();
    assertEquals(1, pager.getCurrentItem());
    assertTrue(tabs.getChildAt(1).isSelected());
    pager.setCurrentItem(0);
    assertTrue(tabs.getChildAt(0).isSelected());
    assertFalse(tabs.getChildAt(1).isSelected());
  }

  public static class RadioTabs extends BaseRadioTabsPagerActivity {
    @Override
    protected String getAccountUcID() {
      // The account id that the right container's action is tied to.
      return "account-7";
    }

    @Override
    protected List<TabInfo> getTabs() {
      Bundle first = new Bundle();
      first.putString("title", "first");
      Bundle second = new Bundle();
      second.putString("title", "second");
      // Two tabs labelled with the sure and cancel strings, each a Page holding its own title.
      return List.of(new TabInfo(R.string.sure, Page.class, first), new TabInfo(R.string.cancel, Page.class, second));
    }
  }

  @Test
  public void radioTabsPagerActivityPagesWithItsTabsAndOpensTheAccount() {
    RadioTabs activity = Robolectric.buildActivity(RadioTabs.class).setup().get();
    RadioGroup tabs = activity.findViewById(R.id.tabs);
    ViewPager pager = activity.findViewById(R.id.pager);
    assertEquals(2, tabs.getChildCount());
    assertEquals(activity.getString(R.string.cancel), ((RadioButton) tabs.getChildAt(1)).getText().toString());
    assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    ((RadioButton) tabs.getChildAt(1)).setChecked(true);
    // Lets the check change reach the pager before its item is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, pager.getCurrentItem());
    // instantiateItem on the base's adapter gives the Page for position 1, built with the second
    // Bundle.
    assertEquals("second", ((Page) activity.mAdapter.instantiateItem(pager, 1)).getArguments().getString("title"));
    pager.setCurrentItem(0);
    assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

    // The right container click is checked as the newest entry in Host.calls; back then finishes
    // the activity.
    activity.findViewById(R.id.right_container).performClick();
    assertEquals("lianjiaalliance://im/method/accountConvDetail", Host.calls().get(Host.calls().size() - 1));
    activity.findViewById(R.id.ll_feed_button_back).performClick();
    assertTrue(activity.isFinishing());
  }

  /** Bottom tabs over fragments given as instances; the caller's layout is built here in code. */
  public static class BottomTabs extends PluginBaseLinkTabsActivity {
    /**
     * Kept as fields so the test can check each fragment's state.
     */
    final Page home = Page.of("home");
    final Page mine = Page.of("mine");

    @Override
    public void setContentView(int layoutResID) {
      // A FragmentTabHost with the standard tabhost, tabcontent and tabs ids, the content filling
      // the space above the tab widget.
      FragmentTabHost host = new FragmentTabHost(this);
      host.setId(android.R.id.tabhost);
      LinearLayout column = new LinearLayout(this);
      column.setOrientation(LinearLayout.VERTICAL);
      FrameLayout content = new FrameLayout(this);
      content.setId(android.R.id.tabcontent);
      column.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
      TabWidget widget = new TabWidget(this);
      widget.setId(android.R.id.tabs);
      column.addView(widget);
      host.addView(column);
      setContentView(host);
    }

    @Override
    protected int getLayoutResId() {
      return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Tabs are added in order, so index 0 is home and 1 is mine.
      addTab(home, "首页", R.drawable.icon_mark_point);
      addTab(mine, "我的", R.drawable.icon_mark_point);
    }

    int index() {
      return getCurrentIndex();
    }

    void select(int index) {
      setCurrentIndex(index);
    }
  }

  /**
   * Collects, depth first and in child order, the text of every view whose id is tv_tab.
   */
  private static void tabTexts(View view, List<String> out) {
    if (view.getId() == R.id.tv_tab) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        tabTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void linkTabsActivityShowsTheFragmentOfEachBottomTab() {
    BottomTabs activity = Robolectric.buildActivity(BottomTabs.class).setup().get();
    // Lets the first tab's fragment transaction run before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> texts = new ArrayList<>();
    tabTexts(activity.findViewById(android.R.id.tabhost), texts);
    assertEquals(List.of("首页", "我的"), texts);
    assertEquals(0, activity.index());
    assertTrue(activity.home.isVisible());
    // A tab's fragment is not added until that tab is first selected.
    assertFalse(activity.mine.isAdded());

    // both tabs show a Page, so they share a tag: each is still told apart
    activity.select(1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, activity.index());
    assertTrue(activity.mine.isVisible());
    // The tab left behind has its fragment detached, not removed, so it can come back.
    assertTrue(activity.home.isDetached());

    activity.select(0);
    shadowOf(Looper.getMainLooper()).idle();
    // Switching back shows the same home instance again, and mine is detached in turn.
    assertTrue(activity.home.isVisible());
    assertTrue(activity.mine.isDetached());
  }
}
