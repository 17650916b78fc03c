/*
 * Opens the 更多 tab's filter screen for a result and builds that activity by hand from the recorded
 * intent. It picks options across groups, shows them as chips, and removes them by chip or
 * clear-all. The confirmed result is then handed back to the channel page, which must reload with
 * the matching parameters and highlight the tab. Reopening shows the kept picks as chips, and
 * backing out returns canceled and sends no request.
 */
package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.click;
import static com.cydetec.link.rentchannel.Screens.clickText;
import static com.cydetec.link.rentchannel.Screens.request;
import static com.cydetec.link.rentchannel.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cydetec.link.rentchannel.activity.ApartmentMoreFilterActivity;
import com.ke.ljplugin.host.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MoreFilterTest {

    /**
     * Taps the last tab of the bar and returns the activity-for-result start it recorded, checking
     * that it targets the more-filter activity.
     */
    private static ShadowActivity.IntentForResult openMore(ContainerActivity activity) {
        ViewGroup bar = activity.findViewById(R.id.title_container);
        click(bar.getChildAt(bar.getChildCount() - 1));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApartmentMoreFilterActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    @Test
    public void picksShowAsChipsAndConfirmReloadsTheListBackChangesNothing() throws Exception {
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        request("central/search.json?offset=0");
        // Waits for all five tabs so that the last child is the more tab.
        Screens.await(() -> activity.findViewById(R.id.title_container) != null
                && ((ViewGroup) activity.findViewById(R.id.title_container)).getChildCount() == 5);
        ShadowActivity.IntentForResult started = openMore(activity);
        ApartmentMoreFilterActivity more = Robolectric.buildActivity(ApartmentMoreFilterActivity.class, started.intent)
                .setup().get();
        View groups = more.findViewById(R.id.first_list);
        View second = more.findViewById(R.id.second_list);
        View chips = more.findViewById(R.id.tag_container);
        // The first list holds the group names in order.
        assertEquals("付款方式面积开业时间户型", text(groups));

        // 季付 is picked in the group shown first; then area bounds of 60 and 40 are rejected before
        // 20 to 40 is accepted.
        clickText(second, "季付");
        clickText(groups, "面积");
        EditText min = second.findViewById(R.id.min);
        min.setText("60");
        ((EditText) second.findViewById(R.id.max)).setText("40");
        click(second.findViewById(R.id.sure));
        assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
        min.setText("20");
        click(second.findViewById(R.id.sure));
        clickText(groups, "开业时间");
        clickText(second, "一年内");
        clickText(groups, "户型");
        clickText(second, "1室");
        clickText(second, "2室");
        // Chips follow the order of picking, with the area range shown as min~max平.
        assertEquals("季付20~40平一年内1室2室", text(chips));

        // Tapping a chip removes that pick, and clear-all removes every pick and hides the chip
        // row.
        clickText(chips, "季付");
        assertEquals("20~40平一年内1室2室", text(chips));
        click(more.findViewById(R.id.clear_all));
        assertFalse(chips.isShown());
        clickText(second, "2室");
        clickText(groups, "面积");
        clickText(second, "30-50平");
        // Requests are cleared so the reload after confirm can be checked on its own.
        Screens.requests.clear();
        // Confirm finishes with RESULT_OK, and the selected_info extra carries the area as 30:50.
        click(more.findViewById(R.id.right));
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        Intent result = shadowOf(more).getResultIntent();
        assertTrue(result.getStringExtra("selected_info").contains("30:50"));

        // Handing the result back reloads the central list with area and rooms and highlights the
        // more tab.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        request("central/search.json?offset=0", "area=30:50", "rooms=2");
        assertTrue(((ViewGroup) activity.findViewById(R.id.title_container)).getChildAt(4)
                .findViewById(R.id.text).isSelected());

        // The picks come back as chips; back returns canceled and the list stays as it is.
        started = openMore(activity);
        // A new screen from the next start shows the kept picks as chips.
        more = Robolectric.buildActivity(ApartmentMoreFilterActivity.class, started.intent).setup().get();
        assertEquals("30-50平2室", text(more.findViewById(R.id.tag_container)));
        Screens.requests.clear();
        // Back finishes canceled; after delivering that result and settling, no request has been
        // sent.
        click(more.findViewById(R.id.left));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(more).getResultCode());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        Screens.settle();
        assertEquals(Arrays.asList(), Screens.requests);
    }
}
