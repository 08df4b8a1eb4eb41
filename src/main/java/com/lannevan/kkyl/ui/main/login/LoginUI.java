/*
 * Signs a user in with a phone number and an SMS code. Clicks pass AntiShake first and are then
 * checked in order: the code button needs a phone number, and login needs a phone number, a code
 * and the agreement checkbox. SendSmsP and LoginP send the requests and call back into
 * sendSmsSuccess and loginSuccess. sendSmsSuccess starts a 60-second countdown on the code button.
 * loginSuccess stores the session and opens the main screen. onDestroy cancels the countdown.
 */
package com.lannevan.kkyl.ui.main.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.enumer.SmsEnum;
import com.lannevan.kkyl.presenter.main.LoginP;
import com.lannevan.kkyl.presenter.main.SendSmsP;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.ClearEditText;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ExitUtil;

/***
 *     文件名：    LoginUI
 *     描述：      手机号验证码登录
 */
public class LoginUI extends SuperActivity implements SendSmsP.CodeFace, LoginP.Face {

    @BindView(R.id.et_phone)
    ClearEditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.btn_login)
    TextView btn_login;

    /**
     * Trimmed input from the last click; phoneStr is read on every click, codeStr only on login.
     */
    private String phoneStr = "";
    private String codeStr = "";
    private TimeCount time;
    private ExitUtil exitUtil;

    private SendSmsP sendSmsP;
    private LoginP loginP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        exitUtil = new ExitUtil(activity);
        sendSmsP = new SendSmsP(this, activity);
        loginP = new LoginP(this, activity);
        // 60,000 ms in total with a tick every 1,000 ms; it starts only after a code is sent.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("登录");
    }

    @OnClick({R.id.tv_code, R.id.btn_login, R.id.ll_protocol, R.id.tv_loginYhxy, R.id.tv_loginYsxy})
    public void onViewClicked(View view) {
        // A second click on the same view id within 1,000 ms of the last accepted one is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        phoneStr = et_phone.getText().toString().trim();
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login:
                codeStr = et_code.getText().toString().trim();
                // The checks stop at the first failure, so each click shows at most one message.
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else if (TextUtils.isEmpty(codeStr)) {
                    makeText("验证码不能为空");
                    et_code.requestFocus();
                } else if (!cb_protocol.isChecked()) {
                    makeText("请先阅读并同意《用户协议》和《隐私政策》");
                } else {
                    loginP.putUserLoginData(phoneStr, codeStr);
                }
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("手机号不能为空");
                    et_phone.requestFocus();
                } else {
                    // The countdown is not started here but in sendSmsSuccess, so a failed send
                    // leaves the button active.
                    sendSmsP.sendCodeSms(phoneStr, SmsEnum.手机号登录);
                }
                break;
            case R.id.ll_protocol:
                // Tapping anywhere on the agreement row toggles the checkbox.
                cb_protocol.setChecked(!cb_protocol.isChecked());
                break;
            case R.id.tv_loginYhxy:// 用户协议
                mBundle.putString("keyword", "用户协议");
                mBundle.putString("title", "敬老通用户协议");
                startActivity(DictDetailUI.class, mBundle);
                break;
            case R.id.tv_loginYsxy:// 隐私政策
                mBundle.putString("title", "隐私政策");
                mBundle.putString("keyword", "隐私政策");
                startActivity(DictDetailUI.class, mBundle);
                break;
        }
    }

    @Override
    public void sendSmsSuccess(String msg) {
        makeText("验证码已发出");
        time.start();
    }

    @Override
    public void loginSuccess(UserInfoBean infoBean) {
        // Token, user id and phone are stored before leaving; SplashUI reads the token on the next
        // launch to skip this screen.
        DataUtil.setStringData("token", infoBean.getToken());
        DataUtil.setIntData(activity, "userId", infoBean.getId());
        DataUtil.setStringData("userPhone", infoBean.getPhone());
        makeText("登录成功");
        startActivity(MainUI.class, null, false);
        finishActivity();
    }

    class TimeCount extends CountDownTimer {//CountDownTimer是一个抽象类，需要使用者去建立子类继承它

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button after the countdown, undoing what onTick set.
            tv_code.setClickable(true);
            tv_code.setText("获取验证码");
            tv_code.setTextColor(getResources().getColor(R.color.color5B92E1));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button stays unclickable for the whole countdown, so a new code cannot be
            // requested early.
            tv_code.setClickable(false);
            // Integer division drops the fraction: with 59,999 ms left the button shows 59秒.
            tv_code.setText(millisUntilFinished / 1000 + "秒");
            tv_code.setTextColor(getResources().getColor(R.color.color666666));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through ExitUtil instead of closing the screen; every key is consumed
            // either way.
            exitUtil.exit();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or finish touches tv_code after the screen is gone.
        time.cancel();
        super.onDestroy();
    }
}
