/*
 * Rebinds the user's phone number. A code is requested by SMS for the typed number, and a
 * 60-second countdown on the code label blocks repeated requests. The number and its code are then
 * submitted through UserInfoP. The countdown starts only after the presenter reports the SMS as
 * sent, and it is cancelled when the screen is destroyed.
 */
package com.lannevan.kkyl.ui.mine;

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
import com.lannevan.kkyl.presenter.main.SendSmsP;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.utils.AntiShake;

public class ChangePhoneUI extends SuperActivity implements SendSmsP.CodeFace, UserInfoP.PhoneFace {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    private String phoneStr = "";
    private String codeStr = "";
    /**
     * Built once in initData with a 60000 ms total and a 1000 ms step, and reused for each
     * successful send.
     */
    private TimeCount time;

    private SendSmsP sendSmsP;
    private UserInfoP userInfoP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }


    @Override
    protected void initData() {
        super.initData();
        userInfoP = new UserInfoP(this, activity);
        sendSmsP = new SendSmsP(this, activity);
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();

        setBackBtn();
        setTitle("换绑手机");
    }

    @OnClick({R.id.btn_change, R.id.tv_code})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The phone is read before the switch because both branches need it. The code is read only
        // when submitting.
        phoneStr = et_phone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_change:
                codeStr = et_code.getText().toString().trim();
                // The phone is checked first, so if both fields are empty only the phone message
                // appears.
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else if (TextUtils.isEmpty(codeStr)) {
                    makeText("验证码不能为空");
                    et_code.requestFocus();
                } else {
                    userInfoP.putChangePhoneData(phoneStr, codeStr);
                }
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else {
                    // Only the phone is checked before sending. The countdown starts in
                    // sendSmsSuccess, not here, so a failed send leaves the label clickable.
                    sendSmsP.sendCodeSms(phoneStr, SmsEnum.绑定手机);
                }
                break;
        }
    }

    @Override
    public void sendSmsSuccess(String msg) {
        makeText("验证码已发出");
        time.start();
    }

    /**
     * An inner class, so its callbacks can reach tv_code and the activity's resources.
     */
    class TimeCount extends CountDownTimer {//CountDownTimer是一个抽象类，需要使用者去建立子类继承它

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label's text, color and clickability so a new code can be requested.
            tv_code.setClickable(true);
            tv_code.setText("获取验证码");
            tv_code.setTextColor(getResources().getColor(R.color.color5B92E1));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The label stays unclickable while time remains. With 59500 ms left it shows "59秒",
            // because integer division drops the fraction.
            tv_code.setClickable(false);
            tv_code.setText(millisUntilFinished / 1000 + "秒");
            tv_code.setTextColor(getResources().getColor(R.color.color666666));
        }
    }

    @Override
    public void changePhoneSuccess(String msg) {
        makeText("修改成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops any further tick from touching the label of a
        // destroyed screen.
        time.cancel();
        super.onDestroy();
    }
}
