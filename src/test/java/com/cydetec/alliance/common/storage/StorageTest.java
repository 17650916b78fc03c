/*
 * Checks that the preference stores keep values apart per signed-in agent. logIn() writes an agent
 * record under the login info key and drops the cached PersonalConfigSP, so the next getInstance()
 * answers for that agent; Host.signIn() and Host.signOut() switch the host's signed-in state.
 * Tests store values, switch agents or sign out, and check that values vanish and come back with
 * their agent. They also check that history lists keep the most recent first within a limit with
 * one entry per key, and that signed-out stores keep nothing or answer defaults. The @After method
 * signs back in so each test starts signed in.
 */
package com.cydetec.alliance.common.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydetec.alliance.common.LibConfig;
import com.cydetec.alliance.common.R;
import com.cydetec.alliance.common.model.DistrictVo;
import com.cydetec.alliance.common.model.MsgPushFeedBean;
import com.cydetec.alliance.common.model.login.AgentInfoVo;
import com.cydetec.alliance.common.util.HistorySharePreference;
import com.cydetec.alliance.common.util.SPCache.SPCacheUtil;
import com.ke.ljplugin.host.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the stores keep, per signed-in agent. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

  /** Another agent signs in: the host's login module leaves its record in the default store. */
  private static void logIn(String id, String positionCode) {
    // Only id and positionCode are set; the tests switch agents by id while mostly keeping code
    // 764, and isManager reads the code.
    AgentInfoVo agent = new AgentInfoVo();
    agent.id = id;
    agent.positionCode = positionCode;
    SPManager.getInstance().save(BaseSharedPreferences.LINK_LOGIN_INFO_KEY, agent);
    // Dropping the cached instance lets the next getInstance() answer for the agent just saved.
    PersonalConfigSP.clear();
  }

  /**
   * Tests switch agents or sign out; signing in again and dropping the cached store hands the next
   * test the host's signed-in state.
   */
  @After
  public void signInAgain() {
    Host.signIn();
    PersonalConfigSP.clear();
  }

  private static SearchKeyInfo key(String key) {
    SearchKeyInfo info = new SearchKeyInfo();
    info.key = key;
    return info;
  }

  private static List<String> keys(List<SearchKeyInfo> list) {
    List<String> keys = new ArrayList<>();
    for (SearchKeyInfo info : list) {
      keys.add(info.key);
    }
    return keys;
  }

  @Test
  public void personalConfigKeepsRentChannelConfigsAndSearchHistoryPerAgent() {
    logIn("p1", "764");
    PersonalConfigSP sp = PersonalConfigSP.getInstance();
    sp.setRentChannelCentralConfig("{\"central\":1}");
    sp.setRentChannelFlowingConfig("{\"flowing\":2}");
    // Eleven keys, k0 to k10, into a history of ten: newest first, so k10 leads, k1 is last and k0
    // is gone.
    for (int i = 0; i <= 10; i++) {
      sp.addSearchKey(key("k" + i));
    }
    List<String> history = keys(sp.getSearchList());
    assertEquals(10, history.size());
    assertEquals("k10", history.get(0));
    assertEquals("k1", history.get(9));
    // A key already present moves to the front instead of being added twice, so the size stays 10
    // and k10 drops to second.
    sp.addSearchKey(key("k5"));
    history = keys(sp.getSearchList());
    assertEquals(10, history.size());
    assertEquals("k5", history.get(0));
    assertEquals("k10", history.get(1));

    // Another agent with the same position code sees none of p1's values.
    logIn("p2", "764");
    assertNull(PersonalConfigSP.getInstance().getRentChannelCentralConfig());
    assertNull(PersonalConfigSP.getInstance().getSearchList());

    // Back as p1, the earlier values answer again, so the switch kept them rather than wiping
    // them.
    logIn("p1", "764");
    assertEquals("{\"central\":1}", PersonalConfigSP.getInstance().getRentChannelCentralConfig());
    assertEquals("{\"flowing\":2}", PersonalConfigSP.getInstance().getRentChannelFlowingConfig());
    // clearHouseSearchConfig drops the flowing config.
    PersonalConfigSP.getInstance().clearHouseSearchConfig();
    assertNull(PersonalConfigSP.getInstance().getRentChannelFlowingConfig());

    // Signed out: nothing is kept, the defaults answer.
    Host.signOut();
    // After signing out, the cached store is dropped as well; the new instance ignores writes, and
    // getAutoReplyContent falls back to the library's default reply string.
    PersonalConfigSP.clear();
    sp = PersonalConfigSP.getInstance();
    sp.setRentChannelCentralConfig("x");
    assertNull(sp.getRentChannelCentralConfig());
    assertEquals(LibConfig.getResources().getString(R.string.chat_reply_content_default), sp.getAutoReplyContent());
  }

  private static DistrictVo district(String id, String name) {
    DistrictVo vo = new DistrictVo();
    vo.id = id;
    vo.name = name;
    return vo;
  }

  @Test
  public void spCacheKeepsMostRecentFirstWithinItsLimitAndOneEntryPerKey() {
    logIn("c1", "764");
    // A cache of DistrictVo under the key "districts" holding at most three entries.
    SPCacheUtil cache = new SPCacheUtil.Builder().setClass(DistrictVo.class).setKey("districts").setLimit(3).build();
    // d1 to d4 into three slots leaves d4, d3, d2, newest first.
    for (String id : new String[] {"d1", "d2", "d3", "d4"}) {
      cache.add(district(id, "old " + id));
    }
    // Re-adding id d2 replaces its old entry and moves it to the front: new d2, d4, d3.
    cache.add(district("d2", "new d2"));
    List<DistrictVo> list = cache.getList();
    assertEquals(3, list.size());
    assertEquals("new d2", list.get(0).name);
    assertEquals("d4", list.get(1).id);
    assertEquals("d3", list.get(2).id);

    // The cache is per agent too: c2 sees nothing, and clearAll then empties c1's list.
    logIn("c2", "764");
    assertNull(cache.getList());
    logIn("c1", "764");
    cache.clearAll();
    assertNull(cache.getList());
  }

  @Test
  public void historyIsKeptPerSignedInAgentMostRecentFirst() {
    // The limit is static, so the finally block puts it back to 20 for other tests.
    HistorySharePreference.setLimit(3);
    try {
      // Five adds into three slots with b twice: the second b moves to the front and a falls off,
      // giving b, d, c.
      for (String s : new String[] {"a", "b", "c", "d", "b"}) {
        HistorySharePreference.addSearchHistory("history", "words", s, String.class);
      }
      assertEquals(List.of("b", "d", "c"), HistorySharePreference.getSearchHistory("history", "words", String.class));

      // Signed out, the history has its own empty list, which takes entries without touching the
      // agent's.
      Host.signOut();
      assertNull(HistorySharePreference.getSearchHistory("history", "words", String.class));
      HistorySharePreference.addSearchHistory("history", "words", "x", String.class);
      assertEquals(List.of("x"), HistorySharePreference.getSearchHistory("history", "words", String.class));

      Host.signIn();
      assertEquals(List.of("b", "d", "c"), HistorySharePreference.getSearchHistory("history", "words", String.class));
      HistorySharePreference.clearAllHistory("history", "words");
      assertNull(HistorySharePreference.getSearchHistory("history", "words", String.class));
    } finally {
      HistorySharePreference.setLimit(20);
    }
  }

  @Test
  public void baseSharedPreferencesKeepsRefersAndPerAgentFeeds() {
    // Refers and map points need no agent; the map point is stored under a city name, and the put
    // answers true.
    BaseSharedPreferences.setRefer("page_a");
    BaseSharedPreferences.setReferForNextPage("page_b");
    assertEquals("page_a", BaseSharedPreferences.getRefer());
    assertEquals("page_b", BaseSharedPreferences.getReferForNextPage());
    assertTrue(BaseSharedPreferences.putMapRecentlyPoint("北京", "116.3,39.9"));
    assertEquals("116.3,39.9", BaseSharedPreferences.getMapRecentlyPoint("北京"));
    // With nothing stored, getBuyOrRent answers 1 and isNewLink answers false.
    assertEquals(1, BaseSharedPreferences.getBuyOrRent());
    assertFalse(BaseSharedPreferences.isNewLink());

    // Position code 764 counts as manager here, while 100 below does not.
    logIn("b1", "764");
    assertTrue(BaseSharedPreferences.isManager());
    MsgPushFeedBean feed = new MsgPushFeedBean();
    feed.unReadNumBuy = 3;
    BaseSharedPreferences.setHousePushFeedData(feed);
    // b2 reads a feed with zero unread buys; b1's 3 returns after switching back, and the login
    // record answers b1.
    logIn("b2", "100");
    assertFalse(BaseSharedPreferences.isManager());
    assertEquals(0, BaseSharedPreferences.getHousePushFeedData().unReadNumBuy);
    logIn("b1", "764");
    assertEquals(3, BaseSharedPreferences.getHousePushFeedData().unReadNumBuy);
    assertEquals("b1", BaseSharedPreferences.getLoginResultInfo().id);
  }
}
