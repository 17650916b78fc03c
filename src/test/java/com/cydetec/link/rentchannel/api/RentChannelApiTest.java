package com.cydetec.link.rentchannel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.callback.LinkCallbackAdapter;
import com.cydetec.lib.network.model.Result;
import com.cydetec.lib.network.service.ServiceGenerator;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.cydetec.link.rentchannel.bean.HouseConfirmPageUrlInfo;
import com.cydetec.link.rentchannel.bean.HouseFollowingListVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;
import stubs.server.AppServer;

/** The rent channel's list endpoints, through the project's Retrofit interface and callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RentChannelApiTest {

    private RentChannelApi api;

    @Before
    public void setUp() {
        AppServer.start();
        api = ServiceGenerator.createService(RentChannelApi.class);
    }

    /** Enqueues call and runs the main looper until its callback has run. */
    private static <T> Result<T> await(HttpCall<Result<T>> call) throws InterruptedException {
        final Map<String, Object> out = new HashMap<>();
        // super.onResponse runs first so that the adapter's dataCorrect field holds its verdict
        // before it is copied.
        call.enqueue(new LinkCallbackAdapter<Result<T>>(null) {
            @Override
            public void onResponse(Result<T> body, Response<?> response, Throwable throwable) {
                super.onResponse(body, response, throwable);
                out.put("dataCorrect", dataCorrect);
                out.put("body", body);
            }
        });
        // Polls for up to 1000 rounds of 10 ms, about ten seconds. The key "dataCorrect" marks
        // completion because the body itself may be null.
        for (int i = 0; i < 1000 && !out.containsKey("dataCorrect"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        @SuppressWarnings("unchecked")
        Result<T> body = (Result<T>) out.get("body");
        // If the callback never ran, dataCorrect is null and this assert fails against false.
        // Otherwise the data counts as correct exactly when a body came back with errno 0.
        assertEquals(body != null && body.errno == 0, out.get("dataCorrect"));
        return body;
    }

    /**
     * Pairs the flat arguments: params("a", "1", "b", "2") gives {a=1, b=2}, and params() gives an
     * empty map. An odd count fails at keyValues[i + 1].
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void pagesCarryTheTotalAndWhetherMoreFollow() throws Exception {
        // The first argument is the start offset and the second the page size. The call at 0 and
        // the call at 20 together require a total of 21 to 40: the second page must hold total -
        // 20 rows and report that no more follow.
        ListVo<HouseCentralListVo> first = await(api.getHouseCentralList(0, 20, params())).data;
        assertTrue(first.total > 20);
        assertEquals(20, first.voList.size());
        assertTrue(first.more);
        ListVo<HouseCentralListVo> last = await(api.getHouseCentralList(20, 20, params())).data;
        assertEquals(first.total, last.total);
        assertEquals(first.total - 20, last.voList.size());
        assertFalse(last.more);
        // Set.add returns false for a code already seen, which reveals a row that appears on both
        // pages.
        Set<String> codes = new HashSet<>();
        for (HouseCentralListVo vo : first.voList) {
            codes.add(vo.apartmentCode);
        }
        for (HouseCentralListVo vo : last.voList) {
            assertTrue("pages overlap at " + vo.apartmentCode, codes.add(vo.apartmentCode));
        }
        HouseCentralListVo row = first.voList.get(0);
        // Picture addresses must begin with the base URL held in the stubs.baseUrl property.
        assertTrue(row.pictures.startsWith(System.getProperty("stubs.baseUrl")));
        assertFalse(row.layouts.isEmpty());
    }

    @Test
    public void aKeywordKeepsOnlyTheRowsThatNameIt() throws Exception {
        // A row matches when the keyword occurs in its apartment name or its business-area name.
        ListVo<HouseCentralListVo> found = await(api.getHouseCentralList(0, 20, params("keyWord", "西二旗"))).data;
        assertTrue(found.total > 0);
        for (HouseCentralListVo vo : found.voList) {
            assertTrue(vo.apartmentName + " / " + vo.bizName, (vo.apartmentName + vo.bizName).contains("西二旗"));
        }
        assertEquals(0, await(api.getHouseCentralList(0, 20, params("keyWord", "没有这个名字"))).data.total);
    }

    @Test
    public void listRangeAndDateFiltersEachNarrowTheRows() throws Exception {
        // The unfiltered total is the baseline that each filter below must reduce.
        int all = await(api.getHouseFollowingList(0, 100, params())).data.total;

        // Several room counts are passed as one comma-separated value.
        ListVo<HouseFollowingListVo> rooms = await(api.getHouseFollowingList(0, 100, params("rooms", "3,4"))).data;
        for (HouseFollowingListVo vo : rooms.voList) {
            assertTrue(vo.roomNum == 3 || vo.roomNum == 4);
        }

        // The range "2000:3000" includes both ends. previous starts at 0, so the first row always
        // passes the ascending-order check.
        ListVo<HouseFollowingListVo> price = await(api.getHouseFollowingList(0, 100,
                params("price", "2000:3000", "orderBy", "price:asc"))).data;
        int previous = 0;
        for (HouseFollowingListVo vo : price.voList) {
            assertTrue(vo.rentCash >= 2000 && vo.rentCash <= 3000 && vo.rentCash >= previous);
            previous = vo.rentCash;
        }

        // "7" selects rows whose upTime date is no earlier than seven days before today.
        LocalDate weekAgo = LocalDate.now().minusDays(7);
        ListVo<HouseFollowingListVo> recent = await(api.getHouseFollowingList(0, 100, params("upTime", "7"))).data;
        for (HouseFollowingListVo vo : recent.voList) {
            assertFalse(LocalDate.parse(vo.upTime).isBefore(weekAgo));
        }
        // a picked day arrives as the millisecond timestamp of its midnight
        long since = weekAgo.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Passing the day count and passing the midnight timestamp of that day must select the
        // same number of rows.
        assertEquals(recent.total, await(api.getHouseFollowingList(0, 100, params("upTime", "" + since))).data.total);

        // Each filter must keep some rows but fewer than the unfiltered total.
        for (int narrowed : new int[]{rooms.total, price.total, recent.total}) {
            assertTrue(narrowed > 0 && narrowed < all);
        }
    }

    @Test
    public void badParametersAndUnknownContractsAnswerAnError() throws Exception {
        // A range value that is not numeric is rejected, and the error text names the parameter.
        Result<ListVo<HouseFollowingListVo>> badRange = await(api.getHouseFollowingList(0, 20, params("price", "cheap")));
        assertNotEquals(0, badRange.errno);
        assertTrue(badRange.error.contains("price"));
        // A room count of 9 and the unknown key "floor" are rejected as well.
        assertNotEquals(0, await(api.getHouseCentralList(0, 20, params("rooms", "9"))).errno);
        assertNotEquals(0, await(api.getHouseCentralList(0, 20, Collections.singletonMap("floor", "3"))).errno);

        // An unknown contract code answers with an error and a non-empty message, while a known
        // code's confirm-page URL contains that code.
        Result<HouseConfirmPageUrlInfo> unknown = await(api.getConfirmPageUrl("HT00000000"));
        assertNotEquals(0, unknown.errno);
        assertFalse(unknown.error.isEmpty());
        assertTrue(await(api.getConfirmPageUrl("HT20240001")).data.confirmPageUrl.contains("HT20240001"));
    }
}
