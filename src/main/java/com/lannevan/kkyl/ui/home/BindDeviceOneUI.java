/*
 * First step of binding a device: the user types or scans a device code, the code is looked up
 * through DeviceP, and the reply picks the next screen. A scan starts only after a camera
 * permission check. A denied camera goes through an explanation dialog and a runtime request, and
 * the request's result re-runs the same check. getDeviceSuccess opens step two for an unactivated
 * device or step three for one bound elsewhere, both under request code 111. When either returns
 * RESULT_OK, onActivityResult closes this screen too, while request 222 brings a scanned code back
 * into the text field.
 */
package com.lannevan.kkyl.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.dialog.CameraPermissionDialog;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.ui.main.ScanUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:设备绑定1
 */
public class BindDeviceOneUI extends SuperActivity implements DeviceP.InfoFace, LogP.OperateFace {

    /**
     * Presenter for the code lookup; its reply comes back through getDeviceSuccess.
     */
    private DeviceP deviceP;
    private LogP logP;

    /**
     * Trimmed code from the last Next tap, set just before the lookup.
     */
    private String codeStr = "";
    /**
     * Family id from the launching Intent, passed on to step two and compared with the device's
     * own family id.
     */
    private String familyIdStr = "";
    /**
     * Whether the user manages the family, read from the Intent and forwarded to step two
     * unchanged.
     */
    private boolean adminUserFlage = false;

    /**
     * Request code for the camera permission request; onRequestPermissionsResult does not check
     * it.
     */
    private final int permissionsCode = 1001;

    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_device_one;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);
        logP = new LogP(this,activity);

        // Without extras the fields keep their defaults of an empty family id and non-admin.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyIdStr = bundle.getString("familyId");
            adminUserFlage = bundle.getBoolean("adminUserFlage");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("绑定设备");
        logP.addAppOperateLog("2","6");
    }

    @OnClick({R.id.btn_scan, R.id.btn_next, R.id.btn_question})
    public void onViewClicked(View view) {
        // A click that AntiShake.check flags for this id is dropped, so a fast double tap cannot
        // start two lookups or two scans.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_scan:
                // getPersimmionsData returns false only when the camera is denied; that case goes
                // through the explanation dialog first.
                if (!getPersimmionsData()) {
                    initPersimmionsData();
                } else {
                    flagePersimmions();
                }
                break;
            case R.id.btn_next:
                // Input of only spaces trims to empty and is rejected like a blank field.
                codeStr = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(codeStr)) {
                    makeText("设备识别码不能为空");
                    et_code.requestFocus();
                } else {
                    // The lookup result arrives later in getDeviceSuccess.
                    deviceP.getDeviceInfoByCode(codeStr);
                }
                break;
            case R.id.btn_question:
                // Opens the help entry on finding the device IMEI, with the same text as keyword
                // and title.
                Bundle bundle = new Bundle();
                bundle.putString("keyword", "如何查找设备IMEI");
                bundle.putString("title","如何查找设备IMEI");
                startActivity(DictDetailUI.class, bundle);
                break;
        }
    }

    @Override
    public void getDeviceSuccess(DeviceInfoBean dataBean) {
        if (dataBean != null) {
            // Any status other than "0" or "1" leaves the screen unchanged.
            String activateStatus = DataFlageUtil.getStringValue(dataBean.getActivateStatus());
            Bundle bundle = new Bundle();
            //激活状态 未激活 0->绑定设备步骤2， 1->绑定设备步骤3
            if ("0".equals(activateStatus)) {
                bundle.putString("familyId", familyIdStr);
                bundle.putSerializable("deviceInfoBean", dataBean);
                //true是管理者，false不是管理者
                bundle.putBoolean("adminUserFlage", adminUserFlage);
                // Request 111 ties step two's result to onActivityResult, which closes this screen
                // on RESULT_OK.
                startActivityForResult(BindDeviceTwoUI.class, bundle, 111);
            }else if("1".equals(activateStatus)){
                // The device's numeric family id is compared as text, e.g. familyIdStr "12" and
                // family id 12 give "12" equals "12", so the user is told the device is already in
                // this family.
                int familId = DataFlageUtil.getIntValue(dataBean.getFamilyId());
                if(familyIdStr.equals(familId+"")){
                    makeText("您已经在该家庭中了，无需重复绑定");
                }else{
                    bundle.putSerializable("deviceInfoBean", dataBean);
                    // Step three gets only the device bean, with no family id or admin flag.
                    startActivityForResult(BindDeviceThreeUI.class, bundle, 111);
                }
            }
        }
    }

    @Override
    public void addOperateLogSuccess(String failSubId) {

    }

    @SuppressLint("NewApi")
    private void initPersimmionsData() {
        // Stored flag that the explanation dialog was accepted once; when it is set, the dialog is
        // skipped and flagePersimmions re-checks the permission directly.
        boolean permissionFlage = DataUtil.getBooleanData("cameraPermission", false);
        if (permissionFlage) {
            flagePersimmions();
        } else {
            CameraPermissionDialog dialog = new CameraPermissionDialog(activity);
            dialog.setForce(true);
            // Accepting the dialog issues the runtime request and stores the flag, so later denied
            // taps skip the dialog.
            dialog.setCallBack(new CameraPermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    openAppPersimmions();
                    DataUtil.setBooleanData("cameraPermission", true);
                }
            });
        }
    }

    /**
     * True when the camera is granted.
     */
    private boolean getPersimmionsData() {
        List<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        // An empty list means CAMERA is granted, so this returns true.
        return permissionsList.size() <= 0;
    }

    /**
     * Collects the permissions still missing, here only CAMERA, and requests them under
     * permissionsCode; when nothing is missing, no request is made.
     */
    private void openAppPersimmions() {
        List<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }

        if (permissionsList.size() > 0) {
            String[] permissions = new String[permissionsList.size()];
            for (int i = 0; i < permissionsList.size(); i++) {
                permissions[i] = permissionsList.get(i);
            }
            //申请权限
            ActivityCompat.requestPermissions(activity, //上下文
                    permissions, //所需申请的权限
                    permissionsCode);
        }
    }

    /**
     * Last check before scanning: opens ScanUI under request 222 when CAMERA is granted, and
     * otherwise says the camera permission is needed.
     */
    private void flagePersimmions() {
        boolean cameraFlage = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        if (cameraFlage) {
            startActivityForResult(ScanUI.class, null, 222);
        } else {
            makeText("您需要开启相机权限才能使用扫一扫功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code and grant results are not read; checking the permission again gives the
        // outcome for both a grant and a denial.
        flagePersimmions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from any child screen are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (111 == requestCode) {
            // Step two or three has completed, so this step closes and passes the result on.
            finishActivityForResult(null);
        } else if (222 == requestCode) {
            if (data.getExtras() != null) {
                String result = data.getExtras().getString("result");
                // The scanned text replaces the field's content; it is looked up only when the
                // user taps Next.
                et_code.setText(result);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through activityFinish; true is returned for every key, so none reaches the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
