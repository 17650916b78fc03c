/*
 * Connects the generic UseCase flow to the location upload service. Each subscribe call reaches
 * interactor, which forwards the request's URL and params to LocationService.uploadLocationInfo.
 */
package com.cydetec.alliance.common.location.entity;

import com.cydetec.alliance.common.location.LocationService;
import com.cydetec.alliance.common.location.response.LocationResponse;

import java.util.Map;

import rx.Observable;

public class LocationUseCase extends UseCase<LocationRequest, LocationResponse> {
    private LocationService mLocationService;

    /**
     * Private, so instances come only from createdUseCase; each instance gets its service once,
     * here.
     */
    private LocationUseCase() {
        mLocationService = LocationService.createdService();
    }

    /**
     * Returns a new instance on every call, so each one keeps its own subscription state.
     */
    public static LocationUseCase createdUseCase() {
        return new LocationUseCase();
    }

    @Override
    protected Observable<LocationResponse> interactor(String url, Map<String, String> params) {
        return mLocationService.uploadLocationInfo(url, params);
    }
}
