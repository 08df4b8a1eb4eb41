/*
 * Shows where a paired device last reported its position, on an AMap map, and lets the user call
 * the device or navigate to it. initData reads the device from the intent extras, and codeLogic
 * sets up the map once and then checks fine location permission. flagePersimmions asks the DeviceP
 * presenter for the device position one second later. getDeviceDqwzSuccess parses the coordinates,
 * works out the distance to the phone, starts a reverse geocode for the address row, and after 800
 * ms fills the shared deviceMapBean and draws a marker. The marker's info window is toggled 500 ms
 * after that. The navigate button hands that same deviceMapBean to NavigationPopUtil, and the call
 * button sends the entered number through the presenter and dials once callDeviceSuccess fires.
 */
package com.lannevan.kkyl.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceDqwzBean;
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.bean.home.DeviceMapBean;
import com.lannevan.kkyl.dialog.CallDeviceDialog;
import com.lannevan.kkyl.dialog.LocatePermissionDialog;
import com.lannevan.kkyl.pop.NavigationPopUtil;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;
import com.lannevan.kkyl.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @功能描述 设备寻找定位地图界面
 */
public class DeviceFindLocateUI extends SuperActivity implements DeviceP.GetDqwzFace, DeviceP.CallFace, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Shared by three readers: the delayed runnable in getDeviceDqwzSuccess fills it,
     * drawMarkerOnMap attaches it to the marker, and the navigate click passes it to
     * NavigationPopUtil. A navigate click before the position arrives passes it still unfilled.
     */
    private DeviceMapBean deviceMapBean = new DeviceMapBean();//地图标记信息实体类
    private DeviceP deviceP;
    /**
     * Stays null when the intent has no extras; its id is used for both the position request and
     * the call request.
     */
    private DeviceListBean deviceBean;//设备实体类信息
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it, so any
     * permission result re-runs flagePersimmions.
     */
    private final int permissionsCode = 1001;//位置权限的值

    /**
     * 地图控件相关
     */
    @BindView(R.id.mMapView)
    MapView mMapView;//地图控件
    /**
     * Assigned only once, in codeLogic; drawMarkerOnMap returns early while it is still null.
     */
    private AMap mAMap;//地图控制器
    @BindView(R.id.tv_locate)
    TextView tv_locate;//位置信息
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.ll_locate)
    LinearLayout ll_locate;//位置信息布局
    @BindView(R.id.btn_phone)
    BLTextView btn_phone;//呼叫
    @BindView(R.id.btn_navigate)
    BLTextView btn_navigate;//导航

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_find_locate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs its own onCreate with the saved state, and the field is used right after
        // super.onCreate, so the view binding must already be done by then.
        mMapView.onCreate(savedInstanceState);//初始化
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the bundle so the map can restore its own state together with the activity's.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The caller must put a serializable DeviceListBean under the key "deviceBean"; any
            // other type fails the cast.
            deviceBean = (DeviceListBean) bundle.getSerializable("deviceBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("当前位置");
        //获取AMap地图控制器
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            initAMapData();
        }
        // getPersimmionsData returns true only when ACCESS_FINE_LOCATION is already granted.
        if (!getPersimmionsData()) {
            initPersimmionsData();
        } else {
            flagePersimmions();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.btn_navigate, R.id.btn_phone})
    public void onViewClicked(View v) {
        // AntiShake.check returns true for a repeated click on the same id, and the click is then
        // dropped.
        if (AntiShake.check(v.getId())) {     //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.btn_phone://呼叫
                // The saved "userPhone" value (empty string when absent) is passed into the
                // dialog; whatever text the user confirms comes back as editStr.
                String userPhone = DataUtil.getStringData(activity, "userPhone", "");
                new CallDeviceDialog(activity, userPhone, "立即拨打", "取消")
                        .setCallBack(new CallDeviceDialog.CallBack() {
                            @Override
                            public void doEnter(String editStr) {
                                // The device id is converted to a string; the presenter reports
                                // success through callDeviceSuccess.
                                deviceP.putCallDeviceData(deviceBean.getId() + "", editStr);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                break;
            case R.id.btn_navigate://导航
                // The popup only appears through the doNavigation callback; navigationIsEmpty
                // shows a hint instead.
                NavigationPopUtil popUtil = new NavigationPopUtil(mMapView, activity, deviceMapBean);
                popUtil.setCallBack(new NavigationPopUtil.CallBack() {
                    @Override
                    public void navigationIsEmpty() {
                        makeText("您未安装地图导航软件，请先安装后再进行导航");
                    }

                    @Override
                    public void doNavigation() {
                        popUtil.showAtLocation();
                    }
                });
                break;
        }
    }

    /**
     * 初始化地图相关参数
     */
    private void initAMapData() {
        // Rotation and tilt are disabled and zoom is preset to 15, so the later changeLatLng call
        // only pans the camera to a flat map.
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);
        mAMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(activity));
        mAMap.setOnMarkerClickListener(mMarkerListener);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    /**
     * 在地图上面绘制相关图标信息
     *
     * @param mapBean
     */
    private void flageDeviceMapData(DeviceMapBean mapBean) {
        if (mapBean != null) {
            // changeLatLng moves the centre but keeps the current zoom level.
            mAMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mapBean.getLatitude(), mapBean.getLongitude())));
            // The icon is decoded fresh on each call because drawMarkerOnMap recycles the bitmap
            // it is given.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location);//获取需要添加的图标
            double mLatitude = mapBean.getLatitude();
            double mLongitude = mapBean.getLongitude();
            drawMarkerOnMap(new LatLng(mLatitude, mLongitude), bitmap, mapBean.getName(), mapBean);
            // After 500 ms the first marker on screen gets a simulated click, which toggles its
            // info window. With one marker, that opens the device popup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mAMap.getMapScreenMarkers() != null && mAMap.getMapScreenMarkers().size() > 0) {
                        mMarkerListener.onMarkerClick(mAMap.getMapScreenMarkers().get(0));
                    }
                }
            }, 500);
        } else {
            // A null bean clears every marker and overlay from the map.
            mAMap.clear();
        }
    }


    /**
     * @param position 点的经纬度
     * @param bitmap   图标
     * @param name     相关名称
     * @param bean     图标相关信息
     */
    private void drawMarkerOnMap(LatLng position, Bitmap bitmap, String name, DeviceMapBean bean) {
        if (mAMap == null) {
            return;
        }
        if (position != null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.title(name);
            // The title doubles as the switch for the custom info window: a null or empty name
            // gets no window.
            markerOption.position(position).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            Marker mMarker = mAMap.addMarker(markerOption);
            // The bean is attached so that CustomInfoWindowAdapter can read its avatar, battery
            // and distance.
            mMarker.setObject(bean);
            bitmap.recycle();
        }
    }

    /**
     * Each tap flips the info window between shown and hidden. Returning false keeps the map's
     * default marker click handling.
     */
    AMap.OnMarkerClickListener mMarkerListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return false;
        }
    };

    @Override
    public void getDeviceDqwzSuccess(DeviceDqwzBean bean) {
        /**
         * 设备当前位置信息
         */
        if (bean != null) {
            String name = DataFlageUtil.getStringValue(bean.getMemberName());
            double mLongitude;
            // An empty longitude becomes 0.0, otherwise the string is parsed; for example "116.40"
            // gives 116.40. A non-numeric string makes Double.valueOf throw NumberFormatException.
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(bean.getLon()))) {
                mLongitude = 0.00;
            } else {
                mLongitude = Double.valueOf(DataFlageUtil.getStringValue(bean.getLon()));
            }
            double mLatitude;
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(bean.getLat()))) {
                mLatitude = 0.00;
            } else {
                mLatitude = Double.valueOf(DataFlageUtil.getStringValue(bean.getLat()));
            }
            String timeStr = DataFlageUtil.getStringValue(bean.getLocationUpdateDate());//时间
            String cellStr = DataFlageUtil.getStringValue(bean.getElectric());//电量
            String icoStr = DataFlageUtil.getStringValue(bean.getPhotoUrl());//头像
            String distanceStr = "暂无距离数据";//距离
            // This check uses the raw getters, not the getStringValue results. If the time,
            // longitude or latitude is empty, a toast is shown, the screen closes, and no geocode
            // or marker follows.
            if (TextUtils.isEmpty(bean.getLocationUpdateDate()) || TextUtils.isEmpty(bean.getLon()) || TextUtils.isEmpty(bean.getLat())) {
                makeText("暂时无法获取位置信息");
                finishActivity();
            } else {
                //距离计算
                if (MApplication.Location.getLng() != null && MApplication.Location.getLat() != null) {
                    // The distance runs from the device to the phone position in
                    // MApplication.Location and is then formatted by getDistanceData. Without a
                    // phone position, the placeholder text stays and a toast asks for location
                    // permission.
                    distanceStr = String.valueOf(DataFlageUtil.getDistanceOfTwoPoints(mLatitude, mLongitude, MApplication.Location.getLat(), MApplication.Location.getLng()));
                    distanceStr = DataFlageUtil.getDistanceData(distanceStr);
                } else {
                    makeText("获取设备定位信息失败，请确认APP定位权限是否开启");
                }
                //逆地址编码查询
                GeocodeSearch geocoderSearch;
                // The GeocodeSearch constructor can throw. A null searcher skips the reverse
                // query, so the address row keeps its initial visibility.
                try {
                    geocoderSearch = new GeocodeSearch(activity);
                } catch (Exception e) {
                    geocoderSearch = null;
                    e.printStackTrace();
                }
                if (geocoderSearch != null) geocoderSearch.setOnGeocodeSearchListener(this);
                LatLonPoint latLonPoint = new LatLonPoint(mLatitude, mLongitude);
                // Reverse geocode within a 1000 m radius using AMap coordinates; the ALL
                // extensions ask for the full address detail.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                query.setExtensions(GeocodeSearch.ALL);
                //设置异步逆地理编码请求
                if (geocoderSearch != null) geocoderSearch.getFromLocationAsyn(query);
                // Final copies are taken because the anonymous Runnable can only capture
                // effectively final locals.
                String finalDistanceStr = distanceStr;
                double finalLongitude = mLongitude;
                double finalLatitude = mLatitude;
                // The bean is filled and the marker drawn 800 ms later, on the thread that called
                // this method. Until then the shared bean holds no coordinates.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceMapBean.setIco(icoStr);
                        deviceMapBean.setElectric(cellStr);
                        deviceMapBean.setDistance(finalDistanceStr);
                        // The member name gets the device suffix; this becomes the marker title,
                        // so it is never empty here.
                        deviceMapBean.setName(name + "的智能呼叫器");
                        deviceMapBean.setLongitude(finalLongitude);
                        deviceMapBean.setLatitude(finalLatitude);
                        flageDeviceMapData(deviceMapBean);
                        tv_time.setText(timeStr);
                    }
                }, 800);

            }
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only a non-null result updates the address text and reveals its row; rCode is not
        // checked.
        if (regeocodeResult != null) {
            tv_locate.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            ll_locate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Forward-geocoding callback required by the listener interface; this screen only issues
        // reverse queries.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);//获取到第一个地址
        LatLonPoint latlonPoint = geocodeAddress.getLatLonPoint();//经纬度数据
    }

    @Override
    public void callDeviceSuccess(String phone) {
        makeText("请求呼叫提交成功，请拨打电话");
        // Dials the phone number returned by the presenter, or the fixed fallback number when it
        // is empty.
        DataFlageUtil.callPhone(this, TextUtils.isEmpty(phone) ? "010-12345678" : phone);
    }

    /**
     * 以下功能与位置权限相关
     */
    //权限判断和申请
    @SuppressLint("NewApi")
    private void initPersimmionsData() {
        // "locatePermission" is stored once the user confirms the dialog. Later visits skip the
        // dialog and go straight to flagePersimmions, which only shows a toast if permission is
        // still denied.
        if (DataUtil.getBooleanData("locatePermission", false)) {
            flagePersimmions();
        } else {
            LocatePermissionDialog dialog = new LocatePermissionDialog(activity);
            dialog.setForce(true);
            dialog.setCallBack(new LocatePermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    // The request is made before the flag is stored; the system result comes back
                    // through onRequestPermissionsResult.
                    openAppPersimmions();
                    DataUtil.setBooleanData("locatePermission", true);
                }
            });
        }
    }

    /**
     * @return 判断权限集合
     */
    private boolean getPersimmionsData() {
        ArrayList<String> permissions = new ArrayList<>();
        //定位精确位置
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Returns true when nothing is missing, i.e. fine location is granted.
        return permissions.size() > 0 ? false : true;
    }

    /**
     * 申请权限
     */
    private void openAppPersimmions() {
        ArrayList<String> permissions = new ArrayList<>();
        //定位精确位置
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // When the permission is already granted the list is empty and no request is sent, so no
        // result callback follows.
        if (permissions.size() > 0) {
            String[] strings = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                strings[i] = permissions.get(i);
            }
            ActivityCompat.requestPermissions(activity, strings, permissionsCode);
        }
    }

    /**
     * 判断用户是否已经同意权限,没有同意需要提示用户必要性
     */
    private void flagePersimmions() {
        //判断是否开启位置权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Location is started only with permission, but the position request below is always
            // scheduled, one second later.
            MApplication.getInstance().startLocate();//开启定位
        } else {
            ToastUtil.showMessage(activity, "请开启对应的精准定位权限");
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                deviceP.getDeviceDqwzData(deviceBean.getId() + "");
            }
        }, 1000);
    }

    /**
     * 设备动态信息界面弹窗自定义
     */
    private class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {

        /**
         * Activity context used to inflate the popup layout.
         */
        private Context mContext;

        public CustomInfoWindowAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // A null return means no custom view is supplied for untitled markers.
            if ("".equals(marker.getTitle()) || marker.getTitle() == null) {
                return null;
            } else {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_layout_device_map_pop, null);
                // The same DeviceMapBean that drawMarkerOnMap attached with setObject.
                DeviceMapBean deviceBean = (DeviceMapBean) marker.getObject();
                ImageView iv_cover = view.findViewById(R.id.iv_cover);
                TextView tv_name = view.findViewById(R.id.tv_name);
                ImageView iv_cell = view.findViewById(R.id.iv_cell);
                TextView tv_cell = view.findViewById(R.id.tv_cell);
                TextView tv_distance = view.findViewById(R.id.tv_distance);
                ImageLoaderUtil.getInstance().loadImage(deviceBean.getIco(), iv_cover
                        , R.mipmap.ic_home_device_1);
                tv_name.setText(deviceBean.getName());
                String cellStr = DataFlageUtil.getStringValue(deviceBean.getElectric());
                // Battery text is normalised as follows. Empty becomes "未知"; any "未知" text shows
                // the icon as "100" with the text unchanged. "85%" is stripped to "85" for the
                // icon and shown as "85%", and "85" is also shown as "85%".
                if (TextUtils.isEmpty(cellStr)) {
                    cellStr = "未知";
                }
                if (cellStr.indexOf("未知") != -1) {
                    DataFlageUtil.flageDeviceCell("100", iv_cell);
                    tv_cell.setText(cellStr);
                } else {
                    if (cellStr.indexOf("%") != -1) {
                        cellStr = cellStr.replace("%", "");
                        DataFlageUtil.flageDeviceCell(cellStr, iv_cell);
                        tv_cell.setText(cellStr + "%");
                    } else {
                        DataFlageUtil.flageDeviceCell(cellStr, iv_cell);
                        tv_cell.setText(cellStr + "%");
                    }
                }
                // Either the formatted distance or the no-distance placeholder set in
                // getDeviceDqwzSuccess.
                tv_distance.setText(deviceBean.getDistance());
                setCustomView(marker, view);
                return view;
            }
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

        /**
         * 自定义View
         *
         * @param marker
         * @param view
         */
        private void setCustomView(Marker marker, View view) {
            DeviceMapBean deviceBean = (DeviceMapBean) marker.getObject();
        }
    }

    /**
     * 返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls activityFinish. True is returned for every key code, so the activity reports
        // all key-down events as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Whatever the outcome, flagePersimmions runs again: it starts location if now granted and
        // schedules another position request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        flagePersimmions();
    }
}
