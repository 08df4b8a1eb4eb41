/*
 * Stand-in for AMap's coordinate (com.amap.api.maps.model.LatLng); the AMap SDK is not served as
 * usable on a JVM. Latitude and longitude in degrees.
 */
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
