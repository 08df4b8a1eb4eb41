/*
 * Runs the "mine" screen. It shows the user's profile, the cache size and the app version, and
 * opens the related sub-screens. Presenters created in initData call back through
 * getUserInfoSuccess, updateSuccess and getWindowSuccess. User info and the "mine" popup are
 * requested on every resume and on pull-to-refresh. The dialogIsShow flag stops onResume from
 * requesting a new popup while one is open. Update downloads go through UpdateService's
 * DownloadBinder, which arrives asynchronously after codeLogic binds the service. That binding is
 * released in onDestroy. The back key is handed to ExitUtil instead of closing the screen.
 */
package com.lannevan.kkyl.ui.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.main.UpdateBean;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.dialog.UpdateDialog;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.presenter.main.UpdateP;
import com.lannevan.kkyl.presenter.main.WindowP;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.service.UpdateService;
import com.lannevan.kkyl.ui.mine.AboutUsUI;
import com.lannevan.kkyl.ui.mine.BzyfkUI;
import com.lannevan.kkyl.ui.mine.FwjlMainUI;
import com.lannevan.kkyl.ui.mine.PushSetUI;
import com.lannevan.kkyl.ui.mine.UserInfoUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.CleanCacheUtil;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ExitUtil;
import com.lannevan.kkyl.utils.GlideUtil;
import com.lannevan.kkyl.utils.VersionUtil;
import com.zizoy.okgo.utils.OkLogger;

/***
 *     文件名：    MineUI
 *     描述：      我的
 */
public class MineUI extends SuperActivity implements UserInfoP.InfoFace, UpdateP.Face, WindowP.Face {
    @BindView(R.id.mSmartRefresh)
    SmartRefreshLayout mSmartRefresh;

    @BindView(R.id.tv_cache)
    TextView tv_cache;

    @BindView(R.id.iv_userIco)
    ImageView iv_userIco;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_userPhone)
    TextView tv_userPhone;
    @BindView(R.id.iv_userSex)
    ImageView iv_userSex;
    @BindView(R.id.tv_userArea)
    TextView tv_userArea;
    @BindView(R.id.tv_version)
    TextView tv_version;


    /**
     * Filled in codeLogic, shown in the version label and compared with the server's version in
     * updateSuccess.
     */
    private String versionName;
    private int olderVerCode;
    private ExitUtil exitUtil;

    private UpdateP updateP;
    private WindowP windowP;
    private UserInfoP userInfoP;

    /**
     * Null until onServiceConnected. Download clicks that come before then do nothing.
     */
    private UpdateService.DownloadBinder mBinder;

    /**
     * Becomes true when a popup is built and false when its enter or close callback fires. While
     * it is true, onResume does not ask for another popup.
     */
    private boolean dialogIsShow = false;


    @Override
    protected void onResume() {
        super.onResume();
        // Creates a presenter only if it is still unset, so resume does not depend on initData
        // having run first.
        if (userInfoP == null) {
            userInfoP = new UserInfoP(this, activity);
        }
        // Runs on every resume, so profile edits made on other screens show up on return.
        userInfoP.getUserInfoData(true);
        if (windowP == null) {
            windowP = new WindowP(this, activity);
        }
        if (!dialogIsShow) {
            windowP.getWindowData("mine");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in codeLogic.
        unbindService(mConnection);//解绑服务
    }


    @Override
    protected void initData() {
        super.initData();
        exitUtil = new ExitUtil(activity);
        updateP = new UpdateP(this, activity);
        windowP = new WindowP(this, activity);
        userInfoP = new UserInfoP(this, activity);
    }


    @Override
    protected void codeLogic() {
        super.codeLogic();
        setTitle("");

        //清理缓存数据
        try {
            // If measuring fails, the label keeps its layout text.
            tv_cache.setText(CleanCacheUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //记录 当前程序的版本信息
        versionName = VersionUtil.getVerName(activity);
        olderVerCode = VersionUtil.getVerCode(activity);
        OkLogger.e("得到的本程序的版本号为：" + olderVerCode + " 程序版本名称为：" + versionName);

        // The service is both started and bound. A started service keeps running after the unbind
        // in onDestroy, and BIND_AUTO_CREATE creates it if it is not running.
        Intent intent = new Intent(activity, UpdateService.class);
        startService(intent); // 启动服务
        bindService(intent, mConnection, BIND_AUTO_CREATE);// 绑定服务

        // For example, versionName "1.2.0" shows as "V1.2.0".
        tv_version.setText("V" + versionName);

        //刷新控件
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes before the requests are sent, so it does not wait for data.
                // This path asks for the popup even when dialogIsShow is true.
                refreshLayout.finishRefresh();
                userInfoP.getUserInfoData(true);
                windowP.getWindowData("mine");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });

    }

    @OnClick({R.id.ll_mine_jcgx, R.id.btn_set, R.id.ll_mine_fwjl, R.id.ll_mine_tssz, R.id.ll_mine_qchc, R.id.ll_mine_bzyfk, R.id.ll_mine_gywm, R.id.iv_userIco})
    public void onViewClicked(View view) {
        //防止快速点击
        if (AntiShake.check(view.getId())) {
            return;
        }
        int viewID = view.getId();
        // Both the settings button and the avatar open UserInfoUI with request code 111, which
        // onActivityResult handles.
        if (viewID == R.id.btn_set || viewID == R.id.iv_userIco) {
            startActivityForResult(UserInfoUI.class, null, 111);

        } else {
            switch (viewID) {
                case R.id.ll_mine_fwjl://服务记录
                    startActivity(FwjlMainUI.class, null);
                    break;

                case R.id.ll_mine_qchc://清除缓存
                    clearCache();
                    break;

                case R.id.ll_mine_jcgx://检查更新
                    updateP.getUpdateData(versionName);
                    break;

                case R.id.ll_mine_bzyfk://帮助与反馈
                    startActivity(BzyfkUI.class, null);
                    break;

                case R.id.ll_mine_gywm://关于我们
                    startActivity(AboutUsUI.class, null);
                    break;

                case R.id.ll_mine_tssz://推送设置
                    startActivity(PushSetUI.class, null);
                    break;
            }
        }
    }


    /**
     * 清除缓存
     */
    private void clearCache() {
        try {
            CleanCacheUtil.clearAllCache(activity);
            // The label is reset to "0KB" without measuring again. If clearing throws, neither the
            // label nor the toast changes.
            tv_cache.setText("0KB");
            makeText("缓存清理完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // A null bean leaves whatever is already shown.
        if (bean != null) {
            //设置头像
            String photo = DataFlageUtil.getStringValue(bean.getPhotoUrl());
            GlideUtil.getInstance().loadCircleCrop(activity, photo, iv_userIco, R.mipmap.ic_user_nophoto);

            tv_userName.setText(DataFlageUtil.getStringValue(bean.getUserName()));
            tv_userPhone.setText(DataFlageUtil.getStringValue(bean.getPhone()));

            //设置性别
            String sex = bean.getSex();
            // Only "1" shows the male icon, and any other value, null included, shows the female
            // icon.
            if ("1".equals(sex)) {
                iv_userSex.setImageResource(R.mipmap.ic_user_sex_man);
            } else {
                iv_userSex.setImageResource(R.mipmap.ic_user_sex_woman);
            }

            //设置地址
            String province = DataFlageUtil.getStringValue(bean.getProvinceCn());
            String city = DataFlageUtil.getStringValue(bean.getCityCn());
            // Province "P" and city "C" give "P.C", an empty province with city "C" gives ".C",
            // and no city gives the province alone.
            if (TextUtils.isEmpty(province)) {
                province = "";
            }
            if (!TextUtils.isEmpty(city)) {
                province = province + "." + city;
            }
            tv_userArea.setText(province);


        }
    }


    /**
     * 显示软件版本更新对话框
     */
    @Override
    public void updateSuccess(UpdateBean bean) {
        if (bean != null) {
            String version = bean.getVersion();
            String url = DataFlageUtil.getImgUrl(activity, bean.getUrl());

            String update = "你当前的版本是V" + versionName + "，发现新版本V" + version + "," + "是否下载新版本？";
            // This is a plain string comparison: any difference, in either direction, offers the
            // download, and only an identical string reports up to date.
            if (!versionName.equals(version)) {
                // false asks for a dialog that is not forced, and url is handed on as the download
                // address.
                showUpdateAPK(false, update, url);
            } else {
                makeText("当前已经是最新版本");
            }
        } else {
            makeText("当前已经是最新版本");
        }
    }


    @Override
    public void getWindowSuccess(final WindowBean bean) {
        // A null bean builds no popup and leaves dialogIsShow unchanged.
        if (bean != null) {
            dialogIsShow = true;
            WindowDialog dialog = new WindowDialog(activity, bean);
            dialog.setForce(true);
            dialog.setCallBack(new WindowDialog.CallBack() {
                @Override
                public void doEnter(WindowBean windowBean) {
                    // Hands the chosen bean to flageWindowIntentAct, then clears the flag so the
                    // next resume fetches again.
                    flageWindowIntentAct(windowBean);
                    dialogIsShow = false;
                }

                @Override
                public void doClose() {
                    dialogIsShow = false;
                }
            });
        }
    }


    /**
     * 显示软件版本更新对话框
     */
    private void showUpdateAPK(boolean isForce, final String content, final String filename) {
        final UpdateDialog updateDialog = new UpdateDialog(activity, content, "确定", "取消", isForce, filename);
        updateDialog.setDialogClick(new UpdateDialog.DialogClickInterface() {
            @Override
            public void doEnter(String filename) {
                // The enter and force paths start the same download. Both do nothing until the
                // service has connected.
                if (mBinder == null) {
                    return;
                } else {
                    mBinder.startDownLoad(filename, activity);
                }
            }

            @Override
            public void doForce(String filename) {
                if (mBinder == null) {
                    return;
                } else {
                    mBinder.startDownLoad(filename, activity);
                }
            }

            @Override
            public void doCancel() {

            }
        });
    }


    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast expects UpdateService to return a DownloadBinder when bound.
            mBinder = (UpdateService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only request 111 reloads the user info.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 111:
                userInfoP.getUserInfoData(true);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every key returns true, so no key reaches the default handling, and back only calls
            // exitUtil.exit().
            exitUtil.exit();
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

}
