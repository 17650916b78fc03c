package com.cydetec.link.rentchannel.api;

import com.cydetec.alliance.common.model.ListVo;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;
import com.cydetec.link.rentchannel.bean.HouseCentralListVo;
import com.cydetec.link.rentchannel.bean.HouseConfirmPageUrlInfo;
import com.cydetec.link.rentchannel.bean.HouseFollowingListVo;
import com.cydetec.link.rentchannel.bean.HouseSearchConfigVo;
import com.cydetec.link.rentchannel.bean.HouseSortConfig;
import com.cydetec.link.rentchannel.bean.SwitchConfigBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 租房频道相关接口
 **/
public interface RentChannelApi {

    /**
     * 获取租房公寓中央资源列表接口
     */
    @GET("house/apartment/central/search.json")
    HttpCall<Result<ListVo<HouseCentralListVo>>> getHouseCentralList(@Query("offset") int offset,
                                                               @Query("limit") int limit,
                                                               @QueryMap Map<String, String> map);

    /**
     * 获取公寓筛选配置
     */
    @GET("house/apartment/config.json")
    HttpCall<Result<HouseSearchConfigVo>> getApartmentSearchConfig(@Query("houseType") int houseType);

    /**
     * 租房公寓中央资源页获取h5配置接口
     * 过新页或旧页
     */
    @GET("gongyu/api/agent/house/search/getSwitchConfig")
    HttpCall<Result<SwitchConfigBean>> getSwitchConfig();

    /**
     * 获取租房公寓在途跟进列表接口
     *
     * @param offset 偏移量，第一页：0；第二页：limit；
     * @param limit  每页的数量
     * @param map    筛选参数
     */
    @GET("house/apartment/flowing/search.json")
    HttpCall<Result<ListVo<HouseFollowingListVo>>> getHouseFollowingList(@Query("offset") int offset,
                                                               @Query("limit") int limit,
                                                               @QueryMap Map<String, String> map);

    /**
     * 获取在途项目排序接口
     */
    @GET("house/apartment/order.json")
    HttpCall<Result<HouseSortConfig>> getHouseOrderConfig(@Query("houseType") int houseType);

    /**
     * 获取房源确认单的h5地址
     */
    @GET("house/apartment/ziroom.json")
    HttpCall<Result<HouseConfirmPageUrlInfo>> getConfirmPageUrl(@Query("contractCode") String contractCode);
}
