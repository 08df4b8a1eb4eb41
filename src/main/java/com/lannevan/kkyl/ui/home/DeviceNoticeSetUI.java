/*
 * Shows six notification switches for one family and device, loaded through SetP, and saves each
 * switch as soon as its row is tapped. noticeSetBean holds the last loaded state, and a tap sends
 * the opposite of that switch's stored value. The images do not change on a tap. They are redrawn
 * only when changeNoticeDataSuccess reloads the settings and getNoticeDataSuccess paints them.
 * Both the familyId and the deviceId come from the intent extras, while a change sends only the
 * deviceId.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.NoticeSetBean;
import com.lannevan.kkyl.presenter.mine.SetP;
import com.lannevan.kkyl.utils.AntiShake;

/**
 * 通知设置界面：每个开关点击即保存，"1"为开启
 */
public class DeviceNoticeSetUI extends SuperActivity implements SetP.NoticeFace {

    @BindView(R.id.ll_setRcgb)
    LinearLayout ll_setRcgb;
    @BindView(R.id.iv_setRcgb)
    ImageView iv_setRcgb;
    @BindView(R.id.ll_setZtyctx)
    LinearLayout ll_setZtyctx;
    @BindView(R.id.iv_setZtyctx)
    ImageView iv_setZtyctx;
    @BindView(R.id.ll_setDdltx)
    LinearLayout ll_setDdltx;
    @BindView(R.id.iv_setDdltx)
    ImageView iv_setDdltx;
    @BindView(R.id.ll_setJtcy)
    LinearLayout ll_setJtcy;
    @BindView(R.id.iv_setJtcy)
    ImageView iv_setJtcy;
    @BindView(R.id.ll_setTqzx)
    LinearLayout ll_setTqzx;
    @BindView(R.id.iv_setTqzx)
    ImageView iv_setTqzx;
    @BindView(R.id.ll_setYytx)
    LinearLayout ll_setYytx;
    @BindView(R.id.iv_setYytx)
    ImageView iv_setYytx;

    private SetP setP;

    private String familyIdStr = "";
    private String deviceIdStr = "";
    /**
     * Starts as an empty bean, so a tap before the first load still has a bean to read and does
     * not fail on null.
     */
    private NoticeSetBean noticeSetBean = new NoticeSetBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_notice_set;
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
        setTitle("通知设置");
        setP.getDeviceNoticeSetData(familyIdStr, deviceIdStr);
    }

    @OnClick({R.id.ll_setRcgb, R.id.ll_setZtyctx, R.id.ll_setDdltx, R.id.ll_setJtcy, R.id.ll_setTqzx, R.id.ll_setYytx})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true for this view id, the tap is ignored and nothing is
        // sent.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // The type sent is the name of the switch's field in NoticeSetBean.
        switch (view.getId()) {
            case R.id.ll_setRcgb:
                // The value sent is computed from the stored bean, not from the image shown, so
                // the two stay consistent only after each reload.
                setP.changeDeviceNoticeSetData(deviceIdStr, "rcgb", changeValue(noticeSetBean.getRcgb()));
                break;
            case R.id.ll_setZtyctx:
                setP.changeDeviceNoticeSetData(deviceIdStr, "ztyctx", changeValue(noticeSetBean.getZtyctx()));
                break;
            case R.id.ll_setDdltx:
                setP.changeDeviceNoticeSetData(deviceIdStr, "ddltx", changeValue(noticeSetBean.getDdltx()));
                break;
            case R.id.ll_setJtcy:
                setP.changeDeviceNoticeSetData(deviceIdStr, "jtcy", changeValue(noticeSetBean.getJtcy()));
                break;
            case R.id.ll_setTqzx:
                setP.changeDeviceNoticeSetData(deviceIdStr, "tqzx", changeValue(noticeSetBean.getTqzx()));
                break;
            case R.id.ll_setYytx:
                setP.changeDeviceNoticeSetData(deviceIdStr, "yytx", changeValue(noticeSetBean.getYytx()));
                break;
        }
    }

    private String changeValue(String value) {
        // For example, "1" becomes "0", while "0", null or any other value becomes "1". An unknown
        // or missing switch is therefore turned on.
        return "1".equals(value) ? "0" : "1";
    }

    //点击图标的状态修改
    private void setSwitchFlage(ImageView imageView, String state) {
        // Any state other than "1", including null, shows the off image.
        if ("1".equals(state)) {
            imageView.setImageResource(R.mipmap.ic_switch_open);
        } else {
            imageView.setImageResource(R.mipmap.ic_switch_off);
        }
    }

    @Override
    public void getNoticeDataSuccess(NoticeSetBean result) {
        // A null result keeps the previous bean and images, so the next tap still toggles from the
        // last known state.
        if (result != null) {
            noticeSetBean = result;
            setSwitchFlage(iv_setRcgb, result.getRcgb());
            setSwitchFlage(iv_setZtyctx, result.getZtyctx());
            setSwitchFlage(iv_setDdltx, result.getDdltx());
            setSwitchFlage(iv_setJtcy, result.getJtcy());
            setSwitchFlage(iv_setTqzx, result.getTqzx());
            setSwitchFlage(iv_setYytx, result.getYytx());
        }
    }

    @Override
    public void changeNoticeDataSuccess(String result) {
        makeText("修改成功");
        // The settings reload after every change, which both redraws the switch and refreshes the
        // bean for the next toggle.
        setP.getDeviceNoticeSetData(familyIdStr, deviceIdStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen. The method returns true for every key, so the volume and other
        // keys are consumed too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }

}
