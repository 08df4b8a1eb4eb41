/*
 * Stand-in for AMap search's coordinate (com.amap.api.services.core.LatLonPoint); the AMap search
 * SDK asks AMap's servers, so it is replaced. Latitude and longitude in degrees.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    private double latitude;
    private double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
