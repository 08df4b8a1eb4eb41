/*
 * Screen for changing a device's phone number after SMS verification. The code button asks
 * SendSmsP for a voice code for the typed number. Its success callback starts a 60-second
 * countdown that blocks that button. The change button sends the device id, number and code
 * through DeviceP, and changeDevicePhoneSuccess closes the screen with a result. Presenters and
 * the timer are created in initData, and the timer is cancelled in onDestroy.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.enumer.SmsEnum;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.main.SendSmsP;
import com.lannevan.kkyl.utils.AntiShake;

/**
 * 更改手机号界面
 */
public class DevicePhoneChangeUI extends SuperActivity implements SendSmsP.VoiceFace, DeviceP.PhoneFace {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private SendSmsP sendSmsP;
    private DeviceP deviceP;
    private TimeCount time;//验证码

    private String deviceIdStr = "";
    private String phoneStr = "";
    private String codeStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_phone_change;
    }

    @Override
    protected void initData() {
        super.initData();
        sendSmsP = new SendSmsP(this, activity);
        deviceP = new DeviceP(this, activity);
        // The timer runs 60000 ms in total with 1000 ms ticks, so the label counts down about once
        // per second.
        time = new TimeCount(60000, 1000);//60s

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The device id comes only from the "deviceId" extra; without a bundle it keeps its
            // empty default.
            deviceIdStr = bundle.getString("deviceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("更改号码");
    }

    @OnClick({R.id.tv_code, R.id.btn_change})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id, the click is ignored entirely.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The phone number is read before the switch because both buttons validate it first.
        phoneStr = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code://验证码
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else {
                    sendSmsP.sendVoiceSms(phoneStr, SmsEnum.绑定手机);
                }
                break;
            case R.id.btn_change://更改
                codeStr = et_code.getText().toString().trim();
                // The number is checked before the code, so with both fields empty only the phone
                // message shows and focus goes to the phone field.
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else if (TextUtils.isEmpty(codeStr)) {
                    makeText("验证码不能为空");
                    et_code.requestFocus();
                } else {
                    deviceP.putChangeDevicePhoneData(deviceIdStr, phoneStr, codeStr);
                }
                break;
        }
    }

    @Override
    public void sendSmsSuccess(String result) {
        makeText("验证码已发出");
        // The countdown starts only in this success callback, not when the button is pressed.
        time.start();
    }

    @Override
    public void changeDevicePhoneSuccess(String result) {
        makeText("手机号修改成功");
        finishActivityForResult(null);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to tv_code after the activity is destroyed.
        time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the code button becomes clickable again and gets back its
            // original label and colour.
            tv_code.setClickable(true);
            tv_code.setText("获取验证码");
            tv_code.setTextColor(getResources().getColor(R.color.color5B92E1));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label shows whole seconds left: 42500 ms gives 42500 / 1000 = 42, displayed as
            // "42秒".
            tv_code.setClickable(false);
            tv_code.setText((millisUntilFinished / 1000) + "秒");
            tv_code.setTextColor(getResources().getColor(R.color.color666666));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through activityFinish; true is returned for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            activityFinish();
        }
        return true;
    }

}
