/*
 * Stand-in for AMap's map view (com.amap.api.maps.MapView); the AMap SDK renders natively and talks
 * to AMap's servers, so it does not run on a JVM. A FrameLayout usable from XML that shows a plain
 * placeholder (a grey area with the camera's centre), and on top of it the info window of the
 * marker whose window is open. getMap() gives its AMap, which keeps markers and camera.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;

public class MapView extends FrameLayout {

    private final TextView placeholder;
    private AMap map;
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8E6E1);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(0xFF888888);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        showCamera();
    }

    public void onResume() {
        showCamera();
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        if (map != null) map.clear();
    }

    void showInfoWindow(View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    void showCamera() {
        CameraPosition position = getMap().getCameraPosition();
        placeholder.setText("地图 " + position.target.latitude + "," + position.target.longitude);
    }
}
