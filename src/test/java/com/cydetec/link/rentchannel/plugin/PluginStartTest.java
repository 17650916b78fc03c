package com.cydetec.link.rentchannel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.base.plugin.PluginBaseActivity;
import com.cydetec.alliance.common.dig.DigStatisticsManager;
import com.cydetec.alliance.common.event.RentChannelTabEvent;
import com.cydetec.alliance.common.service.SessionLifeCallback;
import com.cydetec.alliance.common.storage.BaseSharedPreferences;
import com.cydetec.alliance.common.util.RentChannelPluginEventBusUtil;
import com.cydetec.common.dig.DigApiClient;
import com.cydetec.common.dig.DigPostItemData;
import com.ke.eventbus.PluginEventBusIPC;
import com.ke.ljplugin.host.Host;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

  @After
  public void restoreHost() {
    // Clearing both properties keeps one test's host answers from reaching the next test.
    System.clearProperty("stubs.envType");
    System.clearProperty("stubs.gitVersion");
  }

  @Test
  public void robolectricStartsThePluginWithTheHostsAnswers() {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric created the application from the manifest, and LibConfig must hand back that
    // same instance.
    assertTrue(app instanceof PluginApplication);
    assertSame(app, LibConfig.getContext());
    assertTrue(PluginEventBusIPC.registeredPlugins().contains("rentchannel"));
    assertEquals("1000000001", BaseSharedPreferences.getLoginResultInfo().id);

    // The properties are set after the plugin has started, so LibConfig's getters must reflect
    // them when called.
    System.setProperty("stubs.envType", "20");
    System.setProperty("stubs.gitVersion", "6.1.0");
    assertEquals(20, LibConfig.getEnvType());
    assertEquals("6.1.0", LibConfig.getGitVersion());
    assertFalse(LibConfig.isLogEnv());
    // The env type is fetched through a routed host method, which Host.calls records.
    assertTrue(Host.calls().contains("lianjiaalliance://main/method/getEnvType"));
  }

  @Test
  public void aStatisticsPostCarriesTheAgentAndTheEvent() {
    // The upload list grows across tests, so this test indexes from the count taken before its own
    // posts.
    int before = DigApiClient.uploads().size();
    Map<String, Object> values = new HashMap<>();
    values.put("tab", "special");
    DigStatisticsManager.post("31189", "AppClick", "alliance_app_rent", values);
    // With no values map, the record carries the default product id "a_app" and a null action, as
    // checked below.
    DigStatisticsManager.post("11561", "AppClick", null);

    List<DigApiClient.Upload> uploads = DigApiClient.uploads();
    assertEquals(before + 2, uploads.size());
    DigApiClient.Upload upload = uploads.get(before);
    // Each post produces one upload holding a single record.
    assertEquals(1, upload.records.size());
    DigPostItemData record = upload.records.get(0);
    assertEquals("1000000001", record.ucid);
    assertEquals("31189", record.eventId);
    assertEquals("AppClick", record.event);
    assertEquals("alliance_app_rent", record.productId);
    assertEquals("special", record.action.get("tab").getAsString());
    // The session id is taken from the SessionLifeCallback singleton.
    assertEquals(SessionLifeCallback.INSTANCE.getSSID(), record.ssid);
    assertEquals("token-agent-1001", upload.params.token);
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), upload.params.pkgName);
    assertEquals("https://dig.tracker.example/alliance.gif", upload.serverType);

    DigPostItemData plain = uploads.get(before + 1).records.get(0);
    assertEquals("a_app", plain.productId);
    assertNull(plain.action);
  }

  @Test
  public void signedOutAStatisticsPostHasNoAgent() {
    // After sign-out, the record has no ucid and the upload's token is the empty string.
    Host.signOut();
    int before = DigApiClient.uploads().size();
    DigStatisticsManager.post("31190", "AppClick", null);
    DigApiClient.Upload upload = DigApiClient.uploads().get(before);
    assertNull(upload.records.get(0).ucid);
    assertEquals("", upload.params.token);
  }

  @Test
  public void anEventPostedThroughTheBusReachesItsSubscriberUntilItLeaves() {
    TabEvents subscriber = new TabEvents();
    RentChannelPluginEventBusUtil.register(subscriber);
    // No looper runs before the check, so only deliveries made within post itself are counted; the
    // second event, posted after unregistering, must not arrive.
    RentChannelPluginEventBusUtil.post(new RentChannelTabEvent(RentChannelTabEvent.DEL_TYPE_APARTMENT_CENTRAL));
    RentChannelPluginEventBusUtil.unregister(subscriber);
    RentChannelPluginEventBusUtil.post(new RentChannelTabEvent(RentChannelTabEvent.DEL_TYPE_APARTMENT_FLOWING));

    assertEquals(1, subscriber.types.size());
    assertEquals(RentChannelTabEvent.DEL_TYPE_APARTMENT_CENTRAL, (int) subscriber.types.get(0));
  }

  @Test
  public void signedOutAPluginScreenOpensTheLoginRouteAndFinishes() {
    Application app = RuntimeEnvironment.getApplication();
    // While signed in, the full setup runs, the activity stays open and nothing is started.
    PluginBaseActivity open = Robolectric.buildActivity(PluginBaseActivity.class).setup().get();
    assertFalse(open.isFinishing());
    assertNull(shadowOf(app).getNextStartedActivity());

    Host.signOut();
    // Signed out, create() alone is enough to start the login route and finish the activity.
    PluginBaseActivity gated = Robolectric.buildActivity(PluginBaseActivity.class).create().get();
    Intent login = shadowOf(app).getNextStartedActivity();
    assertEquals(Uri.parse("lianjiaalliance://login/login"), login.getData());
    // Masking keeps only the two flags under test, so any other flags on the intent do not affect
    // the check.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
        login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    assertTrue(gated.isFinishing());
  }

  /**
   * Records the type of each RentChannelTabEvent in the order of delivery.
   */
  public static class TabEvents {
    final List<Integer> types = new ArrayList<>();

    @Subscribe
    public void onTab(RentChannelTabEvent event) {
      types.add(event.getType());
    }
  }
}
