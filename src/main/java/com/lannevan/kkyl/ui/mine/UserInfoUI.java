/*
 * Lets the signed-in user view and edit a profile: it loads the profile through UserInfoP and
 * fills the avatar, nickname, phone, sex, authentication and area rows. Each editable row opens an
 * editor screen with request code 111, and the profile is reloaded whenever one of them returns
 * RESULT_OK. Changing the avatar takes permission checks, an image picker, a size check, Luban
 * compression and a Qiniu upload that uses the token and prefix fetched at start. After that, the
 * uploaded key is sent to the server. The quit button confirms in a dialog, then logs out on the
 * server, clears local login data and opens LoginUI. Presenter replies come back through the
 * interface callbacks this class implements.
 */
package com.lannevan.kkyl.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.main.ImgBean;
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.dialog.HeadPermissionDialog;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.presenter.main.QnUploadP;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.ui.main.AreaChoiceOneUI;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.FileSizeUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;
import com.lannevan.kkyl.utils.LoginUtil;
import com.lannevan.kkyl.utils.ToastUtil;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoUI extends SuperActivity implements UserInfoP.InfoFace, UserInfoP.QuiteFace, UserInfoP.IcoFace, QnUploadP.ConfigFace, QnUploadP.UploadFace, LogP.OperateFace {

    @BindView(R.id.iv_userIco)
    ImageView iv_userIco;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_userSex)
    TextView tv_userSex;
    @BindView(R.id.tv_userArea)
    TextView tv_userArea;
    @BindView(R.id.tv_userAuthen)
    TextView tv_userAuthen;
    @BindView(R.id.tv_userPhone)
    TextView tv_userPhone;

    /**
     * Cap handed to the picker's maxNum; onActivityResult uploads only the last path it receives.
     */
    private int maxSelectNum = 1;
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult never compares
     * it, so it only labels the request.
     */
    private final int permissionsCode = 0x03E9;

    private QnUploadP qnUploadP;
    private UserInfoP userInfoP;
    /**
     * Last profile received in getUserInfoSuccess; it stays null until then, and a later null
     * reply leaves the previous profile in place for the edit screens.
     */
    private UserInfoBean userInfoBean;

    //七牛
    private String qnTokenStr = "";
    /**
     * Filled by getConfigSuccess; until that reply arrives, or if it never does, uploads are sent
     * with the initial values.
     */
    private String qnPrefixStr = "";

    //log
    private LogP logP;

    @Override
    protected void initData() {
        // The presenters are created here because codeLogic and every callback below use them;
        // each gets this activity as the receiver of its results.
        super.initData();
        logP = new LogP(this, activity);
        userInfoP = new UserInfoP(this, activity);
        qnUploadP = new QnUploadP(this, activity);

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改信息");

        // Each of these three requests reports back through its own callback: getUserInfoSuccess,
        // addOperateLogSuccess and getConfigSuccess.
        userInfoP.getUserInfoData(false);

        logP.addAppOperateLog("4", "11");

        qnUploadP.getQiNiuConfig("photo");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void backActivity() {
        // The toolbar back action and the hardware back key in onKeyDown both end the screen
        // through finishActivityForResult with no data.
        finishActivityForResult(null);
    }

    @OnClick({R.id.iv_userIco, R.id.btn_logout, R.id.btn_quite, R.id.tv_nickName, R.id.tv_userSex, R.id.tv_userArea,R.id. tv_userAuthen, R.id.tv_userPhone})
    public void onViewClicked(View view) {

        // A tap that AntiShake.check flags as a repeat for the same view id is dropped before any
        // screen opens.
        if (AntiShake.check(view.getId())) {
            return;
        }

        // One bundle serves whichever branch runs; branches that need no extras pass null instead.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //头像
            case R.id.iv_userIco:
                takephoto();
                break;
            //昵称
            case R.id.tv_nickName:
                // userInfoBean is set only in getUserInfoSuccess, so a tap on this or the sex or
                // authentication row before that reply is ignored.
                if (userInfoBean == null) break;
                bundle.putString("content", userInfoBean.getUserName());
                // Any editor opened with 111 makes onActivityResult reload the profile on
                // RESULT_OK, so the rows refresh from the server rather than from the edited
                // value.
                startActivityForResult(ChangeNameUI.class, bundle, 111);
                break;
            //性别
            case R.id.tv_userSex:
                if (userInfoBean == null) break;
                bundle.putString("sex", userInfoBean.getSex());
                startActivityForResult(ChangeSexUI.class, bundle, 111);
                break;
            //地区
            case R.id.tv_userArea:
                // The area and phone editors take no extras, so they open even before the profile
                // has loaded.
                startActivityForResult(AreaChoiceOneUI.class, null, 111);
                break;
            //认证
            case R.id.tv_userAuthen:
                if (userInfoBean == null) break;
                bundle.putString("realName", userInfoBean.getName());
                bundle.putString("idCard", userInfoBean.getIdcard());
                startActivityForResult(UserAuthenUI.class, bundle, 111);
                break;
            //手机
            case R.id.tv_userPhone:
                startActivityForResult(ChangePhoneUI.class, null, 111);
                break;
            //注销
            case R.id.btn_logout:
                startActivity(LogoutUI.class, null);
                break;
            //退出
            case R.id.btn_quite:
                new ChoiceDialog(activity, "提示", "是否确定退出登录？", "确定", "取消")
                        .setDialogClick(new ChoiceDialog.DialogClickInterface() {
                            @Override
                            public void doEnter() {
                                // Falls back to an empty string when no phone was stored, and
                                // sends that value as is.
                                String userPhone = DataUtil.getStringData(UserInfoUI.this.activity, "userPhone", "");
                                userInfoP.putUserQuiteData(userPhone);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                break;
        }

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {

        // A null reply changes nothing, leaving the rows and userInfoBean as they were.
        if (userInfoBean != null) {

            this.userInfoBean = userInfoBean;

            //头像
            String photoUrl = DataFlageUtil.getStringValue(userInfoBean.getPhotoUrl());
            ImageLoaderUtil.getInstance().loadCircleImage(photoUrl, iv_userIco, R.mipmap.ic_user_nophoto);

            //昵称
            String userName = DataFlageUtil.getStringValue(userInfoBean.getUserName());
            tv_nickName.setText(userName);

            //手机
            String phone = DataFlageUtil.getStringValue(userInfoBean.getPhone());
            tv_userPhone.setText(phone);

            //性别
            if("1".equals(userInfoBean.getSex())){
                tv_userSex.setText("男");
            }else{
                tv_userSex.setText("女");
            }

            //认证
            String realAuth = DataFlageUtil.getStringValue(userInfoBean.getRealAuth());
            tv_userAuthen.setText(realAuth);

            //地区
            String tv_userAreaStr = "";
            String provinceCn = DataFlageUtil.getStringValue(userInfoBean.getProvinceCn());
            String cityCn = DataFlageUtil.getStringValue(userInfoBean.getCityCn());
            if(TextUtils.isEmpty(provinceCn)){
                provinceCn = "";
            }
            if(TextUtils.isEmpty(cityCn)){
                tv_userAreaStr = provinceCn;
            }else{
                tv_userAreaStr = provinceCn+"."+cityCn;
            }
            tv_userArea.setText(tv_userAreaStr);

        }

    }

    @Override
    public void userQuiteSuccess(String userQuiteBean) {
        // Runs once the server accepts the quit: it clears local login data, calls the app
        // manager's finishAllActivity, then opens LoginUI.
        makeText("用户退出成功，请重新登录");
        LoginUtil.quiteUser(this);
        MApplication.getAppManager().finishAllActivity();
        startActivity(LoginUI.class, null, false);
    }

    @Override
    public void addOperateLogSuccess(String operateStatus) {

    }
    @Override
    public void getConfigSuccess(QiNiuConfigBean qiNiuConfigBean) {

        // A null config keeps the previous token and prefix.
        if (qiNiuConfigBean != null) {
            qnTokenStr = DataFlageUtil.getStringValue(qiNiuConfigBean.getToken());
            qnPrefixStr = DataFlageUtil.getStringValue(qiNiuConfigBean.getPrefix());
        }

    }

    @Override
    public void uploadSuccess(String putImgKey) {

        // The new avatar is shown from the uploaded key right away, before putChangeIcoData
        // reports back; changeIcoSuccess only shows a toast.
        if (putImgKey != null) {

            String userIco = DataFlageUtil.getImgFile(activity, putImgKey);
            ImageLoaderUtil.getInstance().loadCircleImage(userIco, iv_userIco, R.mipmap.ic_user_nophoto);
            userInfoP.putChangeIcoData(putImgKey);
        }

    }

    @Override
    public void changeIcoSuccess(String changeIcoSuccess) {
        makeText("头像更新成功");
    }

    /**
     * 检查权限后选择头像图片
     */
    private static int REQUEST_IMG_CODE = 0x0065;
    private void takephoto() {
        // If either permission is still missing, the prompt path runs; otherwise the grants are
        // checked directly.
        if (!getPersimmionsData()) {
            initPersimmionsData();
        } else {
            flagePersimmions();
        }
    }

    //打开图片选择
    private void setTakePhoto() {
        // multiSelect is on, but maxNum(maxSelectNum) caps the selection; needCamera(true) asks
        // the picker for a camera entry as well.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                .btnBgColor(Color.TRANSPARENT)
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#6E94CD"))
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#6E94CD"))
                .needCamera(true)
                .maxNum(maxSelectNum)
                .build();
        // The chosen paths come back to onActivityResult under REQUEST_IMG_CODE in the "result"
        // string-list extra.
        ISNav.getInstance().toListActivity(this, config, REQUEST_IMG_CODE);
    }

    //添加自定义照片
    private ImgBean addimg(int uploadFlageValue, String img) {

        // The only caller reads back just the path, so the type flag it passes has no effect
        // there.
        ImgBean imgBean = new ImgBean();
        imgBean.setImgType(uploadFlageValue);
        imgBean.setImg(img);
        return imgBean;
    }

    //图片压缩处理
    private void disposeCameraPhotos(File camerFile) {

        try {
            // ignoreBy(100) sets Luban's size threshold in KB below which it skips compression;
            // onError only logs, so the avatar then stays unchanged.
            Luban.with(this)
                    .load(camerFile)
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        // The upload always uses the ".png" suffix, whatever format was picked,
                        // and reads qnTokenStr and qnPrefixStr at the moment compression finishes.
                        @RequiresApi(api = Build.VERSION_CODES.O)
                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功后上传压缩后的图片文件
                            qnUploadP.putUploadFile(file, qnTokenStr, qnPrefixStr, ".png");

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();

                        }
                    }).launch();
        } catch (Exception ee) {
            // Exceptions thrown while setting up compression are only logged, and nothing is
            // uploaded.
            ee.printStackTrace();
        }
    }

    //权限申请提示
    @SuppressLint("NewApi")
    private void initPersimmionsData() {

        // The stored flag records that the explanation dialog was accepted before; when it is set,
        // the dialog is skipped and flagePersimmions reports the current grants, showing the toast
        // if they are still missing.
        boolean getPersimmionsFlage = DataUtil.getBooleanData("pzwjxrPermission", false);

        if (getPersimmionsFlage) {
            flagePersimmions();
            return;
        }

        HeadPermissionDialog sPermissionsDialog = new HeadPermissionDialog(activity);
        sPermissionsDialog.setForce(true);
        // On confirm, the missing permissions are requested and the flag is stored, so later
        // attempts go straight to the grant check.
        sPermissionsDialog.setCallBack(new HeadPermissionDialog.CallBack() {
            @Override
            public void doEnter() {
                openAppPersimmions();
                DataUtil.setBooleanData("pzwjxrPermission", true);
            }
        });

    }

    //授权flage
    private boolean getPersimmionsData() {

        // Collects the permissions that are denied; returns true only when that list is empty.
        ArrayList<String> go = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            go.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            go.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (go.size() <= 0) {
            return true;
        }
        return false;
    }

    //开启授权
    private void openAppPersimmions() {


        // Only permissions still denied are requested; if both are granted, requestPermissions is
        // not called and onRequestPermissionsResult does not run.
        ArrayList<String> permissionsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionsList.size() > 0) {
            String[] strings = new String[permissionsList.size()];
            for (int i = 0; i < permissionsList.size(); i++) {
                strings[i] = permissionsList.get(i);
            }

            ActivityCompat.requestPermissions(activity, strings, permissionsCode);
            return;
        }
    }

    //检查权限，均已授权则打开图片选择
    private void flagePersimmions() {

        boolean readExternalS = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean cameraDenied = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        // Opens the picker only when both the storage-write and camera permissions are granted;
        // otherwise a toast asks for both.
        if (readExternalS && !cameraDenied) {
            setTakePhoto();
        } else {
            ToastUtil.showMessage(activity, "您需要开启文件存储和拍照权限才能使用修改头像功能");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission result re-runs the grant check, whatever the request code or single
        // results, so a partial grant ends in the toast.
        flagePersimmions();

    }

    //页面回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return;

        if (REQUEST_IMG_CODE == requestCode) {
            if (data.getExtras() != null) {
                if (!data.hasExtra("result")) return;
                List<String> mSelectImags = data.getStringArrayListExtra("result");
                if (null != mSelectImags && mSelectImags.size() > 0) {

                    String fileUri = null;
                    // One null entry drops the whole result; otherwise fileUri ends as the last
                    // path in the list.
                    for (String uri : mSelectImags) {
                        if (uri == null) return;
                        fileUri = uri;
                    }

                    // The size from FileSizeUtil with mode 3 may be at most 10, the limit the
                    // toast calls 10M; for example 12.5 is rejected, while exactly 10 passes.
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(fileUri, 3);
                    if (10 < fileOrFilesSize) {
                        makeText("图片的大小不能超过10M");
                        return;
                    }

                    // The path goes through addimg and comes back out unchanged before
                    // compression.
                    File camerFile = new File(addimg(0, fileUri).getImg());
                    disposeCameraPhotos(camerFile);

                }
            }
        } else if (111 == requestCode) {
            // RESULT_OK from any editor screen reloads the profile with the same call used at
            // start.
            userInfoP.getUserInfoData(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivityForResult(null);
        }
        // Returns true for every key, so no key event reaches the default handling; back ends the
        // screen the same way backActivity does.
        return true;
    }

}
