/*
 * Holds one map marker's position, label and picture, plus the battery and distance texts shown
 * with it.
 */
package com.lannevan.kkyl.bean.home;

/**
 * A device as drawn on the map; built by the screen, not parsed.
 */
public class DeviceMapBean {

    /**
     * These are primitive doubles, so an unset marker sits at 0.0, 0.0 rather than having no
     * position.
     */
    private double latitude;  //纬度
    private double longitude; //经度
    private String name;      //名称
    private String ico;       //头像
    /**
     * Battery and distance are display text; nothing here computes the distance from the
     * coordinates.
     */
    private String electric;  //电量
    private String distance;  //距离

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
