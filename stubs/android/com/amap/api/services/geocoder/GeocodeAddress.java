/*
 * Stand-in for AMap search's geocoding address (com.amap.api.services.geocoder.GeocodeAddress): the
 * point of an address. Only read by the callers' onGeocodeSearched, which nothing triggers.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private LatLonPoint latLonPoint;

    public GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
