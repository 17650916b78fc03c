package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.await;
import static com.cydetec.link.rentchannel.Screens.child;
import static com.cydetec.link.rentchannel.Screens.click;
import static com.cydetec.link.rentchannel.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.cydetec.alliance.common.event.RentChannelTabEvent;
import com.cydetec.alliance.common.util.RentChannelPluginEventBusUtil;
import com.ke.ljplugin.host.ContainerActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RentChannelPageTest {

    /**
     * Keeps the type of each tab event in the order the bus delivers them.
     */
    public static class TabEvents {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(RentChannelTabEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void centralFirstThenFlowingAndBackKeepingBothLists() throws Exception {
        TabEvents events = new TabEvents();
        RentChannelPluginEventBusUtil.register(events);
        // Screens.open starts the server relay and clears the recorded requests before building
        // the activity.
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        final Fragment page = activity.getFragment();
        ViewGroup tabs = activity.findViewById(R.id.tabs_container);
        assertEquals(Arrays.asList("分散式", "集中式"), texts(tabs, R.id.text));
        // Index 1 is "集中式", so the page opens on the second tab rather than the first.
        assertTrue(tabs.getChildAt(1).findViewById(R.id.text).isSelected());
        // The rows load asynchronously, so the looper is run until at least one shown name
        // appears.
        await(() -> texts(child(page, "集中式"), R.id.house_central_item_name_tv).size() > 0);
        List<String> central = texts(child(page, "集中式"), R.id.house_central_item_name_tv);
        assertEquals("青庭公寓·中关村店", central.get(0));

        click(tabs.getChildAt(0));
        assertTrue(tabs.getChildAt(0).findViewById(R.id.text).isSelected());
        await(() -> texts(child(page, "分散式"), R.id.house_following_item_title_tv).size() > 0);
        assertTrue(texts(child(page, "分散式"), R.id.house_following_item_title_tv).get(0).contains("科育小区"));
        // A hidden child fragment keeps its view but reports it as not shown.
        assertFalse(child(page, "集中式").isShown());

        click(tabs.getChildAt(1));
        View flowing = child(page, "分散式");
        assertFalse(flowing.isShown());
        // Returning to "集中式" shows the same names, in the same order, as were captured before
        // switching away.
        assertEquals(central, texts(child(page, "集中式"), R.id.house_central_item_name_tv));
        // Three events arrive in order: one as the page opens and one for each of the two clicks.
        assertEquals(Arrays.asList(5, 4, 5), events.types);
        // Unregistering keeps this subscriber from collecting events posted by later tests.
        RentChannelPluginEventBusUtil.unregister(events);
    }
}
