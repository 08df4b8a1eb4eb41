/*
 * Shows and edits a device's do-not-disturb period: an on/off switch plus a start time and an end
 * time. codeLogic loads the current settings through SetP. getQuietDataSuccess fills in the id,
 * times and state that every later change sends back. Each toggle or time pick sends all four
 * values at once through changeDeviceQuietSetData. changeQuietDataSuccess then reloads, so the
 * screen shows what the server stored. Both back paths finish with a result.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.mine.QuietSetBean;
import com.lannevan.kkyl.presenter.mine.SetP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.TimePickerUtil;

/**
 * 勿扰时段界面
 */
public class DeviceQuietSetUI extends SuperActivity implements SetP.QuietFace {

    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;

    private SetP setP;

    /**
     * setIdStr is filled only after the first load; a change made before that sends the empty
     * string as the id.
     */
    private String setIdStr = "";
    private String familyIdStr = "";
    private String deviceIdStr = "";
    private String startDateStr = "";
    private String endDateStr = "";
    private String stateStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_quiet_set;
    }

    @Override
    protected void initData() {
        super.initData();
        setP = new SetP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyIdStr = bundle.getString("familyId");
            deviceIdStr = bundle.getString("deviceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("勿扰时段");
        setP.getDeviceQuietSetData(familyIdStr, deviceIdStr);
    }

    @Override
    protected void backActivity() {
        finishActivityForResult(null);
    }

    @OnClick({R.id.ll_state, R.id.ll_start, R.id.ll_end})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_state:
                // A "1" becomes "0", and anything else, including empty, becomes "1". The icon is
                // not updated here; it changes when the reload after a successful save returns.
                stateStr = "1".equals(stateStr) ? "0" : "1";
                setP.changeDeviceQuietSetData(setIdStr, startDateStr, endDateStr, stateStr);
                break;
            case R.id.ll_start:
                // The picker starts at the current label text. Its callback stores the choice,
                // shows it, and saves at once, sending the unchanged end time and state along with
                // it.
                TimePickerUtil.getHourTwoData(activity, "开启时间", tv_start, tv_start.getText().toString().trim(), new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String data) {
                        startDateStr = data;
                        tv_start.setText(data);
                        setP.changeDeviceQuietSetData(setIdStr, startDateStr, endDateStr, stateStr);
                    }
                });
                break;
            case R.id.ll_end:
                // Mirrors the start picker: only the end time changes, and the start time and
                // state are resent as they are.
                TimePickerUtil.getHourTwoData(activity, "结束时间", tv_end, tv_end.getText().toString().trim(), new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String data) {
                        endDateStr = data;
                        tv_end.setText(data);
                        setP.changeDeviceQuietSetData(setIdStr, startDateStr, endDateStr, stateStr);
                    }
                });
                break;
        }
    }

    //点击图标的状态修改
    private void setSwitchFlage(ImageView imageView, String state) {
        // Only a state of exactly "1" shows the switch as open; empty and every other value show
        // it as off.
        if (TextUtils.isEmpty(state)) {
            imageView.setImageResource(R.mipmap.ic_switch_off);
        } else if ("1".equals(state)) {
            imageView.setImageResource(R.mipmap.ic_switch_open);
        } else {
            imageView.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    @Override
    public void getQuietDataSuccess(QuietSetBean result) {
        if (result != null) {
            setSwitchFlage(iv_state, result.getState());

            // String concatenation turns the id into text whatever its numeric type.
            setIdStr = result.getId() + "";
            startDateStr = DataFlageUtil.getStringValue(result.getStartDate());
            endDateStr = DataFlageUtil.getStringValue(result.getEndDate());
            // The state is stored as returned, without the getStringValue conversion that the
            // dates go through, so the toggle compares against the raw value.
            stateStr = result.getState();

            tv_start.setText(startDateStr);
            tv_end.setText(endDateStr);
        }
    }

    @Override
    public void changeQuietDataSuccess(String result) {
        makeText("修改成功");
        // Reloading after each save refreshes the icon and times, and it also refreshes the values
        // that the next change will send.
        setP.getDeviceQuietSetData(familyIdStr, deviceIdStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // Back finishes with a result, like backActivity, and true is returned for every key
            // code.
            finishActivityForResult(null);
        }
        return true;
    }

}
