/*
 * Plain holder of one position report: where the device is, when the fix was taken, its battery
 * level, and the wearer's name and picture, all as text.
 */
package com.lannevan.kkyl.bean.home;

/**
 * Current position of a device and its wearer.
 */
public class DeviceDqwzBean {

    private String memberName; //成员名称
    /**
     * The coordinates come as strings, so placing a marker needs a parse such as
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String lon;       //经度
    private String lat;       //纬度
    private String locationUpdateDate; //定位时间
    /**
     * The battery level is text as well, so it needs a parse before any numeric check.
     */
    private String electric;  //电量
    private String photoUrl;  //头像

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLocationUpdateDate() {
        return locationUpdateDate;
    }

    public void setLocationUpdateDate(String locationUpdateDate) {
        this.locationUpdateDate = locationUpdateDate;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
