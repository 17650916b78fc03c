/*
 * Covers two ways of entering the filter route. A bundle with type 分散式 and a keyword sends a
 * flowing search carrying that keyword and shows the flowing tab titles. A config host that cannot
 * be reached leaves the page in its failed state with no list.
 */
package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.request;
import static com.cydetec.link.rentchannel.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydetec.alliance.common.storage.PersonalConfigSP;
import com.ke.ljplugin.host.ContainerActivity;
import com.ke.ljplugin.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterRouteTest {

    @Test
    public void theFilterPageShowsTheTypeFromItsBundleWithTheKeyword() throws Exception {
        Bundle args = new Bundle();
        // The type chooses the flowing search and a third tab titled 方式; the keyword is passed on
        // to the search request.
        args.putString("type", "分散式");
        args.putString("keyWord", "望京");
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment/filter", args);
        request("flowing/search.json?offset=0&limit=20", "keyWord=望京");
        assertEquals(Arrays.asList("位置", "租金", "方式", "连锁品牌", "更多"),
                texts(activity.findViewById(R.id.title_container), R.id.text));
        final View list = activity.findViewById(R.id.list);
        Screens.awaitEquals(Arrays.asList("南湖东园", "南湖东园"), () -> Screens.names(list));
    }

    @Test
    public void aConfigThatCannotBeFetchedShowsTheFailedState() throws Exception {
        // Clearing the kept config forces a config fetch, which is the request meant to fail.
        Screens.startServer();
        PersonalConfigSP.getInstance().clearHouseSearchConfig();
        // Binding an ephemeral loopback port and closing it gives a port number with nothing
        // listening, so requests to it are refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("stubs.baseUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            // The container intent is built directly so the type can be set as an extra.
            Intent intent = Host.containerIntent(RuntimeEnvironment.getApplication(),
                    "lianjiaalliance://rentchannel/fragment/apartment/filter").putExtra("type", "集中式");
            ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            final View page = activity.getWindow().getDecorView();
            // A failed config shows 加载失败 and never creates the list.
            Screens.awaitEquals(Arrays.asList("加载失败"), () -> texts(page, R.id.tv_no_data));
            assertNull(activity.findViewById(R.id.list));
        } finally {
            // Restarts the stub server however the test ends.
            Screens.startServer();
        }
    }
}
