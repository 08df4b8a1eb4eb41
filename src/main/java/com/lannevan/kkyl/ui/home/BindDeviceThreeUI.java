/*
 * Last step for a device already active in another family: shows that device's product, bind time,
 * family and member, and lets the user send a bind application. The device bean comes from step
 * one's extras. btn_apply sends its family id and IMEI through DeviceP, and deviceApplySuccess
 * confirms and finishes with a result, which step one answers by closing itself on RESULT_OK.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

/**
 * Describe:绑定设备步骤3
 */
public class BindDeviceThreeUI extends SuperActivity implements DeviceP.ApplyFace {

    private DeviceP deviceP;

    /**
     * Read from the extras in initData; when it is null, the info views stay unfilled.
     */
    private DeviceInfoBean deviceInfoBean;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_familyName)
    TextView tv_familyName;
    @BindView(R.id.iv_userIcon)
    ImageView iv_userIcon;
    @BindView(R.id.tv_userName)
    TextView tv_userName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_three;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("deviceInfoBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("绑定设备");
        getDeviceInfoData();
    }

    @OnClick({R.id.btn_apply})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_apply:
                // The numeric family id becomes text by concatenation, e.g. 12 gives "12".
                deviceP.putDeviceApplyData("" + deviceInfoBean.getFamilyId(),
                        deviceInfoBean.getImei());
                break;
        }
    }

    private void getDeviceInfoData() {
        if (deviceInfoBean != null) {
            tv_time.setText(DataFlageUtil.getStringValue(deviceInfoBean.getBindTime()));
            tv_name.setText(DataFlageUtil.getStringValue(deviceInfoBean.getProductName()));
            tv_userName.setText(DataFlageUtil.getStringValue(deviceInfoBean.getMemberName()));
            tv_familyName.setText(DataFlageUtil.getStringValue(deviceInfoBean.getFamilyName()));

            String photoUrl = DataFlageUtil.getStringValue(deviceInfoBean.getPhotoUrl());
            // getImgUrl turns the stored photo path into the address that is loaded, with the
            // device icon as placeholder.
            photoUrl = DataFlageUtil.getImgUrl(activity, photoUrl);
            ImageLoaderUtil.getInstance().loadImage(photoUrl,
                    iv_cover, R.mipmap.ic_home_device_1);
            // No member photo is taken from the bean; the icon gets an empty address and the
            // no-photo resource.
            ImageLoaderUtil.getInstance().loadCircleImage("",
                    iv_userIcon, R.mipmap.ic_user_nophoto);
        }
    }

    @Override
    public void deviceApplySuccess(String applyId) {
        makeText("绑定申请提交成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through activityFinish; every key is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
