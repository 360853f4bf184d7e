/*
 * Plain holder for one location result: a status code, the current and destination GeoPoints, a
 * place name, address, city, district, tag, accuracy and a map title. Every field has a getter and
 * setter with no checks, so a field read before it is set is null, or 0 for status.
 */
package com.lorlavel.cheyima.utils;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * 定位信息类
 *
 */
public class LocationInfo {
    private int status;
    private GeoPoint location;
    private GeoPoint destination;
    private String name;
    private String address;
    private String city;
    private String district;
    private String tag;
    /**
     * Boxed, so it can be absent: getAccuracy returns null if it was never set, and unboxing that
     * null into a float throws.
     */
    private Float accuracy;
    //地图标题
    private String title;


    public String getTitle() { return title; }

    public void setStatus(int status) { this.status = status; }

    public void setLocation(GeoPoint location) { this.location = location; }

    public void setAccuracy(Float accuracy) { this.accuracy = accuracy; }

    public void setTitle(String title) { this.title = title; }

    public GeoPoint getLocation() { return location; }

    public void setDestination(GeoPoint destination) { this.destination = destination; }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public void setAddress(String address) { this.address = address; }

    public String getAddress() { return address; }

    public void setCity(String city) { this.city = city; }

    public String getCity() {
        return city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() { return district; }

    public void setTag(String tag) { this.tag = tag; }

    public Float getAccuracy() { return accuracy; }

    public String getTag() { return tag; }

    public GeoPoint getDestination() { return destination; }

    public int getStatus() { return status; }
}
