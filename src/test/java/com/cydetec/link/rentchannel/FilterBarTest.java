/*
 * Loads the apartment channel with no kept search config, so the filter bar must be built from a
 * fetched config.json, which is then stored. It then works through one-level, range, two-level and
 * three-level tabs. Each pick must send a new central search with the matching parameters and
 * change the tab's title. Last, opening the page again must reuse the stored config instead of
 * fetching it.
 */
package com.cydetec.link.rentchannel;

import static com.cydetec.link.rentchannel.Screens.click;
import static com.cydetec.link.rentchannel.Screens.clickText;
import static com.cydetec.link.rentchannel.Screens.popup;
import static com.cydetec.link.rentchannel.Screens.request;
import static com.cydetec.link.rentchannel.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cydetec.alliance.common.storage.PersonalConfigSP;
import com.ke.ljplugin.host.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FilterBarTest {

    @Test
    public void configIsKeptAndEachPickReloadsTheListWithItsParameters() throws Exception {
        // Starts the stub server and clears the kept config, so the page has to ask for
        // config.json.
        Screens.startServer();
        PersonalConfigSP.getInstance().clearHouseSearchConfig();
        ContainerActivity activity = Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        request("house/apartment/config.json?houseType=1");
        Screens.await(() -> activity.findViewById(R.id.title_container) != null);
        ViewGroup bar = activity.findViewById(R.id.title_container);
        Screens.awaitEquals(Arrays.asList("位置", "租金", "房源", "连锁品牌", "更多"), () -> texts(bar, R.id.text));
        // The fetched config is stored for the agent, which the last step relies on.
        assertTrue(PersonalConfigSP.getInstance().getRentChannelCentralConfig().contains("租金"));
        request("central/search.json?offset=0");
        final View list = activity.findViewById(R.id.list);

        // One level.
        click(bar.getChildAt(2));
        // A one-level pick closes the pop-up, sends vertical=available and becomes the tab title.
        clickText(popup(), "有空房");
        request("central/search.json", "vertical=available");
        assertEquals("有空房", texts(bar, R.id.text).get(2));
        Screens.await(() -> ShadowToast.showedToast("共有30套房源"));

        // A custom range and its checks.
        click(bar.getChildAt(1));
        // The range pop-up checks, in order, an empty min, an empty max, values over 20000, and
        // min above max, and shows a toast for each; only a valid pair searches.
        View range = popup();
        EditText min = range.findViewById(R.id.min);
        EditText max = range.findViewById(R.id.max);
        click(range.findViewById(R.id.sure));
        assertEquals("请输入最小值", ShadowToast.getTextOfLatestToast());
        min.setText("3000");
        click(range.findViewById(R.id.sure));
        assertEquals("请输入最大值", ShadowToast.getTextOfLatestToast());
        max.setText("30000");
        click(range.findViewById(R.id.sure));
        assertEquals("请输入0到20000之间的数值", ShadowToast.getTextOfLatestToast());
        min.setText("5000");
        max.setText("1000");
        click(range.findViewById(R.id.sure));
        assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
        min.setText("2000");
        max.setText("9000");
        click(range.findViewById(R.id.sure));
        // A valid pair is sent as min:max and shown as min-max元.
        request("central/search.json", "price=2000:9000");
        assertEquals("2000-9000元", texts(bar, R.id.text).get(1));
        // A min past an int, typed and closed unconfirmed, still leaves a title.
        click(bar.getChildAt(1));
        // A min too large for an int, then closing the pop-up by tapping the tab again without
        // sure, still leaves a title ending in the confirmed max.
        min.setText("99999999999");
        click(bar.getChildAt(1));
        assertTrue(texts(bar, R.id.text).get(1).endsWith("-9000元"));

        // Two levels.
        click(bar.getChildAt(3));
        // A chain-brand row opens a second list; picking a brand sends both apartmentType and
        // brandId.
        clickText(popup().findViewById(R.id.first_list), "连锁品牌");
        clickText(popup().findViewById(R.id.second_list), "青庭公寓");
        request("central/search.json", "apartmentType=1", "brandId=B01");
        assertEquals("青庭公寓", texts(bar, R.id.text).get(3));
        Screens.awaitEquals(Arrays.asList("青庭公寓·国贸店", "青庭公寓·沙河店", "青庭公寓·上地店", "青庭公寓·酒仙桥店",
                "青庭公寓·方庄店", "青庭公寓·西二旗店"), () -> Screens.names(list));

        // Three levels.
        click(bar.getChildAt(0));
        // Area, district and business circle send the position kind plus both ids, and the list
        // narrows to the one matching store.
        clickText(popup().findViewById(R.id.first_list), "区域");
        clickText(popup().findViewById(R.id.second_list), "海淀");
        clickText(popup().findViewById(R.id.third_list), "上地");
        request("central/search.json", "position=district", "districtId=110108", "bizcircleId=611100302");
        assertEquals("上地", texts(bar, R.id.text).get(0));
        Screens.awaitEquals(Arrays.asList("青庭公寓·上地店"), () -> Screens.names(list));

        // A middle row without children is a pick by itself.
        click(bar.getChildAt(0));
        // A second-level 不限 row has no third list, so tapping it picks at once and sends an empty
        // bizcircleId.
        clickText(popup().findViewById(R.id.second_list), "不限");
        request("central/search.json", "position=district", "bizcircleId=&");
        assertEquals("不限", texts(bar, R.id.text).get(0));

        // The kept config serves the next page of this agent.
        Screens.open("lianjiaalliance://rentchannel/fragment/apartment", null);
        // The second page of the same agent loads its list, and no config.json request is
        // recorded.
        request("central/search.json?offset=0");
        assertFalse(Screens.requests.toString().contains("config.json"));
    }
}
