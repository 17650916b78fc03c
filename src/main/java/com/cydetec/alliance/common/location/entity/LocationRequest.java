/*
 * Wraps one LocationInfo and an optional upload URL, and builds the form parameters sent with it.
 * The constructor copies longitude and latitude into a map under the keys longitude and latitude;
 * the time value is not put in the map. UseCase later passes getUrl() and getParams() to the
 * interactor. Both the request and LocationInfo turn themselves into JSON through Gson in
 * toString.
 */
package com.cydetec.alliance.common.location.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationRequest {
    private Map<String, String> mParams;
    private LocationInfo mLocationInfo;
    private String mUrl;

    public LocationRequest(LocationInfo locationInfo) {
        // The URL stays null, and getUrl() then returns null.
        this(null, locationInfo);
    }

    public LocationRequest(String url, LocationInfo locationInfo) {
        mUrl = url;
        mLocationInfo = locationInfo;

        // The map is filled once here, so locationInfo must be non-null because its getters are
        // called right away.
        mParams = new HashMap<>();
        // Values go in unchanged; a null coordinate becomes a null map value, which HashMap
        // accepts.
        mParams.put("longitude", mLocationInfo.getLongitude());
        mParams.put("latitude", mLocationInfo.getLatitude());
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the field itself rather than a copy, so edits made by a caller change what is sent.
     */
    public Map<String, String> getParams() {
        return mParams;
    }

    public LocationInfo getLocationInfo() {
        return mLocationInfo;
    }

    /**
     * Fixed after construction: three private fields with getters and no setters.
     */
    public static final class LocationInfo {
        private long time;
        private String longitude;
        private String latitude;

        public long getTime() {
            return time;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * The arguments come in the order longitude, then latitude.
         */
        public LocationInfo(long time, String longitude, String latitude) {
            this.time = time;
            this.longitude = longitude;
            this.latitude = latitude;
        }

        @Override
        public String toString() {
            // Gson writes the private fields by name, for example
            // {"time":1,"longitude":"116.3","latitude":"39.9"}.
            return new Gson().toJson(this);
        }
    }

    private class LocationUploadBatchForm {
        @SerializedName("locationInfos")
        private List<LocationInfo> mLocationInfoList;

        public LocationUploadBatchForm(List<LocationInfo> locationInfoList) {
            mLocationInfoList = locationInfoList;
        }
    }

    @Override
    public String toString() {
        // Gson walks mParams, mLocationInfo and mUrl; with default Gson settings a null mUrl is
        // left out of the output.
        return new Gson().toJson(this);
    }
}
