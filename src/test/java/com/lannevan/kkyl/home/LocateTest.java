/*
 * Tests the live-location screen under Robolectric. Each test gives the user a device, seeds the
 * device's reported positions in the server store, sets the phone's own GPS fix, then opens
 * DeviceFindLocateUI from the device row on home. The screen queues a locate command and shows the
 * latest report, and its marker window shows the device name, battery and distance to the phone;
 * with no report it closes. Navigation checks the package manager for installed map apps and
 * starts the chosen one with a route URI.
 */
package com.lannevan.kkyl.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.home.DeviceFindLocateUI;
import com.lannevan.kkyl.ui.main.HomeUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Seeing where the device is, navigating to it with a map app. */
public class LocateTest extends CallBase {

    /** The phone's own position, as its location service reports it. */
    private void phoneAt(double lat, double lon) {
        // The permission is granted so that the screen may read the phone's location.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location me = new Location(LocationManager.GPS_PROVIDER);
        me.setLatitude(lat);
        me.setLongitude(lon);
        me.setTime(System.currentTimeMillis());
        // The GPS provider is enabled and given this fix, stamped with the current time, as its
        // last known location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, me);
    }

    /** The device's row taps "实时定位"; the map screen once the device's marker window shows. */
    private DeviceFindLocateUI locate() {
        HomeUI home = home();
        clickRow(home, R.id.btn_ssdw);
        DeviceFindLocateUI locate = next(home, DeviceFindLocateUI.class);
        // The marker window carries the device's name once its reply is in.
        waitFor(() -> texts(locate.findViewById(R.id.mMapView)).contains("的智能呼叫器"));
        return locate;
    }

    private void reported(String lat, String lon, String electric, String date) {
        // Inserts a position row for the fixture's device, with latitude, longitude, battery and
        // report time all given as strings.
        row("position", "imei", device.getString("imei"), "lat", lat, "lon", lon, "electric", electric,
                "locationUpdateDate", date);
    }

    @Test
    public void seeWhereTheDeviceIsAndHowFar() {
        ownDevice("13500000641", "5");
        // Of the two reports, the one with the later time is the one shown, with its battery of
        // 76.
        reported("39.913215", "116.404871", "76", "2024-06-03 09:00:00");
        reported("39.900000", "116.300000", "90", "2024-06-02 09:00:00");
        // The phone sits 0.01 degree of latitude north of the latest report at the same longitude;
        // at about 111 km per degree that is 1.11 km, the distance in the window.
        phoneAt(39.923215, 116.404871);
        DeviceFindLocateUI locate = locate();
        // Opening the screen queues a locate command for the device.
        assertEquals("locate", rows("deviceCommand").get(0).getString("command"));
        assertEquals("2024-06-03 09:00:00", ((TextView) locate.findViewById(R.id.tv_time)).getText().toString());
        // The address line shows the coordinates followed by 附近.
        assertEquals("39.913215,116.404871附近", ((TextView) locate.findViewById(R.id.tv_locate)).getText().toString());
        String window = texts(locate.findViewById(R.id.mMapView));
        assertTrue(window, window.contains("王0641的智能呼叫器\n76%\n1.11公里"));
    }

    @Test
    public void noReportedPositionClosesTheMap() {
        // No position row is seeded for this device.
        ownDevice("13500000642", "6");
        phoneAt(39.923215, 116.404871);
        HomeUI home = home();
        clickRow(home, R.id.btn_ssdw);
        DeviceFindLocateUI locate = next(home, DeviceFindLocateUI.class);
        waitFor(locate::isFinishing);
        assertEquals("暂时无法获取位置信息", toast());
    }

    @Test
    public void navigateWithAnInstalledMapApp() {
        ownDevice("13500000651", "6");
        reported("23.129110", "113.264385", "60", "2024-06-03 15:00:00");
        phoneAt(23.139110, 113.264385);
        DeviceFindLocateUI locate = locate();
        // With no map app installed, the button only shows a toast.
        click(locate, R.id.btn_navigate);
        assertEquals("您未安装地图导航软件，请先安装后再进行导航", toast());

        // Installing one map package makes the navigation popup show with only that app's option;
        // the other option stays GONE.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(locate.getPackageManager()).installPackage(amap);
        click(locate, R.id.btn_navigate);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View choices = pop.getContentView();
        assertEquals(View.GONE, choices.findViewById(R.id.ll_pop_nav_bddt).getVisibility());
        click(choices.findViewById(R.id.ll_pop_nav_gddt));
        Intent intent = shadowOf(locate).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // The destination comes from the report, with 23.129110 written without its trailing zero
        // as 23.12911.
        assertEquals("androidamap://route?sourceApplication=2131755042&sname=我的位置&dlat=23.12911&dlon=113.264385",
                intent.getDataString());
    }
}
