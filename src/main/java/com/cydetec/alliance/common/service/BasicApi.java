/*
 * Retrofit service for generic requests and the house key workflow. Every call returns the
 * library's HttpCall wrapper. The @Url methods take their address at call time. The others use
 * fixed relative paths resolved against the Retrofit base URL. The key endpoints look up a key by
 * houseId and post borrow or return requests as form fields.
 */
package com.cydetec.alliance.common.service;

import com.cydetec.alliance.common.model.UploadResultVo;
import com.cydetec.alliance.common.model.platform.HouseScanKeyInfoVo;
import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * description:基础默认接口
 */
public interface BasicApi {

    /**
     * 根据URL请求内容
     */
    @GET
    HttpCall<Result> requestUrl(@Url String url);

    /**
     * post 上传文件
     */
    @Multipart
    @POST
    HttpCall<Result<UploadResultVo>> uploadFile(@Url String url, @Part MultipartBody.Part part,
                                                @Part List<MultipartBody.Part> partList);

    @Streaming
    @GET
    HttpCall<ResponseBody> downloadFile(@Url String url);

    /**
     * Each map entry is sent as one form field in the POST body.
     */
    @FormUrlEncoded
    @POST("passport/loggps.json")
    HttpCall<Result> logGPS(@FieldMap Map<String, String> params);

    //获取房源信息
    @GET("secondhand/house/key/richscan.json")
    HttpCall<Result<HouseScanKeyInfoVo>> getHouseScanKeyInfo(@Query("houseId") String houseId);

    //借钥匙
    @FormUrlEncoded
    @POST("secondhand/house/key/borrow.json")
    HttpCall<Result> borrowHouseKey(@Field("houseId") String houseId);

    //还钥匙
    @FormUrlEncoded
    @POST("secondhand/house/key/return.json")
    HttpCall<Result> returnHouseKey(@Field("houseId") String houseId);
}
