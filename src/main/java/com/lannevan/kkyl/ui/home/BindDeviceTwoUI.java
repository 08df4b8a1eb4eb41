/*
 * Second step for a device not yet activated: shows the device and the family's members so one can
 * be chosen as its user, then binds the device to that member. The member list is fetched by
 * family id and arrives in getUserSuccess, which fills the adapter and preselects a member into
 * memberIdStr; tapping a row changes that choice. Admins also see an add row that opens
 * DeviceUserAddUI under request 222. The name it returns is stored, the list is fetched again, and
 * the new member is picked. btn_enter sends the family, member and device ids, and
 * deviceBindSuccess finishes with a result for step one.
 */
package com.lannevan.kkyl.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.DeviceUserAddAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.List;

/**
 * Describe:绑定设备步骤2
 */
public class BindDeviceTwoUI extends SuperActivity implements DeviceP.UserListFace, DeviceP.BindFace {

    /**
     * Presenter for both the member list and the bind request.
     */
    private DeviceP deviceP;
    private DeviceInfoBean deviceInfoBean;
    private DeviceUserAddAdapter userAdapter;

    /**
     * Family id from the Intent, used to fetch members, to add one and to bind.
     */
    private String familyIdStr = "";
    /**
     * Id of the chosen member as text; it stays empty until a member is selected, and while empty
     * btn_enter only shows a prompt.
     */
    private String memberIdStr = "";
    /**
     * Name returned by DeviceUserAddUI, matched against the refreshed list to find the new member.
     */
    private String addMemberName = "";

    //是否是管理者
    private boolean adminUserFlage = false;
    //是否已添加使用者
    private boolean addMemberFlage = false;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.mrv_user)
    RecyclerViewUtil mrv_user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_two;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyIdStr = bundle.getString("familyId");
            adminUserFlage = bundle.getBoolean("adminUserFlage");
            deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("deviceInfoBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The adapter must exist before the member fetch below, since getUserSuccess writes into
        // it.
        initAdapter();
        setTitle("绑定设备");

        getDeviceInfoData();

        deviceP.getDeviceUserByFid(familyIdStr);
    }

    @OnClick({R.id.btn_enter})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_enter:
                if (TextUtils.isEmpty(memberIdStr)) {
                    makeText("请先选择对应的使用者");
                } else {
                    // The device id becomes text by concatenation, e.g. 34 gives "34".
                    deviceP.putDeviceBindUserData(familyIdStr, memberIdStr,deviceInfoBean.getId()+"");
                }
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_user.setLayoutManager(layoutManager);
        userAdapter = new DeviceUserAddAdapter(activity);
        mrv_user.setAdapter(userAdapter);

        userAdapter.setCallBack(new DeviceUserAddAdapter.CallBack() {
            @Override
            public void doAddUser() {
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyIdStr);
                // Request 222 brings the added member's name back to onActivityResult.
                startActivityForResult(DeviceUserAddUI.class, bundle, 222);
            }

            @Override
            public void itemClick(DeviceUserBean memberBean, int position) {
                // The whole list is redrawn to show the selection, and the tapped member's id
                // replaces the previous choice.
                userAdapter.setSelectPos(position);
                userAdapter.notifyDataSetChanged();
                memberIdStr = memberBean.getId() + "";
            }
        });
    }

    private void getDeviceInfoData() {
        if (deviceInfoBean != null) {
            tv_time.setText(DataFlageUtil.getStringValue(deviceInfoBean.getBindTime()));
            tv_name.setText(DataFlageUtil.getStringValue(deviceInfoBean.getProductName()));

            String photoUrl = DataFlageUtil.getStringValue(deviceInfoBean.getPhotoUrl());
            photoUrl = DataFlageUtil.getImgUrl(activity, photoUrl);
            ImageLoaderUtil.getInstance().loadImage(photoUrl,
                    iv_cover, R.mipmap.ic_home_device_1);
        }
    }

    @Override
    public void getUserSuccess(List<DeviceUserBean> data) {
        // A null list leaves the screen as it was.
        if (data != null) {
            if (adminUserFlage) {
                // Only admins see the add-member button.
                userAdapter.setAddBtnHide(false);
            } else {
                userAdapter.setAddBtnHide(true);
            }
            userAdapter.setList(data);
            // With an empty list nothing is selected, and memberIdStr keeps any earlier value.
            if (data.size() > 0) {
                // After an add, the first member whose name equals addMemberName is picked.
                if (addMemberFlage) {
                    // When no name matches, the selection and memberIdStr stay as they were.
                    for (int i = 0; i < data.size(); i++) {
                        DeviceUserBean memberBean = data.get(i);
                        String memberName = memberBean.getName();
                        if (addMemberName.equals(memberName)) {
                            userAdapter.setSelectPos(i);
                            memberIdStr = memberBean.getId() + "";
                            break;
                        }
                    }
                } else {
                    // Without a recent add the first member is chosen, e.g. members with ids 5 and
                    // 9 give memberIdStr "5".
                    userAdapter.setSelectPos(0);
                    userAdapter.notifyDataSetChanged();
                    memberIdStr = data.get(0).getId() + "";
                }
            }
        }
    }

    @Override
    public void deviceBindSuccess(String applyId) {
        makeText("设备添加成功");
        finishActivityForResult(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (222 == requestCode) {
            if (data.getExtras() != null) {
                addMemberName = data.getExtras().getString("addMemberName");
                // A blank or missing name does not set addMemberFlage.
                if (!TextUtils.isEmpty(addMemberName)) {
                    addMemberFlage = true;
                }
            }
            // The list is fetched again even when no name came back.
            deviceP.getDeviceUserByFid(familyIdStr);
        }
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
