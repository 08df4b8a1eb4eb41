/*
 * Shows one day's movement track on an AMap map, with buttons to step to the previous or next
 * day's record. initData reads the start index, the member id, the record list and a fallback
 * record from the intent. codeLogic configures the map once and calls setDayData, which selects
 * the record at position, updates the labels and buttons, clears the map and asks HealthP for that
 * date's track. The presenter answers through getYdgjSuccess, which places a marker per point and
 * centres on the last one. Each activity lifecycle method forwards to the MapView.
 */
package com.lannevan.kkyl.ui.health;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.BsTrackBean;
import com.lannevan.kkyl.bean.health.DeviceYdgjBean;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.presenter.health.HealthP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 运动轨迹，按天查看，可切换前一天/后一天
 */
public class HealthBsTrackUI extends SuperActivity implements HealthP.YdgjFace {

    @BindView(R.id.mMapView)
    MapView mMapView;//地图控件
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_value)
    TextView tv_value;
    @BindView(R.id.btn_prev)
    TextView btn_prev;
    @BindView(R.id.btn_next)
    TextView btn_next;

    private AMap mAMap;//地图控制器
    private HealthP healthP;

    /**
     * Index into recordDatas. It is only checked against the list bounds in setDayData, and the
     * prev/next buttons are hidden at either end.
     */
    private int position = 0;//当前查看的记录下标（记录按时间从早到晚）
    private String memberIdStr = "";
    private List<RecordItemBean> recordDatas = new ArrayList<>();
    /**
     * Record currently shown. It is kept from the intent when position is outside recordDatas, for
     * example when the list is empty.
     */
    private RecordItemBean recordBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_bs_track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be bound when super.onCreate returns, since the saved state is
        // handed to it here.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This and the resume, pause and destroy overrides pass each lifecycle step on to the
        // MapView.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        healthP = new HealthP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so the first record is shown by default.
            position = bundle.getInt("position");
            memberIdStr = bundle.getString("memberId");
            BsTrackBean bsTrackBean = (BsTrackBean) bundle.getSerializable("bsTrackBean");
            if (bsTrackBean != null && bsTrackBean.getRecordDatas() != null) {
                // Without track data the empty list is kept, so size() in setDayData never meets
                // null.
                recordDatas = bsTrackBean.getRecordDatas();
            }
            recordBean = (RecordItemBean) bundle.getSerializable("recordBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("运动轨迹");
        // The null check makes the map setup run only once, even if codeLogic is called again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.getUiSettings().setRotateGesturesEnabled(false);
            mAMap.getUiSettings().setTiltGesturesEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        setDayData();
    }

    @OnClick({R.id.btn_prev, R.id.btn_next})
    public void onViewClicked(View view) {
        // A click for which AntiShake.check returns true is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_prev:
                // No bound check is needed here because btn_prev is only visible while position >
                // 0.
                position--;
                setDayData();
                break;
            case R.id.btn_next:
                position++;
                setDayData();
                break;
        }
    }

    //显示当前那天的步数，并查询当天的运动轨迹
    private void setDayData() {
        // Out-of-range positions leave the previous recordBean in place instead of failing.
        if (position >= 0 && position < recordDatas.size()) {
            recordBean = recordDatas.get(position);
        }
        btn_prev.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        // With 5 records, next is visible for positions 0 to 3 and hidden at 4; with an empty list
        // size() - 1 is -1, so it is hidden.
        btn_next.setVisibility(position < recordDatas.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // Markers from the previously shown day are removed before the new day's track is
        // requested.
        mAMap.clear();
        if (recordBean != null) {
            //测量时间如 "2020-01-02 08:30:00"，只取日期
            String dateStr = DataFlageUtil.getStringValue(recordBean.getCreateDate()).split(" ")[0];
            tv_date.setText(dateStr);
            tv_value.setText(DataFlageUtil.getStringValue(recordBean.getValue()) + "步");
            // The request uses only the date part; its answer arrives in getYdgjSuccess.
            healthP.getDeviceYdgjData(memberIdStr, dateStr);
        }
    }

    @Override
    public void getYdgjSuccess(DeviceYdgjBean result) {
        // A null result is treated the same as a result with no points.
        List<DeviceYdgjBean.LocateBean> locates = result == null ? null : result.getData();
        if (locates == null || locates.size() <= 0) {
            makeText("暂无运动轨迹");
            return;
        }
        LatLng latLng = null;
        //按时间顺序标出当天的轨迹点
        for (int i = 0; i < locates.size(); i++) {
            DeviceYdgjBean.LocateBean locate = locates.get(i);
            latLng = new LatLng(Double.valueOf(locate.getLat()), Double.valueOf(locate.getLon()));
            String title = DataFlageUtil.getStringValue(locate.getLocationUpdateDate());
            // With three points the titles become start, plain and end. A single point only gets
            // the start label, because i == 0 is tested first.
            if (i == 0) {
                title = "起点 " + title;
            } else if (i == locates.size() - 1) {
                title = "终点 " + title;
            }
            mAMap.addMarker(new MarkerOptions().title(title).position(latLng));
        }
        // latLng holds the last point and is never null here, since the list was checked to be
        // non-empty.
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed, because the method returns true; only back does anything,
        // closing the screen via activityFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
