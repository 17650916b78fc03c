package com.cydetec.alliance.common.location;

import com.cydetec.alliance.common.location.response.LocationResponse;
import com.cydetec.alliance.common.location.response.base.ResponseX;
import com.cydetec.lib.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.functions.Func1;

/**
 * 位置上报服务
 */
public class LocationService {
    private final LocationApi mLocationApi;

    private LocationService(LocationApi locationApi) {
        mLocationApi = locationApi;
    }

    /**
     * A service on the network library's Retrofit (its base URL and headers).
     */
    public static LocationService createdService() {
        return new LocationService(ServiceGenerator.createService(LocationApi.class));
    }

    /**
     * Posts params as a form to url (relative to the base URL) and emits the intervals the server
     * answers. A response whose errno is not 0 ends in a WebServiceException with its error text.
     */
    public Observable<LocationResponse> uploadLocationInfo(String url, Map<String, String> params) {
        return mLocationApi.uploadLocationInfo(url, params)
                .flatMap(new Func1<ResponseX<LocationResponse>, Observable<LocationResponse>>() {
                    @Override
                    public Observable<LocationResponse> call(ResponseX<LocationResponse> response) {
                        return response.filterWebServiceErrors();
                    }
                });
    }

    interface LocationApi {
        @FormUrlEncoded
        @POST
        Observable<ResponseX<LocationResponse>> uploadLocationInfo(@Url String url, @FieldMap Map<String, String> params);
    }
}
