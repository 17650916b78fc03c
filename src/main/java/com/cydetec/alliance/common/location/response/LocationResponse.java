/*
 * Reply that Gson fills from the keys intervalTime, interval and distanceInterval; because the
 * fields are Integer, a missing key leaves its field null.
 */
package com.cydetec.alliance.common.location.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponse {
    @SerializedName("intervalTime")
    @Expose
    public Integer upLoadInterval;

    @SerializedName("interval")
    @Expose
    public Integer loopInterval;

    @SerializedName("distanceInterval")
    @Expose
    public Integer distanceInterval;
}
