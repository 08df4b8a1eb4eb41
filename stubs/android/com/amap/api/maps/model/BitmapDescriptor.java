/*
 * Stand-in for AMap's marker image (com.amap.api.maps.model.BitmapDescriptor): holds its own copy
 * of the bitmap, so the caller may recycle the one it passed.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
