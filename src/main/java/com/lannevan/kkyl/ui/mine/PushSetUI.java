/*
 * Shows four push-notification switches and changes them on the server one at a time. The screen
 * never flips a switch locally. A tap sends all four current values with the tapped one toggled,
 * and only the reload after changePushDataSuccess updates the fields and icons. Until the first
 * load returns, every field holds an empty string.
 */
package com.lannevan.kkyl.ui.mine;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.mine.PushSetBean;
import com.lannevan.kkyl.presenter.mine.SetP;
import com.lannevan.kkyl.utils.AntiShake;

/**
 * 推送设置界面
 */
public class PushSetUI extends SuperActivity implements SetP.PushFace {

    @BindView(R.id.iv_voiceCall)
    ImageView iv_voiceCall;
    @BindView(R.id.iv_videoCall)
    ImageView iv_videoCall;
    @BindView(R.id.iv_memberFamily)
    ImageView iv_memberFamily;
    @BindView(R.id.iv_systemInfo)
    ImageView iv_systemInfo;

    private SetP setP;

    /**
     * The four switches as loaded; a change sends all four, with the tapped one flipped.
     */
    private String voiceCallStr = "";
    private String videoCallStr = "";
    private String memberFamilyStr = "";
    private String systemInfoStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_set;
    }

    @Override
    protected void initData() {
        super.initData();
        setP = new SetP(this, activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("推送设置");
        setP.getPushSetData();
    }

    @OnClick({R.id.ll_voiceCall, R.id.ll_videoCall, R.id.ll_memberFamily, R.id.ll_systemInfo})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_voiceCall:
                // Before the first load has returned, the other three values go out as empty
                // strings and the tapped one as "1".
                setP.changePushSetData(switchState(voiceCallStr), videoCallStr, memberFamilyStr, systemInfoStr);
                break;
            case R.id.ll_videoCall:
                setP.changePushSetData(voiceCallStr, switchState(videoCallStr), memberFamilyStr, systemInfoStr);
                break;
            case R.id.ll_memberFamily:
                setP.changePushSetData(voiceCallStr, videoCallStr, switchState(memberFamilyStr), systemInfoStr);
                break;
            case R.id.ll_systemInfo:
                setP.changePushSetData(voiceCallStr, videoCallStr, memberFamilyStr, switchState(systemInfoStr));
                break;
        }
    }

    /**
     * Only "1" becomes "0"; "0", an empty string or null all become "1", so a switch with no value
     * turns on when tapped.
     */
    private String switchState(String state) {
        return "1".equals(state) ? "0" : "1";
    }

    //点击图标的状态修改
    private void setSwitchFlage(ImageView imageView, String state) {
        // Any value but "1", null included, shows the off icon.
        if (TextUtils.isEmpty(state)) {
            imageView.setImageResource(R.mipmap.ic_switch_off);
        } else if ("1".equals(state)) {
            imageView.setImageResource(R.mipmap.ic_switch_open);
        } else {
            imageView.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    @Override
    public void getPushDataSuccess(PushSetBean result) {
        // A null result keeps the previous values and icons.
        if (result != null) {
            // If a getter returns null, switchState and setSwitchFlage both treat it as off.
            voiceCallStr = result.getVoiceCall();
            videoCallStr = result.getVideoCall();
            memberFamilyStr = result.getMemberFamily();
            systemInfoStr = result.getSystemInfo();

            setSwitchFlage(iv_voiceCall, voiceCallStr);
            setSwitchFlage(iv_videoCall, videoCallStr);
            setSwitchFlage(iv_memberFamily, memberFamilyStr);
            setSwitchFlage(iv_systemInfo, systemInfoStr);
        }
    }

    @Override
    public void changePushDataSuccess(String result) {
        makeText("修改成功");
        // Reloading is the only way the new state reaches the fields and icons.
        setP.getPushSetData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every key is consumed; back closes the screen through activityFinish.
            activityFinish();
        }
        return true;
    }
}
