/*
 * Stand-in for AMap's marker image factory (com.amap.api.maps.model.BitmapDescriptorFactory):
 * fromBitmap copies the bitmap, as the SDK does (DeviceFindLocateUI recycles it right after).
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        return new BitmapDescriptor(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
}
