/*
 * Shows a screen from layout activity_device_im_yyth with a transparent title background and a
 * status bar colored through ImmersionBar, and reacts to three buttons by passing a fixed message
 * for each to makeText.
 */
package com.lannevan.kkyl.ui.home;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.utils.AntiShake;

public class DeviceImYythUI extends SuperActivity {

    @BindView(R.id.title_bg)
    View title_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_im_yyth;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("");
        setBackBtn();
        // Alpha 0 makes the title background invisible while it still takes up its place in the
        // layout.
        title_bg.setAlpha(0.0f);
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorEF8673)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @OnClick({R.id.btn_imJingyin, R.id.btn_imGuaduan, R.id.btn_imMianti})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this id, the click is dropped before the switch
        // runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_imJingyin:
                makeText("静音被点击");
                break;
            case R.id.btn_imGuaduan:
                makeText("挂断被点击");
                break;
            case R.id.btn_imMianti:
                makeText("免提被点击");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen through activityFinish; every key, back or not, returns true,
        // so no key reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

}
