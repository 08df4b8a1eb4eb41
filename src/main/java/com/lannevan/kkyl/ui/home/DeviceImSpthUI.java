/*
 * Runs a one-to-one video call screen on the Tencent TRTC SDK, with an MQTT subscription that ends
 * the call when the other side hangs up, rejects or times out. Startup goes initData (read call
 * parameters from the intent), then codeLogic (permission check), and only once camera, microphone
 * and storage are granted does initRoomData enter the room and start listening for MQTT messages.
 * Remote video arrival, reported through TRTCCloudImplListener, hides the loader, starts the call
 * timer and sets videoPlay, which later decides how a hang-up message is reported. Every exit path
 * converges on finishAct, whose teardown steps onDestroy repeats behind null checks so a second
 * pass does nothing.
 */
package com.lannevan.kkyl.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.dialog.PermissionDialog;
import com.lannevan.kkyl.presenter.home.TrtcP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ToastUtil;
import com.zizoy.mqtt.MqttHelper;
import com.zizoy.mqtt.Qos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 视频通话
 */
public class DeviceImSpthUI extends SuperActivity implements TrtcP.ExitFace {

    @BindView(R.id.title_bg)
    View title_bg;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.trtcViewBig)
    TXCloudVideoView trtcViewBig;
    @BindView(R.id.trtcViewSmall)
    TXCloudVideoView trtcViewSmall;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    //点击操作
    @BindView(R.id.iv_imGuaduan)
    ImageView iv_imGuaduan;
    @BindView(R.id.tv_imGuaduan)
    TextView tv_imGuaduan;
    @BindView(R.id.ll_imGuaduan)
    LinearLayout ll_imGuaduan;
    @BindView(R.id.iv_imJingyin)
    ImageView iv_imJingyin;
    @BindView(R.id.tv_imJingyin)
    TextView tv_imJingyin;
    @BindView(R.id.ll_imJingyin)
    LinearLayout ll_imJingyin;
    @BindView(R.id.iv_imMianti)
    ImageView iv_imMianti;
    @BindView(R.id.tv_imMianti)
    TextView tv_imMianti;
    @BindView(R.id.ll_imMianti)
    LinearLayout ll_imMianti;
    @BindView(R.id.iv_imQhsxt)
    ImageView iv_imQhsxt;
    @BindView(R.id.tv_imQhsxt)
    TextView tv_imQhsxt;
    @BindView(R.id.ll_imQhsxt)
    LinearLayout ll_imQhsxt;
    /**
     * Presenter that sends the room-exit request; this activity is passed in as its
     * TrtcP.ExitFace.
     */
    private TrtcP trtcP;
    /**
     * Set in initRoomData and nulled by exitRoom; while null, onViewClicked lets only the hang-up
     * button through.
     */
    private TRTCCloud mTRTCCloud;
    private TXDeviceManager mTXDeviceManager;
    /**
     * Also passed to each startLocalPreview call, so after a switch the view swap in onViewClicked
     * keeps the chosen camera.
     */
    private boolean mIsFrontCamera = true;
    private boolean mAudioRouteFlag = false;
    //传递的数据
    private int sdkAppId = 0;
    private String roomIdStr = "";
    private String userSigStr = "";
    private String deviceIdStr = "";
    /**
     * Filled by onUserVideoAvailable with the remote user's id; it stays empty until then, and the
     * view swap in onViewClicked reuses it.
     */
    private String otherUidStr = "";
    private String meUidStr = "";
    //计时计时器
    private Handler mHandler = null;
    /**
     * Elapsed call seconds shown in tv_time; stopVideoTimer does not reset it.
     */
    private int seconds = 0;
    /**
     * Becomes true on the first remote video callback; it separates "hung up" from "rejected" in
     * the MQTT handler and gates code 1005.
     */
    private boolean videoPlay = false;
    //手动改变的设置
    private boolean changeBig = false;
    /**
     * Created once in startMqttData and reused; finishAct and onDestroy disconnect it and set it
     * to null.
     */
    private MqttHelper mqttHelper = null;

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created before the extras are read, so it exists even when the bundle
        // is missing.
        trtcP = new TrtcP(this, activity);
        //接收传递的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sdkAppId = bundle.getInt("sdkAppId");
            roomIdStr = bundle.getString("roomId");
            meUidStr = bundle.getString("userId");
            userSigStr = bundle.getString("userSig");
            deviceIdStr = bundle.getString("deviceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        // Clears the title and makes the title bar fully transparent so it sits over the video,
        // with a white back icon.
        setTitle("");
        title_bg.setAlpha(0);
        setBackBtnIv(R.mipmap.ic_title_back_white);
        //获取权限
        if (!getPersimmionsData()) {
            initPersimmionsData();
        } else {
            flagePersimmions();
        }
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        initRoomData();
    }

    @Override
    protected void backActivity() {
        //点击退出按钮执行退出操作
        exitFlage();
    }

    /**
     * 转换界面数据
     */
    private void initRoomData() {
        //TRTC
        mTRTCCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        //设置视频回调，处理各种事件
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        // The device manager drives camera switching and the speaker or earpiece route in
        // switchCamera and audioRoute.
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        //实例化进入房间的参数
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        //进入房间传递的用户名
        params.userId = meUidStr;
        //进入房间传递的房间号
        params.strRoomId = roomIdStr;
        params.userSig = userSigStr;
        //视频通话显示
        mTRTCCloud.startLocalPreview(mIsFrontCamera, trtcViewSmall);
        //进入房间
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The loader stays visible until remote video arrives or onError handles a failed room
        // entry.
        ll_loading.setVisibility(View.VISIBLE);
        //推送
        startMqttData();
    }

    /**
     * 启动接收事件
     */
    private void startMqttData() {
        //发布订阅的主题
        String userPhone = DataUtil.getStringData(activity, "userPhone", "");
        // The topic is built from the phone number stored under "userPhone"; if nothing is stored
        // it ends in an empty suffix.
        String topicStr = "server/phone/" + userPhone;
        // The helper is built only once; a repeated call reconnects the existing instance with a
        // fresh callback.
        if (mqttHelper == null) {
            String md5PwdStr = "";
            mqttHelper = new MqttHelper(activity, "tcp://mqtt.example:10800", "mqtt_user", md5PwdStr, userPhone);
        }
        mqttHelper.connect(topicStr, Qos.QOS_TWO, false, new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                if (message == null || message.getPayload() == null) {
                    return;
                }
                // The payload must be a JSON object carrying a string "code"; text without that
                // key is logged and ignored.
                String data = new String(message.getPayload());
                if (!TextUtils.isEmpty(data)) {
                    Log.e("TrtcCall", data);
                    JSONObject jsonObject = JSON.parseObject(data);
                    if (jsonObject.containsKey("code")) {
                        String code = jsonObject.getString("code");
                        // Code 1003 always ends the call, and videoPlay only picks the toast:
                        // "hung up" if video had started, otherwise "rejected".
                        if ("1003".equals(code)) {
                            //视频通话挂断
                            if (videoPlay) {
                                ToastUtil.showMessage(activity, "对方已挂断");
                                finishAct();
                            } else {
                                ToastUtil.showMessage(activity, "对方已拒接");
                                finishAct();
                            }
                        } else if ("1004".equals(code)) {
                            //视频通话对方未接听超时
                            ToastUtil.showMessage(activity, "对方超时未接听");
                            finishAct();
                        } else if ("1005".equals(code)) {
                            //对方挂断电话
                            if (videoPlay) {
                                ToastUtil.showMessage(activity, "对方已挂断");
                                finishAct();
                            }
                        }
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
    }

    @OnClick({R.id.ll_imQhsxt, R.id.ll_imMianti, R.id.ll_imGuaduan, R.id.ll_imJingyin, R.id.trtcViewSmall})
    public void onViewClicked(View view) {
        // The click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(view.getId())) return;
        // Before the SDK is set up, or after exitRoom nulls it, only hang-up is handled, because
        // the other actions need mTRTCCloud.
        if (mTRTCCloud == null && view.getId() != R.id.ll_imGuaduan) return;
        switch (view.getId()) {
            case R.id.ll_imQhsxt://切换摄像头
                switchCamera();
                break;
            case R.id.ll_imMianti://免提
                audioRoute();
                break;
            case R.id.ll_imGuaduan://挂断电话
                exitFlage();
                break;
            case R.id.ll_imJingyin://静音
                muteAudio();
                break;
            case R.id.trtcViewSmall://大小视图切换显示
                //横竖屏问题
                TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
                trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
                //显示对方视图
                if (changeBig) {
                    // Swapping back: remote returns to the big view and local preview to the small
                    // one, with the camera chosen by mIsFrontCamera.
                    mTRTCCloud.startRemoteView(otherUidStr, 0, trtcViewBig);
                    mTRTCCloud.setRemoteRenderParams(otherUidStr, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcRenderParams);
                    mTRTCCloud.startLocalPreview(mIsFrontCamera, trtcViewSmall);
                    changeBig = false;
                } else {
                    mTRTCCloud.startRemoteView(otherUidStr, 0, trtcViewSmall);
                    mTRTCCloud.setRemoteRenderParams(otherUidStr, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcRenderParams);
                    mTRTCCloud.startLocalPreview(mIsFrontCamera, trtcViewBig);
                    changeBig = true;
                }
                break;
        }
    }

    /*****************************
     * 操作
     ******************************/
    /**
     * 切换前后置摄像头
     */
    private void switchCamera() {
        // The flag is flipped first so the new camera side is what gets passed to the device
        // manager.
        mIsFrontCamera = !mIsFrontCamera;
        mTXDeviceManager.switchCamera(mIsFrontCamera);
        //修改界面上操作图标
        if (mIsFrontCamera) {
            // The normal icon marks the front camera and the selected icon the rear one.
            iv_imQhsxt.setImageResource(R.mipmap.ic_im_qhsxt_normal);
        } else {
            iv_imQhsxt.setImageResource(R.mipmap.ic_im_qhsxt_selected);
        }
    }

    /**
     * 设置免提按钮切换
     */
    private void audioRoute() {
        // A true flag switches to speakerphone and a false flag to earpiece, and each branch flips
        // the flag for the next tap.
        if (mAudioRouteFlag) {
            mAudioRouteFlag = false;
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteSpeakerphone);//扬声器模式
            iv_imMianti.setImageResource(R.mipmap.ic_im_mianti_selected);
            tv_imMianti.setText("已免提");
        } else {
            mAudioRouteFlag = true;
            mTXDeviceManager.setAudioRoute(TXDeviceManager.TXAudioRoute.TXAudioRouteEarpiece);//听筒模式
            iv_imMianti.setImageResource(R.mipmap.ic_im_mianti_normal);
            tv_imMianti.setText("免提");
        }
    }

    /**
     * 设置静音按钮
     */
    private void muteAudio() {
        // The icon's selected state holds the mute state: selected means muted, and it is flipped
        // after the SDK call and the label update.
        if (iv_imJingyin.isSelected()) {
            mTRTCCloud.muteLocalAudio(false);
            iv_imJingyin.setImageResource(R.mipmap.ic_im_jingyin_normal);
            tv_imJingyin.setText("静音");

        } else {
            mTRTCCloud.muteLocalAudio(true);
            iv_imJingyin.setImageResource(R.mipmap.ic_im_jingyin_selected);
            tv_imJingyin.setText("已静音");
        }
        iv_imJingyin.setSelected(!iv_imJingyin.isSelected());
    }

    /**
     * 返回原页面
     */
    private void finishAct() {
        // MQTT is cut first so no further hang-up message can call finishAct again during
        // teardown.
        if (mqttHelper != null) {
            mqttHelper.disconnect();
            mqttHelper = null;
        }
        exitRoom();
        // The timer is stopped only when it was started, since stopVideoTimer dereferences
        // mHandler.
        if (mHandler != null) {
            stopVideoTimer();
        }
        finishActivity();
    }

    /**
     * 退出视频通话成功
     */
    @Override
    public void putTrtcExitSuccess(String type) {
        finishAct();
    }

    @Override
    protected void onDestroy() {
        // Each step is guarded, so after finishAct has already cleared the handler, helper and SDK
        // reference, these checks skip everything.
        if (mHandler != null) {
            stopVideoTimer();
        }
        if (mqttHelper != null) {
            mqttHelper.disconnect();
            mqttHelper = null;
        }
        if (mTRTCCloud != null) {
            exitRoom();
        }
        super.onDestroy();
    }

    /**
     * 退出当前界面弹窗
     */
    private void exitFlage() {
        // Confirming sends the exit request with the device id and room id; cancelling does
        // nothing and the call goes on.
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "提示", "您确定要退出当前界面吗？", "确定", "取消");
        choiceDialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
            @Override
            public void doEnter() {
                //退出当前房间
                trtcP.putExitTrtcRoomData(deviceIdStr, roomIdStr);
            }

            @Override
            public void doCancel() {
            }
        });
    }

    /**
     * 退出当前房间操作画面
     */
    private void exitRoom() {
        // Local audio and preview are stopped and the listener removed before the shared SDK
        // instance is destroyed, so no callback reaches this activity afterwards.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        // Clearing the reference makes later clicks other than hang-up return early, and lets
        // onDestroy skip a second exitRoom.
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * 开启计时器
     */
    private void startVideoTimer() {
        // The first tick runs at once and shows 00:00:00; each tick then re-posts itself 1000 ms
        // later on the same handler.
        mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 一天24小时的时间计算方式
                int hour = seconds / 3600 % 24;
                int minute = (seconds % 3600) / 60;
                int second = seconds % 60;
                String timeStr = String.format("%02d:%02d:%02d", hour, minute, second);
                tv_time.setText(timeStr);
                seconds++;//一秒增加
                mHandler.postDelayed(this, 1000);
            }
        });
    }

    /**
     * 清除计时器
     */
    private void stopVideoTimer() {
        // Removing every pending callback ends the self-reposting tick; nulling the handler lets
        // onUserVideoAvailable start a new timer.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /*********************权限处理*********************/
    /**
     * 系统提示弹窗
     */
    @SuppressLint("NewApi")
    private void initPersimmionsData() {
        // The stored flag records that the explanation dialog was confirmed once; after that only
        // the grant check and a toast remain.
        boolean personalGK = DataUtil.getBooleanData("pzwjxrlyPermission", false);
        if (personalGK) {//已弹窗
            flagePersimmions();
        } else {
            PermissionDialog permissionDialog = new PermissionDialog(activity);
            //设置必须继续下一步
            permissionDialog.setForce(true);
            permissionDialog.setCallBack(new PermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    //执行打开权限判断申请操作
                    openAppPersimmions();
                    //设置本地状态已经弹窗
                    DataUtil.setBooleanData("pzwjxrlyPermission", true);
                }
            });
        }
    }

    /**
     * 判断是否允许
     */
    private boolean getPersimmionsData() {
        // Collects each permission that is not yet granted; an empty list means the call can
        // start.
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // True only when every permission is granted.
        return permissions.size() <= 0;
    }


    /**
     * Request code used for the permission request; onRequestPermissionsResult does not check it.
     */
    private final int permissionsCode = 1001;

    /**
     * 申请权限
     */
    private void openAppPersimmions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO);

        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The request is made only for the permissions still missing; when none are missing
        // nothing is requested.
        if (permissions.size() > 0) {
            String[] permissionStr = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                permissionStr[i] = permissions.get(i);
            }
            ActivityCompat.requestPermissions(activity, permissionStr, permissionsCode);
        }
    }

    /**
     * 判断是否打开所有权限
     */
    private void flagePersimmions() {
        boolean isStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean isCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        boolean isAudioPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        // All three are needed; if any is denied the user gets a toast and the room is never
        // entered.
        if (isStoragePermission && isCameraPermission && isAudioPermission) {
            initRoomData();
        } else {
            ToastUtil.showMessage(activity, "您需要开启文件存储,录音和拍照权限才能使用此功能");
        }
    }

    /**
     * 打开权限结果回调函数
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result re-checks the real grant state rather than reading grantResults,
        // so a partial grant still ends in the toast.
        flagePersimmions();
    }

    /******************************
     * 系统点击事件
     ***********************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键
                // Back opens the exit confirmation and is consumed, so the activity is not closed
                // directly.
                exitFlage();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量减-
                // Volume keys adjust the media stream with the system volume UI shown, and are
                // consumed so the default key handling is skipped.
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP://音量加+
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_im_spth;
    }

    /*****************************
     * 视频通话回调
     **************************/
    private class TRTCCloudImplListener extends TRTCCloudListener {
        private final WeakReference<DeviceImSpthUI> mContext;

        public TRTCCloudImplListener(DeviceImSpthUI activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d("TrtcCall", "sdk callback onError");
            DeviceImSpthUI activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                //进房失败
                if (errCode == -3301) {
                    activity.exitRoom();
                    activity.ll_loading.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // The available flag is only logged; every call rebinds the remote view to trtcViewBig
            // and reapplies the 270-degree rotation.
            Log.d("TrtcCall", "onUserVideoAvailable otherUid " + userId + ",available " + available);
            otherUidStr = userId;
            mTRTCCloud.startRemoteView(otherUidStr, 0, trtcViewBig);
            //横竖屏问题
            TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
            trtcRenderParams.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
            mTRTCCloud.setRemoteRenderParams(otherUidStr, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcRenderParams);
            ll_loading.setVisibility(View.GONE);
            // The timer starts only once, because later callbacks see a non-null handler.
            if (mHandler == null) {
                startVideoTimer();//开启计时
            }
            // From here on, a 1003 or 1005 MQTT message is reported as "hung up" and ends the
            // call.
            videoPlay = true;
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
        }
    }
}
