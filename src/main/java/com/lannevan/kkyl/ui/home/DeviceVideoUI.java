/*
 * Screen built from activity_device_video with three buttons for left, right and voice, each of
 * which only shows a short text through makeText. codeLogic sets up a back button and a title. The
 * back key finishes the activity through activityFinish.
 */
package com.lannevan.kkyl.ui.home;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.utils.AntiShake;

public class DeviceVideoUI extends SuperActivity {

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();

        setBackBtn();
        setTitle("回家看看");

    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.btn_voice})
    public void onViewClicked(View v) {
        // Returns without action when AntiShake.check reports true for this view's id; this gate
        // sits on top of the debouncing done by the binding's listener.
        if (AntiShake.check(v.getId())) {
            return;
        }
        // Any id not listed falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_left:
                makeText("摄像头向左被点击");
                break;
            case R.id.btn_right:
                makeText("摄像头向右被点击");
                break;
            case R.id.btn_voice:
                makeText("摄像头声音被点击");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity through activityFinish. Every key, including volume, returns
        // true and is consumed, so the default handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_video;
    }

}
