/*
 * Offers route planning to a stored DeviceMapBean location through up to three external map apps,
 * showing a button only for each app detected on the device. setCallBack stores the callback and
 * at once runs the detection, which either reports doNavigation or dismisses the popup and reports
 * navigationIsEmpty. A tapped button closes the popup, turns the bean's latitude and longitude
 * into strings and launches the matching app with an intent; for one app the point first goes
 * through a planar conversion and is rounded to six decimals.
 */
package com.lannevan.kkyl.pop;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.DeviceMapBean;

import java.io.File;
import java.math.BigDecimal;

/**
 * 类名：NavigationPopUtil
 * 功能描述：地图导航pop
 */
public class NavigationPopUtil extends CorePopUtil {

    /**
     * This field hides CorePopUtil's mContext; once the constructor has run, both hold the same
     * context.
     */
    private Context mContext;
    private LinearLayout ll_pop_nav_bddt;
    private LinearLayout ll_pop_nav_txdt;
    private LinearLayout ll_pop_nav_gddt;
    private LinearLayout ll_pop_nav_cancel;


    private DeviceMapBean mapDataBean;
    private CallBack callBack;

    public NavigationPopUtil(View view, Context context, DeviceMapBean mapDataBean) {
        super(view, context, R.layout.view_pop_map_navigation);
        this.mContext = context;
        this.mapDataBean = mapDataBean;
        // mapDataBean is assigned before initLayout, but the click handlers read it at click time,
        // so with a null bean each map button only closes the popup.
        initLayout(mView, this.mContext);
    }

    @Override
    public void initLayout(View view, Context context) {
        ll_pop_nav_bddt = (LinearLayout) view.findViewById(R.id.ll_pop_nav_bddt);//百度地图
        ll_pop_nav_txdt = (LinearLayout) view.findViewById(R.id.ll_pop_nav_txdt);//腾讯地图
        ll_pop_nav_gddt = (LinearLayout) view.findViewById(R.id.ll_pop_nav_gddt);//高德地图
        ll_pop_nav_cancel = (LinearLayout) view.findViewById(R.id.ll_pop_nav_cancel);//取消弹窗
        ll_pop_nav_bddt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
                if (mapDataBean != null) {
                    String latitude = "" + mapDataBean.getLatitude();
                    String longitude = "" + mapDataBean.getLongitude();
                    // Longitude is passed first, matching the parameter order of the open methods.
                    openBaiduMap(longitude, latitude, mContext);
                }
            }
        });
        ll_pop_nav_txdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
                if (mapDataBean != null) {
                    String latitude = "" + mapDataBean.getLatitude();
                    String longitude = "" + mapDataBean.getLongitude();
                    openTencentMap(longitude, latitude, mContext);
                }
            }
        });
        ll_pop_nav_gddt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
                if (mapDataBean != null) {
                    String latitude = "" + mapDataBean.getLatitude();
                    String longitude = "" + mapDataBean.getLongitude();
                    openGaoDeMap(longitude, latitude, mContext);
                }
            }
        });
        ll_pop_nav_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });
    }

    /**
     * 标识安装导航数据
     */
    public void flageNavAppsData() {
        boolean bdisES = isAvailable("com.baidu.BaiduMap");//百度
        boolean txisES = isAvailable("com.tencent.map");//腾讯
        boolean gdisES = isAvailable("com.autonavi.minimap");//高德
        // When the package lookup fails for this app, a second test checks whether its data
        // directory exists.
        if (txisES == false) {
            File f = new File("/data/data/" + "com.tencent.map");
            if (!f.exists()) {
                txisES = false;
            } else {
                txisES = true;
            }
        }
        if (bdisES) {
            ll_pop_nav_bddt.setVisibility(View.VISIBLE);
        } else {
            ll_pop_nav_bddt.setVisibility(View.GONE);
        }
        if (txisES) {
            ll_pop_nav_txdt.setVisibility(View.VISIBLE);
        } else {
            ll_pop_nav_txdt.setVisibility(View.GONE);
        }
        if (gdisES) {
            ll_pop_nav_gddt.setVisibility(View.VISIBLE);
        } else {
            ll_pop_nav_gddt.setVisibility(View.GONE);
        }
        // With at least one app found the caller gets doNavigation; with none the popup is closed
        // and navigationIsEmpty is reported.
        if (bdisES || txisES || gdisES) {
            if (callBack != null) {
                callBack.doNavigation();
            }
        } else {
            dismissPop();
            if (callBack != null) {
                callBack.navigationIsEmpty();
            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     * @return
     */
    private boolean isAvailable(String packageName) {
        //获取packagemanager
        final PackageManager packageManager = mContext.getPackageManager();
        // getPackageInfo throws NameNotFoundException for a package that is not installed; the
        // exception is logged and the method returns false.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 打开百度地图的方法
     */
    private void openBaiduMap(String longitude, String latitude, Context mContext) {
        // Double.valueOf throws NumberFormatException on text that is not a number, and this call
        // sits outside the try below.
        double[] bdLL = gaoDeToBaidu(Double.valueOf(latitude), Double.valueOf(longitude));
        //百度地图纬度
        String bdLatitude = String.valueOf(bdLL[0]);
        String bdLongitude = String.valueOf(bdLL[1]);
        String bdLatLon = bdLatitude + "," + bdLongitude;
        // Builds an intent: URI that carries the scheme, the target package and driving mode, with
        // the converted point placed in the route.
        String url = "intent://map/direction?origin=name:" + "我的位置" + "|latlng:" + bdLatitude + "," + bdLongitude + "&destination=name:" +
                "|latlng:" + bdLatLon + "&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        try {
            // Parsing or launch failures, including the app being absent, are caught and printed.
            Intent intent = Intent.getIntent(url);
            mContext.startActivity(intent); //启动调用
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开高德地图路线规划方法
     */
    private void openGaoDeMap(String longitude, String latitude, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setPackage restricts the view intent to that one app; the coordinates go in unconverted.
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("androidamap://route?sourceApplication=2131755042&sname=我的位置&dlat=" + latitude + "&dlon=" + longitude);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    /**
     * 打开腾讯地图的方法
     */
    private void openTencentMap(String longitude, String latitude, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // No package is set, so any app that handles this URI scheme may receive the intent; the
        // coordinates go in unconverted.
        Uri uri = Uri.parse("qqmap://map/routeplan?from=" + "我的位置" + "&fromcoord=0,0&tocoord=" + latitude + "," + longitude);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Detection runs on every call, so button visibility and the callback result are refreshed
        // each time a callback is set.
        flageNavAppsData();
    }

    public interface CallBack {

        void doNavigation();

        void navigationIsEmpty();
    }

    //---------------------------------------------------经纬度算法---------------------------------------------------

    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 高德转百度
     *
     * @param lat_mars
     * @param lon_mars
     * @return
     */
    private double[] gaoDeToBaidu(double lat_mars, double lon_mars) {
        // Latitude is taken as x and longitude as y; the point becomes a radius and an angle, each
        // nudged by a small sine or cosine term, and is then converted back and shifted by 0.0065
        // and 0.006, giving [latitude, longitude] rounded to 6 decimals.
        double x = lat_mars, y = lon_mars;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lat = z * Math.cos(theta) + 0.0065;
        double bd_lon = z * Math.sin(theta) + 0.006;
        return new double[]{dataDigit(6, bd_lat), dataDigit(6, bd_lon)};
    }

    /**
     * 根据精度，截取小数点
     *
     * @param digit
     * @param numbers
     * @return
     */
    static double dataDigit(int digit, double numbers) {
        // BigDecimal(double) keeps the exact binary value, which is then rounded half up to digit
        // places; 116.4074567 with digit 6 becomes 116.407457.
        double dou = new BigDecimal(numbers).setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
        return dou;
    }


}
