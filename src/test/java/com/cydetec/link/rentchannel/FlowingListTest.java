/*
 * Opens the flowing tab of the apartment channel, which fetches the sort options and then a
 * default-ordered first page. It checks the first row's texts and that tapping a row opens the
 * common web page. It then drives the sign button: a scanned contract code arrives as an activity
 * result, and its lookup response decides whether a confirmation page opens or an error toast
 * appears.
 */
package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.click;
import static com.cydetec.link.rentchannel.Screens.names;
import static com.cydetec.link.rentchannel.Screens.request;
import static com.cydetec.link.rentchannel.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ke.ljplugin.host.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlowingListTest {

    @Test
    public void defaultSortRowsWebPageAndSigningByScan() throws Exception {
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        ViewGroup tabs = activity.findViewById(R.id.tabs_container);
        // Choosing the first tab asks for the order options first and then the first page with
        // orderBy=default.
        click(tabs.getChildAt(0));
        request("house/apartment/order.json?houseType=1");
        request("flowing/search.json?offset=0&limit=20", "orderBy=default");
        // The flowing page is the child fragment tagged 分散式, and its list and sign button are
        // looked up within it.
        final View page = Screens.child(activity.getFragment(), "分散式");
        final ListView list = page.findViewById(R.id.list);
        Screens.await(() -> names(list).size() == 20);
        assertTrue(ShadowToast.showedToast("共有36套房源"));
        View first = list.getChildAt(0);
        assertEquals(Arrays.asList("整租 科育小区 1室 0厅 南"), texts(first, R.id.house_following_item_title_tv));
        assertEquals(Arrays.asList("中关村 · 54平 · 10/28 · 南"), texts(first, R.id.house_following_item_info_tv));
        assertEquals(Arrays.asList("最低可享9折"), texts(first, R.id.house_following_item_discount_tv));
        assertEquals(Arrays.asList("8200"), texts(first, R.id.house_following_item_price_tv));
        assertEquals("新上有电梯", Screens.text(first.findViewById(R.id.house_following_item_tag_layout)));

        ShadowActivity host = shadowOf(activity);
        // The detail URL is URL-encoded as the pageUrl parameter of the web wrapper URL.
        list.performItemClick(first, 0, 0);
        Intent web = host.getNextStartedActivity();
        assertEquals("lianjiaalliance://platform/commonWeb", web.getDataString());
        assertEquals("https://m.rent.example/web?pageUrl=https%3A%2F%2Fm.rent.example%2Fhouse%2Fdetail%3FhouseCode%3DHS20001",
                web.getStringExtra("url"));

        // The sign button scans a contract; its code fetches the confirmation page.
        click(page.findViewById(R.id.iv_sign));
        // The scanner is started for a result with need_result set; the same intent is also queued
        // as a plain start and is taken off here.
        ShadowActivity.IntentForResult scan = host.getNextStartedActivityForResult();
        assertEquals("lianjiaalliance://platform/qrCode", scan.intent.getDataString());
        assertTrue(scan.intent.getBooleanExtra("need_result", false));
        assertEquals(scan.intent, host.getNextStartedActivity());
        // The scanned code comes back in the data extra, leads to a ziroom.json lookup, and opens
        // the confirm page for that code.
        host.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "HT20240001"));
        request("house/apartment/ziroom.json?contractCode=HT20240001");
        Screens.await(() -> host.peekNextStartedActivity() != null);
        assertEquals("https://m.rent.example/contract/confirm?contractCode=HT20240001",
                host.getNextStartedActivity().getStringExtra("url"));

        // A confirmed contract has no page; an unknown one gets the server's error and no page.
        host.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "HT20240003"));
        // Neither code opens a page; for HT0, the unknown one, the server's error text is shown as
        // a toast.
        host.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("data", "HT0"));
        request("house/apartment/ziroom.json?contractCode=HT0");
        Screens.settle();
        assertNull(host.getNextStartedActivity());
        assertEquals("未找到合同 HT0", ShadowToast.getTextOfLatestToast());
    }
}
