/*
 * Stand-in for AMap search's reverse geocoding address (com.amap.api.services.geocoder.RegeocodeAddress):
 * the formatted address only.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
