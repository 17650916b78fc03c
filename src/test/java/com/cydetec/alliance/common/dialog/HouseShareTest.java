/*
 * Drives house sharing and house-card sending against the stub AppServer, which answers the house
 * lookups these flows make. share() starts a share, then uses PictureViewerTest.await to wait
 * until a new ShareDialog is the latest dialog. row() finds an entry in that window by its exact
 * text, and tapping it starts an intent. The tests read that intent from the application or the
 * activity, and card() checks the chat address and decodes the carried card. The IM tests wait for
 * the activity to finish before reading the chat intent it started.
 */
package com.cydetec.alliance.common.dialog;

import static com.cydetec.alliance.common.gallery.PictureViewerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetec.alliance.common.bus.CommonMethodRouterUtil;
import com.cydetec.alliance.common.bus.IMProxy;
import com.cydetec.alliance.common.model.NewHouseMsgBean;
import com.cydetec.alliance.common.model.house.HouseSelectListVo;
import com.cydetec.alliance.common.model.house.HouseSourceListVo;
import com.cydetec.alliance.common.util.GsonUtils;
import com.cydetec.alliance.share.ShareDialog;
import com.cydetec.sdk.im.bean.msg.SecondHandHouseCardBean;
import com.ke.ljplugin.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.server.AppServer;

/** Sharing a house and sending house cards to the IM. */
@RunWith(RobolectricTestRunner.class)
public class HouseShareTest {

    /**
     * The application is where the share sheet's rows record their started intents, as the
     * shadowOf(app) reads show.
     */
    private Application app;
    private Activity activity;
    /**
     * The current agent's id, which every shared link is expected to end with as its agUCId
     * parameter.
     */
    private String agentId;

    @Before
    public void setUp() {
        // The stub server is started before each test, before any flow that fetches house data
        // runs.
        AppServer.start();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        agentId = CommonMethodRouterUtil.getAgentInfo().id;
    }

    @Test
    public void aSelectableCopyOfAHouseKeepsItsVrPicture() {
        HouseSourceListVo house = new HouseSourceListVo();
        house.houseID = "101102345680";
        house.vrStatus = HouseSourceListVo.SHOW_VR_PIC;
        // Mapping with the flag set keeps the VR picture shown on the selectable copy.
        assertTrue(HouseSelectListVo.mapHouseSourceListVo(house, true).isShowVrPic());
    }

    /** The chat page an intent opens, with its message type and the card it carries. */
    private static <T> T card(Intent intent, String address, String typeKey, int type, String cardKey, Class<T> card) {
        assertEquals(address, intent.getDataString());
        assertEquals(type, intent.getIntExtra(typeKey, 0));
        return GsonUtils.getInstance().fromJson(intent.getStringExtra(cardKey), card);
    }

    /**
     * Searches the view tree depth-first, in child order, for a TextView whose text matches
     * exactly; it returns null when no view matches.
     */
    private static TextView row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View share(String houseId) throws Exception {
        // The current latest dialog is saved first, so the wait ends only on a newly shown
        // ShareDialog and not on one from an earlier share.
        final Dialog before = ShadowDialog.getLatestDialog();
        HouseShareHelper.toShareHouse(activity, houseId);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The decor view is returned so that row() can search the whole sheet window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void sharingAHouseOpensTheSheetWithItsTextsAndTheAgentsLink() throws Exception {
        View sheet = share("101102345678");
        // Starting a share also shows a toast about viewing the house in the mini program.
        assertEquals("分享后客户可在小程序查看房源", ShadowToast.getTextOfLatestToast());
        String link = "https://m.rent.example/bj/ershoufang/101102345678.html?agUCId=" + agentId;

        // The "其他应用" row starts an ACTION_SEND intent with the house title as subject and a text
        // ending in the agent's link.
        row(sheet, "其他应用").performClick();
        Intent third = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, third.getAction());
        assertEquals("智学苑 南北通透两居 满五唯一", third.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = third.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("智学苑，售价685万，2室1厅1厨1卫，均价76536.31元/㎡"));
        assertTrue(text, text.endsWith(link));

        // Each share() call opens a fresh sheet, because tapping a row on the previous one used it
        // up.
        row(share("101102345678"), "短信").performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        assertEquals("智学苑，2室1厅1厨1卫，89.5平米，均价76536.31元/㎡，售价685万，南北朝向，详情：" + link,
                sms.getStringExtra("sms_body"));

        // The house ending 680 is a rental, so its link uses the zufang path and its text gives a
        // monthly rent instead of a price.
        row(share("101102345680"), "短信").performClick();
        assertEquals("龙泽苑，1室1厅1厨1卫，52.3平米，租金4800元/月，东朝向，详情：https://m.rent.example/bj/zufang/101102345680.html?agUCId="
                + agentId, shadowOf(app).getNextStartedActivity().getStringExtra("sms_body"));

        row(share("101102345678"), "同事").performClick();
        SecondHandHouseCardBean card = card(shadowOf(app).getNextStartedActivity(), "lianjiaalliance://im/chat_relay_list",
                "msg_type", 1, "msg_content", SecondHandHouseCardBean.class);
        assertEquals("101102345678", card.houseCode);
        // The card carries the price in yuan: 685万 becomes 6850000.
        assertEquals(6850000, card.price);
    }

    @Test
    public void aHouseWithoutPermissionOnlyShowsTheServersTip() throws Exception {
        HouseShareHelper.toShareHouse(activity, "101102345681");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该房源暂不支持分享", ShadowToast.getTextOfLatestToast());
        // A house the server refuses to share shows only its tip; no ShareDialog is opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void houseCardsFromHousePagesOpenTheChat() throws Exception {
        new IMProxy().sendHouseCardForHouseWap("https://m.realty.example/bj/ershoufang/101102345679.html", activity, false);
        // The proxy finishes the activity after starting the chat, so finishing marks the point
        // where the intent can be read.
        await(activity::isFinishing);
        SecondHandHouseCardBean card = card(shadowOf(activity).getNextStartedActivity(), "lianjiaalliance://im/chat_detail",
                "type", 1, "data", SecondHandHouseCardBean.class);
        assertEquals("望京西园 精装三居 近地铁", card.houseName);
        assertEquals(11200000, card.price);
        assertEquals("https://m.rent.example/bj/ershoufang/101102345679.html?agUCId=" + agentId, card.schemeUrl);

        // A new activity is needed because the previous one is finishing.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new IMProxy().sendNewHouseCardForHouseWap("云著华庭", activity, "https://m.realty.example/loupan/p_yzht/", true);
        await(activity::isFinishing);
        NewHouseMsgBean project = card(shadowOf(activity).getNextStartedActivity(), "lianjiaalliance://im/chat_relay_list",
                "msg_type", 6, "msg_content", NewHouseMsgBean.class);
        assertEquals("云著华庭", project.projectName);
        assertTrue(project.buildingImgUrl, project.buildingImgUrl.endsWith("img/newhouse/yzht.400x200.jpg"));

        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown project only shows a toast; the activity stays open and no chat is started.
        new IMProxy().sendNewHouseCardForHouseWap("不存在的楼盘", activity, "https://m.realty.example/loupan/p_x/", false);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未找到楼盘 不存在的楼盘", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        IMProxy.goToOfficialAccountDetailActivity(activity, "2000000001");
        // The account detail is opened by routing through Host, whose recorded calls include the
        // route.
        assertTrue(Host.calls().contains("lianjiaalliance://im/method/accountConvDetail"));
    }
}
