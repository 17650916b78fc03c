/*
 * Retrofit service with two GET calls for house card data. One is keyed by a single houseId query
 * parameter; the other sends every map entry as a query parameter. Both return HttpCall wrappers
 * around a Result body.
 */
package com.cydetec.alliance.common.api;

import com.cydetec.alliance.common.model.NewHouseCardBean;
import com.cydetec.alliance.common.newim.HouseCardBean;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HouseWapApi {
    /**
     * 二手房名片
     */
    @GET("secondhand/house/card.json")
    HttpCall<Result<HouseCardBean>> getHouseCard(@Query("houseId") String houseId);

    /**
     * 新房二手房名片
     */
    @GET("newhouse/housecard/query.json")
    HttpCall<Result<NewHouseCardBean>> getNewHouseCardInfo(@QueryMap Map<String,String> map);
}
