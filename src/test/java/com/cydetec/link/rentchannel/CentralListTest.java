/*
 * Opens the apartment channel through the Screens helpers and waits for the first page of the
 * central list. It checks the text rendered in its rows, including child room types and the tip
 * for extra types. It then loads the next page by scrolling to the end and feeding the fragment an
 * idle scroll state. Last, it opens a row twice, so that the static switches on
 * HouseCentralListAdapter pick the new detail page or the old web page. Those switches are static,
 * so the test resets them at the end.
 */
package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.click;
import static com.cydetec.link.rentchannel.Screens.names;
import static com.cydetec.link.rentchannel.Screens.request;
import static com.cydetec.link.rentchannel.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cydetec.link.rentchannel.adapter.HouseCentralListAdapter;
import com.ke.ljplugin.host.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The very tall screen lays out enough rows that the first four are real children of the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CentralListTest {

    @Test
    public void rowsTotalMorePagesAndTheDetailBySwitch() throws Exception {
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        Screens.await(() -> activity.findViewById(R.id.list) != null);
        final ListView list = activity.findViewById(R.id.list);
        // The first page holds 20 names, while the toast reports the server's total of 32.
        Screens.await(() -> names(list).size() == 20);
        assertTrue(ShadowToast.showedToast("共有32套房源"));

        View first = list.getChildAt(0);
        assertEquals(Arrays.asList("最低享8.5折"), texts(first, R.id.house_central_item_discount_tv));
        // Row 12 may lie below the visible rows, so its view is built straight from the adapter.
        View whole = list.getAdapter().getView(12, null, list);
        assertEquals("最低享9折", ((TextView) whole.findViewById(R.id.house_central_item_discount_tv)).getText().toString());
        assertEquals(Arrays.asList("中关村"), texts(first, R.id.house_central_item_location_tv));
        assertEquals(Arrays.asList("距4号线中关村站450米"), texts(first, R.id.house_central_item_distance_tv));
        // Screens.text joins the tag texts of the layout into one string.
        assertEquals("近地铁有电梯随时看房", Screens.text(first.findViewById(R.id.house_central_item_tag_layout)));
        assertEquals(Arrays.asList("全部已出租"), texts(first, R.id.house_central_child_surplus_tv));
        assertEquals(Arrays.asList("房源充足"), texts(list.getChildAt(1), R.id.house_central_child_surplus_tv));
        assertEquals(Arrays.asList("2600"), texts(first, R.id.house_central_child_price_tv));
        View third = list.getChildAt(2);
        assertEquals("4800-5200", texts(third, R.id.house_central_child_price_tv).get(0));
        assertEquals("1-0-1-1·30-38平·飘窗·独卫", texts(third, R.id.house_central_child_info_tv).get(0));
        // The third row lists two room types, each with its own remaining count.
        assertEquals(Arrays.asList("仅剩3套", "仅剩3套"), texts(third, R.id.house_central_child_surplus_tv));
        View fourth = list.getChildAt(3);
        // The fourth row shows three of its four room types and a tip pointing to the detail page
        // for the rest.
        assertEquals(3, texts(fourth, R.id.house_central_child_price_tv).size());
        assertEquals(Arrays.asList("共4种房型，进入详情页查看更多"), texts(fourth, R.id.house_central_item_tip_tv));

        // The end of the list asks for the next page.
        Fragment central = activity.getFragment().getChildFragmentManager().findFragmentByTag("集中式")
                .getChildFragmentManager().findFragmentById(R.id.house_source_grouped_layout_placeholder);
        // Scrolling to the last row and waiting until it is visible puts the list at the end, so
        // the idle state fired next counts as reaching the bottom.
        list.setSelection(list.getCount() - 1);
        Screens.await(() -> list.getLastVisiblePosition() == list.getCount() - 1);
        ((AbsListView.OnScrollListener) central).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        request("central/search.json?offset=20&limit=20");
        // The second page brings the total to 32, and with nothing left to load the footer is
        // gone.
        Screens.await(() -> names(list).size() == 32);
        assertEquals(0, list.getFooterViewsCount());

        // The switch says the new detail page; once it is kept, the old web page when it says so.
        HouseCentralListAdapter.hasGetDetailConfig = false;
        // Back at the top, child 0 is row 0 again for the clicks below.
        list.setSelection(0);
        Screens.await(() -> list.getFirstVisiblePosition() == 0);
        // With no switch config held yet, the click first fetches getSwitchConfig; once the flag
        // is set, it opens the flutter detail page with the apartment code.
        click(list.getChildAt(0).findViewById(R.id.house_central_item_clickable_container));
        request("gongyu/api/agent/house/search/getSwitchConfig");
        Screens.await(() -> HouseCentralListAdapter.hasGetDetailConfig);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("lianjiaalliance://flutter/base/notitlebarcontainer", detail.getDataString());
        assertEquals("AP1001", detail.getStringExtra("apartmentCode"));
        // Now that the config is held, this switch alone sends the next click to the common web
        // page, with the apartment code in the URL.
        HouseCentralListAdapter.jumpOldDetailPage = true;
        click(list.getChildAt(0).findViewById(R.id.house_central_item_clickable_container));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("lianjiaalliance://platform/commonWeb", web.getDataString());
        assertEquals("https://m.rent.example/apartment/detail?apartmentCode=AP1001", web.getStringExtra("url"));
        // Both switches are static, so they are reset to keep later tests in the same run starting
        // from defaults.
        HouseCentralListAdapter.hasGetDetailConfig = false;
        HouseCentralListAdapter.jumpOldDetailPage = false;
    }
}
