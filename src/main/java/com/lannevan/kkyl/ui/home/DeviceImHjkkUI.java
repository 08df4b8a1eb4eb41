/*
 * Runs a two-way audio intercom screen that joins a TRTC room using the app id, room id, user id
 * and signature from the launching intent, and shows the remote party's video. initData reads the
 * extras, and codeLogic checks camera, microphone and storage permissions; only when all three are
 * held does initRoomData enter the room with local audio and subscribe to an MQTT topic for the
 * stored phone number. MQTT result codes, the presenter's exit callback and onDestroy all lead to
 * the same teardown, which disconnects MQTT and then leaves and destroys the shared TRTC instance.
 * The left and right buttons send a direction command through the presenter and send a matching
 * release 800 ms later.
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.TXLiteAVCode;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.dialog.PermissionDialog;
import com.lannevan.kkyl.presenter.home.TrtcP;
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
 * 描述：设备端与IM对讲
 */
public class DeviceImHjkkUI extends SuperActivity implements TrtcP.ControlFace, TrtcP.ExitFace{

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it and re-checks every permission regardless.
     */
    private final int permissionsCode = 1001;

    private boolean mIsFrontCamera = true;
    private boolean mAudioRouteFlag = true;

    /**
     * The session fields below are filled from intent extras in initData; without extras they keep
     * these defaults, and getString gives null for any missing key, so enterRoom receives whatever
     * is stored here.
     */
    private int sdkAppId = 0;
    private String roomIdStr = "";
    private String userIdStr = "";
    private String userSigStr = "";
    private String deviceIdStr = "";
    private String imeiStr = "";
    /**
     * Becomes true on the first remote video callback; MQTT codes 1003 and 1005 close the screen
     * only after it is set, while 1004 closes it at any time.
     */
    private boolean videoPlay = false;

    /**
     * Non-null only between initRoomData and exitRoom, which is why muteAudio and exitRoom check
     * it before use.
     */
    private TRTCCloud mTRTCCloud;
    private TXDeviceManager mTXDeviceManager;

    private TrtcP trtcP;

    @BindView(R.id.trtcViewOther) TXCloudVideoView trtcViewOther;
    @BindView(R.id.ll_loading) LinearLayout ll_loading;
    @BindView(R.id.ll_left) LinearLayout ll_left;
    @BindView(R.id.iv_left) ImageView iv_left;
    @BindView(R.id.tv_left) TextView tv_left;
    @BindView(R.id.ll_right) LinearLayout ll_right;
    @BindView(R.id.iv_right) ImageView iv_right;
    @BindView(R.id.tv_right) TextView tv_right;
    @BindView(R.id.ll_jingyin) LinearLayout ll_jingyin;
    @BindView(R.id.iv_jingyin) ImageView iv_jingyin;
    @BindView(R.id.tv_jingyin) TextView tv_jingyin;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_im_hjkk;
    }

    @Override
    protected void initData() {
        super.initData();
        // Built before the extras are read, so it already exists by the time a button click or the
        // back key calls into it.
        trtcP = new TrtcP(this, activity);
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            sdkAppId = extras.getInt("sdkAppId");
            roomIdStr = extras.getString("roomId");
            userIdStr = extras.getString("userId");
            userSigStr = extras.getString("userSig");
            deviceIdStr = extras.getString("deviceId");
            imeiStr = extras.getString("imei");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("回家看看");
        // getPersimmionsData is true only when all three permissions are already granted;
        // otherwise the dialog path decides whether to ask for them.
        if(!getPersimmionsData()){
            initPersimmionsData();
        }else{
            flagePersimmions();
        }
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        // Entering the room is also started from the base class's grant callback, in addition to
        // the flagePersimmions path.
        initRoomData();
    }

    @Override
    protected void backActivity() {
        // The screen does not close here; it asks the presenter to leave the room, and closing
        // happens only when putTrtcExitSuccess is called back.
        exitFlage();
    }

    @OnClick({R.id.ll_jingyin, R.id.ll_left, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jingyin:
                muteAudio();
                break;
            case R.id.ll_left:
                // Press sends value "2" with true, and the posted runnable sends "0" with false
                // for the same direction after 800 ms; the button stays disabled in between so
                // press and release pairs cannot overlap.
                trtcP.putHjkkControlData(imeiStr, "left", "2", true);
                iv_left.setImageResource(R.mipmap.ic_device_video_left_pressed);
                ll_left.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trtcP.putHjkkControlData(imeiStr, "left", "0", false);
                        iv_left.setImageResource(R.mipmap.ic_device_video_left);
                        ll_left.setEnabled(true);
                    }
                }, 800);
                break;
            case R.id.ll_right:
                // Same press, delayed release and disable sequence as the left button, for the
                // right direction.
                trtcP.putHjkkControlData(imeiStr, "right", "2", true);
                iv_right.setImageResource(R.mipmap.ic_device_video_right_pressed);
                ll_right.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trtcP.putHjkkControlData(imeiStr, "right", "0", false);
                        iv_right.setImageResource(R.mipmap.ic_device_video_right);
                        ll_right.setEnabled(true);
                    }
                }, 800);
                break;
        }
    }


    /**
     * Control results are not used; button state is restored by the 800 ms timer alone.
     */
    @Override
    public void putTrtcControlSuccess(String type, String direction) {

    }
    private void initRoomData() {
        // sharedInstance returns a process-wide instance; exitRoom destroys it, so a later visit
        // obtains a new one.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // The listener holds this activity through a weak reference so the SDK does not keep a
        // finished screen alive through it.
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = sdkAppId;
        params.userId = userIdStr;
        params.strRoomId = roomIdStr;
        params.userSig = userSigStr;
        // Only local audio is started, at speech quality and before entering the room; no local
        // camera preview is opened, only the remote view.
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        // The loading layout stays visible until onUserVideoAvailable hides it.
        ll_loading.setVisibility(View.VISIBLE);

        startMqttData();
    }
    private MqttHelper mqttHelper = null;
    /**
     * Subscribes to "server/phone/" followed by the stored phone number at QoS 2; with no stored
     * number the topic ends in the slash. The helper is created once and reused until a teardown
     * sets it back to null.
     */
    private void startMqttData() {
        String userPhoneStr = DataUtil.getStringData(activity, "userPhone", "");
        String serverTopic = "server/phone/" + userPhoneStr;
        if(mqttHelper == null) mqttHelper = new MqttHelper(activity, "tcp://mqtt.service.example:10800", "demo_user", "", userPhoneStr);
        mqttHelper.connect(serverTopic, Qos.QOS_TWO, false, new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {}

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                // The payload is decoded with the platform default charset and parsed as JSON;
                // messages that are empty or carry no "code" key are ignored.
                if(message != null && message.getPayload() != null){
                    String contentStr = new String(message.getPayload());
                    if(!TextUtils.isEmpty(contentStr)){
                        Log.e("zizoy", contentStr);
                        JSONObject jsonObject = JSON.parseObject(contentStr);
                        if(jsonObject.containsKey("code")){
                            String code = jsonObject.getString("code");
                            // For 1003 and 1005 the screen closes with a hang-up toast only once
                            // video has played; 1004 shows a no-answer toast and closes whether or
                            // not video arrived.
                            if("1003".equals(code)) {
                                if (videoPlay){
                                    ToastUtil.showMessage(activity, "对方已挂断");
                                    finishAct();
                                }
                            }else if("1004".equals(code)){
                                ToastUtil.showMessage(activity, "对方超时未接听");
                                finishAct();
                            }else if("1005".equals(code)){
                                if(videoPlay){
                                    ToastUtil.showMessage(activity, "对方已挂断");
                                    finishAct();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {}
        });
    }

    /**
     * The selected state of iv_jingyin doubles as the mute flag; it is flipped after the branch,
     * so the first tap mutes and the next unmutes.
     */
    private void muteAudio() {
        if (mTRTCCloud == null) return;
        if (!iv_jingyin.isSelected()){
            mTRTCCloud.muteLocalAudio(true);
            iv_jingyin.setImageResource(R.mipmap.ic_device_video_voice_selected);
            tv_jingyin.setText("已静音");
        }else{
            mTRTCCloud.muteLocalAudio(false);
            iv_jingyin.setImageResource(R.mipmap.ic_device_video_voice_normal);
            tv_jingyin.setText("静音");
        }
        iv_jingyin.setSelected(!iv_jingyin.isSelected());
    }

    private void finishAct(){
        // MQTT is disconnected first so no further message can start a second close, then the room
        // is left, then the base class finishes the activity.
        if(mqttHelper != null) { mqttHelper.disconnect(); mqttHelper = null; }
        exitRoom();
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Repeats the teardown for cases where the activity is destroyed without finishAct;
        // nulling mqttHelper and the null check in exitRoom make a second pass after finishAct
        // harmless.
        if(mqttHelper != null) { mqttHelper.disconnect(); mqttHelper = null; }
        exitRoom();
        super.onDestroy();
    }

    @Override
    public void putTrtcExitSuccess(String roomId) {
        finishAct();
    }

    private void exitFlage(){
        trtcP.putExitTrtcRoomData(deviceIdStr, roomIdStr);
    }

    private void exitRoom() {
        if (mTRTCCloud != null) {
            // Audio and preview are stopped and the room left before the listener is cleared, so
            // later SDK callbacks do not reach this activity.
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        // Runs even when mTRTCCloud was already null, releasing the shared instance on every
        // teardown.
        TRTCCloud.destroySharedInstance();
    }

    @SuppressLint("NewApi")
    private void initPersimmionsData() {
        // Stored as true after the dialog is first confirmed; on later visits the dialog is
        // skipped and flagePersimmions only re-checks, showing a toast rather than requesting
        // again if anything is still denied.
        boolean pzwjxrlyPermission = DataUtil.getBooleanData("pzwjxrlyPermission", false);
        if (pzwjxrlyPermission){
            flagePersimmions();
        }else{
            PermissionDialog dialog = new PermissionDialog(activity);
            dialog.setForce(true);
            // Confirming requests the missing permissions and stores the flag so this dialog path
            // is not taken again.
            dialog.setCallBack(new PermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    openAppPersimmions();
                    DataUtil.setBooleanData("pzwjxrlyPermission", true);
                }
            });
        }
    }
    /**
     * Collects each permission not yet granted and returns true only for an empty list; for
     * example camera granted but microphone denied gives one entry and returns false.
     */
    private boolean getPersimmionsData(){
        List<String> needReqPermission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //检查权限
            needReqPermission.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needReqPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needReqPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return needReqPermission.size() <= 0;
    }

    /**
     * Requests only the permissions still denied; the answer arrives in
     * onRequestPermissionsResult, which then re-checks all three.
     */
    private void openAppPersimmions(){
        List<String> needReqPermission = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { //检查权限
            needReqPermission.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needReqPermission.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needReqPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (needReqPermission.size() > 0) {
            String[] permissions = new String[needReqPermission.size()];//将List转为数组
            for (int i =0; i< needReqPermission.size(); i++) permissions[i] = needReqPermission.get(i);
            ActivityCompat.requestPermissions(activity,permissions, permissionsCode);
        }
    }

    /**
     * Enters the room only when storage, camera and audio are all granted; otherwise a toast
     * explains what is needed and the screen stays open without joining.
     */
    private void flagePersimmions(){
        boolean storage; //是否开启文件储存权限
        boolean camera; //是否开启拍照权限
        boolean audio; //是否开启录音权限
        storage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        audio = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        if (storage && camera && audio) { //开启权限
            initRoomData();
        } else {
            ToastUtil.showMessage(activity, "您需要开启文件存储,录音和拍照权限才能使用此功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the live permission state instead of reading grantResults, so the outcome is
        // the same for any request code.
        flagePersimmions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI and back goes through the
        // presenter exit request; every key returns true, so none reaches the default handling.
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                exitFlage();
                return true;
            default:
                return true;
        }
    }

    /**
     * Inner class, so besides the weak reference it also reads the outer mTRTCCloud, trtcViewOther
     * and ll_loading directly.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private WeakReference<DeviceImHjkkUI> mContext;

        public TRTCCloudImplListener(DeviceImHjkkUI activity) {
            super();
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            Log.d("zizoy", "sdk callback onError");
            DeviceImHjkkUI trtcActivity = mContext.get();
            if (trtcActivity != null) {
                Toast.makeText(trtcActivity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // Only a failed room entry tears the room down; the activity itself stays open
                // after the error toast.
                if (errCode == TXLiteAVCode.ERR_ROOM_ENTER_FAIL) {
                    trtcActivity.exitRoom();
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onUserVideoAvailable(String otherUid, boolean available) {
            Log.d("zizoy", "onUserVideoAvailable otherUid " + otherUid + ",available " + available);
            // Renders the user's big stream into the single trtcViewOther rotated 270 degrees,
            // then hides the loading layout and sets videoPlay so the MQTT hang-up codes take
            // effect.
            mTRTCCloud.startRemoteView(otherUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcViewOther);
            TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
            params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_270;
            mTRTCCloud.setRemoteRenderParams(otherUid,TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
            ll_loading.setVisibility(View.GONE);
            videoPlay = true;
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
