/*
 * Stand-in for AMap search's geocoding result (com.amap.api.services.geocoder.GeocodeResult): the
 * addresses found. Only read by the callers' onGeocodeSearched, which nothing triggers.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
