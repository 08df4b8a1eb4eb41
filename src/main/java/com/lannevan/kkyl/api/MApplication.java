package com.lannevan.kkyl.api;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lannevan.expand.Expand;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.network.NetworkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: sets up the shared services at start and holds the app-wide state (open
 * activities, the phone's own last position, a pending pop-up advert, the download folder).
 */
public class MApplication extends Application {

    /**
     * Both are set in onCreate and are null before it runs.
     */
    private static MApplication instance;
    private static Context context;
    /**
     * Created when the class loads, so it is usable before onCreate.
     */
    private static AppManager appManager = new AppManager();

    //文件下载目录
    public static String filePath;
    //待显示的弹窗广告，显示后置空
    public static WindowBean windowBean;

    /**
     * Kept in a field so that one listener serves the single update of every provider.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location location) {
            Location.update(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Internal files folder of the app, which needs no storage permission.
        filePath = getFilesDir().getAbsolutePath();
        Expand.getInstance().init(this);
        // The endpoint classes read the host address and the token through this application.
        NetworkUtils.getNetworkUtils().setApplication(this);
        // ImageLoader must be initialised before its first use. Doing it here runs it before any
        // activity starts.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    /**
     * 第三方授权: starts the third-party services that wait for the user's consent (privacy
     * dialogs and login), i.e. push.
     */
    public void thirdAuthorize() {
        JPushInterface.init(this);
    }

    /**
     * 开启定位: takes the last known fix of each enabled provider at once and asks each for one
     * fresh fix; the newest one ends up in Location. The caller must hold the location permission.
     */
    @SuppressLint("MissingPermission")
    public void startLocate() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed. With none, nothing is requested and Location keeps
        // what it held.
        for (String provider : manager.getProviders(true)) {
            // getLastKnownLocation may return null; update ignores null.
            Location.update(manager.getLastKnownLocation(provider));
            // Updates arrive on the main looper, so the listener runs on the main thread.
            manager.requestSingleUpdate(provider, locationListener, Looper.getMainLooper());
        }
    }

    /**
     * The phone's own last position; both values stay null until a fix arrives.
     */
    public static class Location {
        /**
         * Double rather than double, so null means no fix has been taken yet.
         */
        private static Double lat;
        private static Double lng;
        /**
         * Starts at 0, so the first non-null fix is always kept. An equal time replaces the held
         * fix: with 1000 held, a fix at 1000 is taken and one at 999 is ignored.
         */
        private static long time;

        public static Double getLat() {
            return lat;
        }

        public static Double getLng() {
            return lng;
        }

        //older fixes than the one held are ignored
        private static void update(android.location.Location location) {
            if (location != null && location.getTime() >= time) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                time = location.getTime();
            }
        }
    }
}
