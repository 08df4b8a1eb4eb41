/*
 * Stand-in for AMap search's reverse geocoding request (com.amap.api.services.geocoder.RegeocodeQuery):
 * the point, search radius in metres, coordinate type and extensions.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    private LatLonPoint point;
    private float radius;
    private String latLonType;
    private String extensions;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
