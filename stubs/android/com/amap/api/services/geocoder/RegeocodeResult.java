/*
 * Stand-in for AMap search's reverse geocoding result (com.amap.api.services.geocoder.RegeocodeResult):
 * the query and the address found for it.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeQuery query;
    private RegeocodeAddress address;

    public RegeocodeResult(RegeocodeQuery query, RegeocodeAddress address) {
        this.query = query;
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
