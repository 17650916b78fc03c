/*
 * Checks how the bus and scheme helpers turn calls into host page starts and Host method calls
 * under Robolectric. Pages opened through the application are read back as started Intents with
 * next, which gives null when nothing was started. Method calls are read from Host.calls and
 * Host.args, keyed by address. The tests cover the signed-in answers, the fallbacks after
 * Host.signOut, the fragment routes, and how SchemeAction dispatches each kind of address.
 */
package com.cydetec.alliance.common.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.model.login.ConfigInfoVo;
import com.cydetec.alliance.common.util.SchemeAction;
import com.cydetec.link.rentchannel.fragment.RentChannelFilterFragment;
import com.cydetec.link.rentchannel.fragment.RentChannelFragment;
import com.ke.ljplugin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HostNavigationTest {

    /**
     * Prefix of the main module's method addresses; M plus a method name is the key that Host.args
     * and Host.calls use.
     */
    private static final String M = "lianjiaalliance://main/method/";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Intent next() {
        // Takes the next Intent started through the application, or null if none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Host pages open as ACTION_VIEW intents whose data string is the page address.
     */
    private static void assertHostPage(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void hostPagesOpenWithTheirAddressAndExtras() {
        NewCommonBusUtil.startCommonWebview(app, "https://m.example/a", "标题");
        Intent web = next();
        assertHostPage("lianjiaalliance://platform/commonWebview", web);
        assertEquals("https://m.example/a", web.getStringExtra("url"));
        assertEquals("标题", web.getStringExtra("title"));
        // The page is started from the application rather than an activity, which on Android needs
        // NEW_TASK.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        NewCommonBusUtil.startLoginActivity(app, "请重新登录");
        Intent login = next();
        assertHostPage("lianjiaalliance://login/login", login);
        assertEquals("请重新登录", login.getStringExtra("DIALOG_MSG"));
        // The login page clears the task, so the earlier back stack is dropped.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        NewCommonBusUtil.startVRActivity(app, "https://vr.example/x?htmlUrlString=https%3A%2F%2Fvr.example%2Fh5%3Fid%3D1");
        assertEquals("https://vr.example/h5?id=1", next().getStringExtra("key_url"));
        // An empty address starts nothing, since the next Intent read is the relay page's.
        NewCommonBusUtil.startVRActivity(app, "");
        NewCommonBusUtil.goToChooseChatUserActivity(app, 1, null);
        Intent relay = next();
        assertHostPage("lianjiaalliance://im/chat_relay_list", relay);
        // With a null message, no msg_type extra is set.
        assertFalse(relay.hasExtra("msg_type"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewCommonBusUtil.startCommonWebViewForResult(activity, "https://m.example/b", 7);
        // From an activity the page starts for a result and keeps request code 7.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals("https://m.example/b", forResult.intent.getStringExtra("url"));
    }

    @Test
    public void hostMethodsAnswerForTheSignedInAgent() {
        AgentInfoVo agent = CommonMethodRouterUtil.getAgentInfo();
        assertEquals("1000000001", agent.id);
        assertEquals("764", agent.positionCode);
        assertTrue(CommonMethodRouterUtil.isLogin());
        assertEquals("token-agent-1001", CommonMethodRouterUtil.getToken());
        assertEquals("1000000001", CommonMethodRouterUtil.getUserCode());
        assertEquals("110000", CommonMethodRouterUtil.getCityCode().code);
        // The base URL follows stubs.baseUrl and falls back to port 8390 on localhost when the
        // property is unset.
        assertEquals(System.getProperty("stubs.baseUrl", "http://127.0.0.1:8390/"), CommonMethodRouterUtil.getBaseUrl());
        assertTrue(CommonMethodRouterUtil.getSwitchValue("watermark"));
        // An unknown switch reads as false.
        assertFalse(CommonMethodRouterUtil.getSwitchValue("no_such_switch"));
        assertTrue(NewCommonBusUtil.hasRent());
        assertFalse(NewCommonBusUtil.hasNewHouse());

        ConfigInfoVo config = CommonMethodRouterUtil.getConfigInfoVo();
        config.switchVoList.house = Arrays.asList("NEWHOUSE_HOUSE");
        // hasRent and hasNewHouse follow the house switch list: replacing it with NEWHOUSE_HOUSE
        // alone flips both.
        assertTrue(CommonMethodRouterUtil.setConfigInfoVo(config));
        assertTrue(NewCommonBusUtil.hasNewHouse());
        assertFalse(NewCommonBusUtil.hasRent());

        CommonMethodRouterUtil.setVsck(true);
        assertTrue(CommonMethodRouterUtil.getVsck());

        CommonMethodRouterUtil.goToHouseDetailActivity(app, "H1", true);
        // The detail page's arguments are recorded under its address.
        Bundle detail = Host.args("lianjiaalliance://house/detailfromlist");
        assertEquals("H1", detail.getString("house_id"));
        assertTrue(detail.getBoolean("is_from_house_list"));
    }

    @Test
    public void withoutAnAnswerTheHostMethodsFallBack() {
        // After sign-out the host methods have no answer, so each getter falls back: null for
        // objects, false for flags, and an empty string for the token.
        Host.signOut();
        assertFalse(CommonMethodRouterUtil.isLogin());
        assertNull(CommonMethodRouterUtil.getAgentInfo());
        assertEquals("", CommonMethodRouterUtil.getToken());
        assertNull(CommonMethodRouterUtil.getUserCode());
        assertNull(CommonMethodRouterUtil.getConfigInfoVo());
        assertNull(CommonMethodRouterUtil.getConfig());
        assertFalse(NewCommonBusUtil.hasRent());
        assertNull(CommonMethodRouterUtil.getCurrentFestivalTemplate());
        assertFalse(CommonMethodRouterUtil.isManager());

        // goToChat is still forwarded after sign-out, with the id passed as ucid.
        CommonMethodRouterUtil.goToChat("42");
        assertTrue(Host.calls().contains(M + "goToChat"));
        assertEquals("42", Host.args(M + "goToChat").getString("ucid"));
    }

    @Test
    public void fragmentRoutesMakeTheRentChannelFragments() {
        assertTrue(FragmentRouterUtil.createRentChannelFragment(app) instanceof RentChannelFragment);
        assertTrue(FragmentRouterUtil.createRentChannelFilterFragment(app) instanceof RentChannelFilterFragment);
        // No route exists for the new house list, so null comes back.
        assertNull(FragmentRouterUtil.createNewHouseListFragment(app));
    }

    @Test
    public void schemeActionDispatchesEachKindOfAddress() {
        // share_model is decoded to its JSON, agent_id becomes ucid, and jump_conversation=1 sets
        // forward.
        SchemeAction.doUriAction(app, "lianjiaalliance://im/share?share_model=%7B%22a%22%3A1%7D&agent_id=7&jump_conversation=1");
        Bundle share = Host.args(M + "sendMsgDirectly");
        assertEquals("7", share.getString("ucid"));
        assertEquals("{\"a\":1}", share.getString("shareModel"));
        assertTrue(share.getBoolean("forward"));

        // A subscription, or a chat by agent_id, goes to goToChat, while office_id goes to
        // goToChatWithUcid; none of these starts an activity.
        SchemeAction.doUriAction(app, "lianjiaalliance://im/subscription?id=8");
        assertEquals("8", Host.args(M + "goToChat").getString("ucid"));
        SchemeAction.doUriAction(app, "lianjiaalliance://im/chat?agent_id=9");
        assertEquals("9", Host.args(M + "goToChat").getString("ucid"));
        SchemeAction.doUriAction(app, "lianjiaalliance://im/chat?office_id=10");
        assertEquals("10", Host.args(M + "goToChatWithUcid").getString("ucid"));
        assertNull(next());

        SchemeAction.doUriAction(app, "lianjiaalliance://customer/callList");
        Intent calls = next();
        assertHostPage("lianjiaalliance://customer/callList", calls);
        // The call list page also carries the call label extra.
        assertEquals(NewCommonBusUtil.LABEL_CALL, calls.getStringExtra(NewCommonBusUtil.EXTRA_LABEL_TYPE));

        SchemeAction.doUriAction(app, "lianjiaalliance://customer/detail?id=3");
        assertHostPage("lianjiaalliance://customer/detail?id=3", next());

        String method = "lianjiaalliance://house/method/refreshHouseDetail?id=3";
        // Addresses with a method path are forwarded unchanged to Host as calls and start no page.
        SchemeAction.doUriAction(app, method);
        assertNull(next());
        assertTrue(Host.calls().contains(method));

        // Web addresses open the common webview, with the title taken from the title query
        // parameter.
        SchemeAction.doUriAction(app, "https://m.example/p?title=T");
        Intent web = next();
        assertHostPage("lianjiaalliance://platform/commonWebview", web);
        assertEquals("https://m.example/p?title=T", web.getStringExtra("url"));
        assertEquals("T", web.getStringExtra("title"));

        // A null Uri, or an address with another scheme, only shows a toast and starts nothing.
        SchemeAction.doUriAction(app, (Uri) null);
        assertEquals("uri scheme must not be null", ShadowToast.getTextOfLatestToast());
        SchemeAction.doUriAction(app, "ftp://files.example/a");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("uri scheme must be lianjiaalliance"));
        assertNull(next());
    }
}
