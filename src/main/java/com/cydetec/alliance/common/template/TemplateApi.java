/*
 * Retrofit declarations for the template screens. One is a form-encoded POST that sends a
 * contract's field values as a single JSON string plus extra form fields. The other is a GET
 * against a caller-supplied URL that returns select options.
 */
package com.cydetec.alliance.common.template;

import com.cydetec.httpservice.adapter.callAdapter.HttpCall;
import com.cydetec.lib.network.model.Result;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TemplateApi {
    @POST("contract/subject/create.json")
    @FormUrlEncoded
    HttpCall<Result> uploadMainContract(@Field("formData") String formData,
                                        @FieldMap Map<String, String> params);

    @GET
    HttpCall<Result<TemplateInputItemVo.SelectVo>> getHousePapersSelect(@Url String url,
                                                                        @QueryMap Map<String, String> params);
}
