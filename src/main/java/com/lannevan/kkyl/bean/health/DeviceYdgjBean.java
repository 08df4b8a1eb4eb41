/*
 * Holds one track as an ordered list of points, each a plain holder of coordinates and a time, all
 * kept as text.
 */
package com.lannevan.kkyl.bean.health;

import java.util.List;

/**
 * Movement track of a device.
 */
public class DeviceYdgjBean {

    /**
     * Null until set.
     */
    private List<LocateBean> data; //当天的轨迹点，按时间先后

    public List<LocateBean> getData() {
        return data;
    }

    public void setData(List<LocateBean> data) {
        this.data = data;
    }

    /**
     * The coordinates are strings, so drawing a point needs a parse such as Double.parseDouble,
     * which throws on null or non-numeric text.
     */
    public static class LocateBean {
        private String lon;       //经度
        private String lat;       //纬度
        private String locationUpdateDate; //定位时间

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
    }
}
