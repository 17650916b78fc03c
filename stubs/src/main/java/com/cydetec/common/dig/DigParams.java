package com.cydetec.common.dig;

/**
 * Stand-in for the maker's statistics upload library: the device and session values sent with
 * a batch of records.
 */
public class DigParams {
    public String udid;
    public String uuid;
    public String ssid;
    public String token;
    public String userAgent;
    public String pkgName;

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }
}
