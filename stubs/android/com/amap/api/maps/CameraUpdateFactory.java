/*
 * Stand-in for AMap's camera change factory (com.amap.api.maps.CameraUpdateFactory): zoomTo keeps
 * the target, changeLatLng keeps the zoom level.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }
}
