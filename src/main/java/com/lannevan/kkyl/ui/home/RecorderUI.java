/*
 * Records audio to recoder.amr on external storage for at most 60 seconds and returns the finished
 * file path to the calling activity. A tap on the record button first goes through a permission
 * check, which may show an explanation dialog and then request record-audio and storage
 * permissions; once both are granted, the same tap handler toggles recording. AudioRecoderUtils
 * drives the screen through recoderStart, recoderUpdate and recoderComplete, which show the
 * countdown, animate the level drawable and hand back the path. isStart and the TimeCount
 * countdown are shared state, and doStop resets both when triggered by the button, the timer's end
 * or onStop.
 */
package com.lannevan.kkyl.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.dialog.RecorderPermissionDialog;
import com.lannevan.kkyl.utils.AudioRecoderUtils;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 录音机
 */
public class RecorderUI extends SuperActivity implements AudioRecoderUtils.UpdateListener{
    private AudioRecoderUtils recoderUtils;
    private TimeCount time;
    /**
     * Becomes true only when the recorder calls recoderStart, not when startRecord is called, and
     * false again in doStop.
     */
    private boolean isStart=false;

    @BindView(R.id.iv_animation)
    ImageView iv_animation;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_record)
    BLTextView btn_record;
    @BindView(R.id.lll_time)
    LinearLayout lll_time;

    @Override
    protected void onStop() {
        super.onStop();
        doStop();
    }

    @Override
    protected void initData() {
        super.initData();
        // Counts 60 seconds in 1-second ticks; the same instance is started for each recording and
        // cancelled in doStop.
        time=new TimeCount(60*1000,1000);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        // The recorder is bound to a single output file here, so every recording uses the same
        // path.
        recoderUtils=new AudioRecoderUtils(new File(Environment.getExternalStorageDirectory()+"/recoder.amr"));
        recoderUtils.setUpdateListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recorder;
    }

    @OnClick(R.id.btn_record)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
                // If both permissions are already granted, the tap toggles recording; otherwise it
                // goes to the explanation dialog or, if that dialog was accepted before, straight
                // to the denial message.
                if (!getPersimmionsData())
                    initPersimmionsData();//申请权限
                else
                    flagePersimmions();
                break;
        }
    }

    /**
     * Stops once recording has been reported as started; otherwise it asks the recorder to start
     * and relabels the button, leaving isStart and the timer to recoderStart.
     */
    private void playStopFlage(){
        if (isStart){
            doStop();
        }else {
            recoderUtils.startRecord();
            btn_record.setText("停止");
        }
    }

    private void doStop(){
        // Runs from the button, from TimeCount.onFinish and from onStop, so the timer is cancelled
        // and the label reset whichever of these ends the recording.
        time.cancel();
        btn_record.setText("录音");
        recoderUtils.stopRecord();
        isStart=false;
    }

    @Override
    public void recoderStart() {
        lll_time.setVisibility(View.VISIBLE);
        isStart=true;
        time.start();
    }

    @Override
    public void recoderUpdate(double level) {
        // The level is truncated to an int before it is mapped onto the drawable.
        setLevel((int) level);
    }

    @Override
    public void recoderComplete(String filePath) {
        Bundle bundle=new Bundle();
        // The path goes back to the caller under the key "recorderFile".
        bundle.putString("recorderFile",filePath);
        finishActivityForResult(bundle);
    }

    /**
     * 设置振幅
     * @param level 0-100
     */
    private void setLevel(int level){
        Drawable drawable = iv_animation.getDrawable();
        // Maps 0–100 onto drawable levels 4000–10000 with integer math: level 50 gives
        // 4000+300000/100 = 7000, level 37 gives 4000+2220 = 6220, and silence still leaves the
        // image at 4000.
        drawable.setLevel(4000+6000 * level/100);
    }


    class TimeCount extends CountDownTimer{
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            doStop();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down; for example, 59500 ms shows 59.
            tv_time.setText((millisUntilFinished/1000)+"");
        }
    }

    /*****************************权限申请*****************************/
    private final int permissionsCode=1001;//权限申请code码

    /**
     * 初始化权限申请
     */
    @SuppressLint("NewApi")
    private void initPersimmionsData(){
        // The stored flag means the explanation dialog was already accepted; no new request is
        // made, and flagePersimmions shows the denial message because a permission is still
        // missing.
        if (DataUtil.getBooleanData("lywjxrPermission",false)){
            flagePersimmions();
        } else {
            RecorderPermissionDialog recorderPermissionDialog=new RecorderPermissionDialog(activity);
            recorderPermissionDialog.setForce(true);
            recorderPermissionDialog.setCallBack(new RecorderPermissionDialog.CallBack() {
                @Override
                public void doEnter() {
                    openAppPersimmions();//申请权限
                    // The flag is saved as soon as the user accepts, before the system result
                    // arrives, so the dialog does not come back even if the permissions are then
                    // denied.
                    DataUtil.setBooleanData("lywjxrPermission",true);//保存申请过
                }
            });
        }
    }

    /**
     * 获取是否开启录音和文件储存权限
     * @return
     */
    private boolean getPersimmionsData(){
        ArrayList<String> permissionList=new ArrayList<>();//存储未开启的权限
        // A permission counts as missing when it is not granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        /*--------------是否申请组件--------------*/
        return permissionList.size()<=0;
    }

    /**
     * 申请录音和文件储存权限
     */
    private void openAppPersimmions(){
        ArrayList<String> permissionList=new ArrayList<>();//存储未开启的权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        /*--------------是否申请组件--------------*/
        if(permissionList.size() > 0){
            String[] permissions = new String[permissionList.size()];
            for(int i = 0; i < permissionList.size(); i++){
                permissions[i] = permissionList.get(i);
            }
            ActivityCompat.requestPermissions(activity, permissions, permissionsCode);
        }
    }


    /**
     * 判断权限后操作
     */
    private void flagePersimmions(){
        boolean isRead= ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
        boolean audioDenied=ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)!=PackageManager.PERMISSION_GRANTED;
        // Both permissions must be granted; otherwise a toast is shown and nothing is recorded.
        if (isRead && !audioDenied){
            playStopFlage();
        }else {
            ToastUtil.showMessage(activity,"您需要开启文件存储和录音权限才能使用此功能");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks whatever request code arrives, so granting both permissions starts recording
        // at once without a second tap.
        flagePersimmions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI shown, back finishes the
        // activity, and true is returned for every key so none reaches the default handling.
        AudioManager audioManager= (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
        }
        return true;
    }
}
