/*
 * Chooses the first screen of the app. A stored firstRun flag, which counts as true until it is
 * written, sends a first launch through the privacy-consent dialogs. Consent clears the flag and
 * enters the app, while refusing twice closes every activity. Entering the app opens the login or
 * main screen, depending on whether a token is stored, and then finishes this screen.
 */
package com.lannevan.kkyl.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.dialog.PrivacyOneDialog;
import com.lannevan.kkyl.dialog.PrivacyTwoDialog;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.utils.DataUtil;

/***
 *     文件名：    SplashUI
 *     描述：      启动页：首次启动先同意隐私政策，再按是否已登录进入登录页或主页
 */
public class SplashUI extends SuperActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        // The default of true makes a fresh install, which has no stored value, show the consent
        // dialog.
        if (DataUtil.getBooleanData("firstRun", true)) {
            showPrivacyOne();
        } else {
            enterApp();
        }
    }

    /**
     * 首次启动：用户协议与隐私政策
     */
    private void showPrivacyOne() {
        PrivacyOneDialog dialog = new PrivacyOneDialog(activity);
        dialog.setForce(true);
        dialog.setCallBack(new PrivacyOneDialog.CallBack() {
            @Override
            public void doEnter() {
                agreePrivacy();
            }

            @Override
            public void doCancel() {
                // Declining the first dialog opens a second confirmation instead of leaving at
                // once.
                showPrivacyTwo();
            }

            @Override
            public void privacyYszc() {
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "隐私政策");
                mBundle.putString("keyword", "隐私政策");
                startActivity(DictDetailUI.class, mBundle);
            }

            @Override
            public void privacyFwxy() {
                Bundle mBundle = new Bundle();
                mBundle.putString("keyword", "用户协议");
                mBundle.putString("title", "敬老通用户协议");
                startActivity(DictDetailUI.class, mBundle);
            }
        });
    }

    /**
     * 不同意时再次确认，仍不同意则退出程序
     */
    private void showPrivacyTwo() {
        PrivacyTwoDialog dialog = new PrivacyTwoDialog(activity);
        dialog.setForce(true);
        dialog.setCallBack(new PrivacyTwoDialog.CallBack() {
            @Override
            public void doEnter() {
                agreePrivacy();
            }

            @Override
            public void doCancel() {
                // On the second refusal every open activity is finished and firstRun stays true,
                // so the dialogs show again on the next launch.
                MApplication.getAppManager().finishAllActivity();
            }
        });
    }

    private void agreePrivacy() {
        // The flag is written before entering the app, so consent is asked only once.
        DataUtil.setBooleanData("firstRun", false);
        enterApp();
    }

    /**
     * 未登录进入登录页，已登录进入主页
     */
    private void enterApp() {
        // isEmpty covers both a missing and an empty token; LoginUI.loginSuccess stores this key.
        if (TextUtils.isEmpty(DataUtil.getStringData(activity, "token", ""))) {
            startActivity(LoginUI.class, null, false);
        } else {
            startActivity(MainUI.class, null, false);
        }
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, is swallowed, so back cannot close this screen.
        return true;
    }
}
