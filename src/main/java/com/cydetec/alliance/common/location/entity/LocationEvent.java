/*
 * A mutable holder for one location fix: coordinates, accuracy radius, address parts, speed,
 * satellite count, altitude and an integer operator code. Every setter returns the same instance,
 * so a caller can fill it in one chained expression, such as new
 * LocationEvent().setLatitude(lat).setLongitude(lng).setCity(city). toString prints every field in
 * declaration order for logging, and nothing in the class validates or converts the values.
 */
package com.cydetec.alliance.common.location.entity;

/**
 * 位置信息参数类
 */

public class LocationEvent {
    /**
     * Kept as a String in whatever form the caller supplies; nothing here parses it.
     */
    private String time;
    //定位结果类型
    private int locType;

    /**
     * Primitive with a default of 0.0, so an unset latitude cannot be told apart from a real zero.
     */
    private double latitude;

    /**
     * Same as latitude: defaults to 0.0 until set.
     */
    private double longitude;

    //定位结果的精度，单位是米
    private float radius;

    //国家名称
    private String Country;

    //城市编码
    private String cityCode;

    //城市名称
    private String city;

    //区县名称
    private String District;

    //街道名称
    private String Street;

    //位置描述字符串
    private String addr;

    //位置语义化结果，可以作为地址显示
    private String Poi;

    private String describe;

    //定位时间
    private String updateTime;

    /**
     * Defaults to 0 when the caller never sets it.
     */
    private float speed;

    /**
     * Stays 0 until setSatelliteNumber is called.
     */
    private int satelliteNumber;

    private double altitude;

    /**
     * Integer code that this class stores as given and never interprets.
     */
    private int operator;


    public String getTime() {
        return time;
    }

    /**
     * Returns this instead of void so calls can be chained; every other setter below does the
     * same.
     */
    public LocationEvent setTime(String time) {
        this.time = time;
        return this;
    }

    public int getLocType() {
        return locType;
    }

    public LocationEvent setLocType(int locType) {
        this.locType = locType;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public LocationEvent setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationEvent setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public float getRadius() {
        return radius;
    }

    public LocationEvent setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public String getCountry() {
        return Country;
    }

    public LocationEvent setCountry(String country) {
        // The field name is capitalized, so no this. qualifier is needed; District, Street and Poi
        // follow the same pattern.
        Country = country;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public LocationEvent setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCity() {
        return city;
    }

    public LocationEvent setCity(String city) {
        this.city = city;
        return this;
    }

    public String getDistrict() {
        return District;
    }

    public LocationEvent setDistrict(String district) {
        District = district;
        return this;
    }

    public String getStreet() {
        return Street;
    }

    public LocationEvent setStreet(String street) {
        Street = street;
        return this;
    }

    public String getAddr() {
        return addr;
    }

    public LocationEvent setAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public String getPoi() {
        return Poi;
    }

    public LocationEvent setPoi(String poi) {
        Poi = poi;
        return this;
    }

    public String getDescribe() {
        return describe;
    }

    public LocationEvent setDescribe(String describe) {
        this.describe = describe;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public LocationEvent setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public LocationEvent setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public LocationEvent setSatelliteNumber(int satelliteNumber) {
        this.satelliteNumber = satelliteNumber;
        return this;
    }

    public double getAltitude() {
        return altitude;
    }

    public LocationEvent setAltitude(double altitude) {
        this.altitude = altitude;
        return this;
    }

    public int getOperator() {
        return operator;
    }

    public LocationEvent setOperator(int operator) {
        this.operator = operator;
        return this;
    }

    @Override
    public String toString() {
        // Null strings print as the text null inside quotes, for example city='null', and unset
        // primitives print their defaults, for example latitude=0.0.
        return "LocationEvent{" +
                "time='" + time + '\'' +
                ", locType=" + locType +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", Country='" + Country + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", city='" + city + '\'' +
                ", District='" + District + '\'' +
                ", Street='" + Street + '\'' +
                ", addr='" + addr + '\'' +
                ", Poi='" + Poi + '\'' +
                ", describe='" + describe + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", speed=" + speed +
                ", satelliteNumber=" + satelliteNumber +
                ", altitude=" + altitude +
                ", operator=" + operator +
                '}';
    }
}
