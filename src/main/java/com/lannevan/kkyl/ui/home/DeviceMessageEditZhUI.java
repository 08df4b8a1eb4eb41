/*
 * Lets the user edit or delete an existing reminder message for a device, where the message is
 * either text or a recorded voice clip and repeats daily or fires once. initData reads the device
 * id and the message bean from the intent extras. codeLogic then requests upload settings, and
 * getDeviceMsgInfo copies the bean's type, date, time and frequency into string fields and builds
 * the embedded time picker. Taps on the screen change those fields. The edit button makes the
 * picker report its time, and the picker callback validates the input and sends the edit through
 * DeviceMsgP. A voice clip is recorded in RecorderUI, uploaded through QnUploadP, and its URL is
 * kept for the request. Edit and delete success both close the screen with a result.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.noober.background.view.BLLinearLayout;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.home.DeviceMsgP;
import com.lannevan.kkyl.presenter.main.QnUploadP;
import com.lannevan.kkyl.utils.AnimImageViewUtil;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.MediaPlayerUtil;
import com.lannevan.kkyl.utils.StaticDataUtil;
import com.lannevan.kkyl.utils.TimePickerUtil;
import com.lannevan.kkyl.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the callback target for edit, delete, upload-config and upload results from the two
 * presenters, which are created with this instance in initData.
 */
public class DeviceMessageEditZhUI extends SuperActivity implements DeviceMsgP.EditFace, QnUploadP.ConfigFace, QnUploadP.UploadFace, DeviceMsgP.DeleteFace {

    @BindView(R.id.iv_loopDay)
    ImageView iv_loopDay;
    @BindView(R.id.tv_loopDay)
    TextView tv_loopDay;
    @BindView(R.id.iv_loopEveryday)
    ImageView iv_loopEveryday;
    @BindView(R.id.tv_typeOne)
    TextView tv_typeOne;
    @BindView(R.id.tv_typeTwo)
    TextView tv_typeTwo;
    @BindView(R.id.ll_messageText)
    LinearLayout ll_messageText;
    @BindView(R.id.et_messageText)
    EditText et_messageText;
    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;
    @BindView(R.id.ll_messageVoice)
    LinearLayout ll_messageVoice;
    @BindView(R.id.btn_voicePlay)
    BLLinearLayout btn_voicePlay;    //音频播放
    @BindView(R.id.iv_voicePlay)
    AnimImageViewUtil iv_voicePlay;    //播放动画
    @BindView(R.id.tv_messageVoice)
    TextView tv_messageVoice;    //录音按钮
    @BindView(R.id.ll_voicePlay)
    LinearLayout ll_voicePlay;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.ll_loopEveryday)
    LinearLayout ll_loopEveryday;
    @BindView(R.id.ll_loopDay)
    LinearLayout ll_loopDay;
    @BindView(R.id.btn_messageVoice)
    LinearLayout btn_messageVoice;

    /**
     * Message being edited, read from the "deviceMsgBean" extra; while it is null,
     * getDeviceMsgInfo loads nothing and builds no time picker.
     */
    private DeviceMsgBean msgBean = null;
    private String deviceIdStr = "";
    private TimePickerView pvTime;        //时间选择器
    private String frequencyStr = "2";    //提醒频率（1 每天提示 2 单次提示）
    /**
     * Date part of the reminder; the past-time check joins it with timeStr and parses both as
     * "yyyy-MM-dd HH:mm:ss", so it must hold the "yyyy-MM-dd" part.
     */
    private String dateStr = "";
    private String timeStr = "";
    private String messageStr = "";
    private String typeStr = "1";    //留言类型（1文字 2语音）
    /**
     * Playable address of the voice clip, while recorderFile holds the value sent as the message
     * when typeStr is "2".
     */
    private String voiceStr = "";
    private String recorderFile = "";

    private DeviceMsgP deviceMsgP;
    private QnUploadP qnUploadP;
    /**
     * Filled by getConfigSuccess; an upload started before the config arrives passes whatever
     * these hold then, initially empty.
     */
    private String qnTokenStr = "";
    private String qnPrefixStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_edit_zh;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (MediaPlayerUtil.getInstance().isPlaying()) {
            MediaPlayerUtil.getInstance().stopPlay();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        deviceMsgP = new DeviceMsgP(this, activity);
        qnUploadP = new QnUploadP(this, activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceIdStr = extras.getString("deviceId");
            msgBean = (DeviceMsgBean) extras.getSerializable("deviceMsgBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改提醒留言");
        // The config arrives asynchronously in getConfigSuccess; the "message" argument selects
        // the settings used for message uploads.
        qnUploadP.getQiNiuConfig("message");
        iv_voicePlay.setImages(new int[]{R.mipmap.ic_txly_voice_1, R.mipmap.ic_txly_voice_2, R.mipmap.ic_txly_voice_3});
        // Today's date is only the default; getDeviceMsgInfo replaces it with the bean's date when
        // a bean is present.
        String currentDate = StaticDataUtil.getDate(new Date(System.currentTimeMillis()));
        //设置默认日期
        tv_loopDay.setText(currentDate);
        dateStr = currentDate;
        et_messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are not counted, and it
                // only updates the label, e.g. "hello " shows "5/60".
                int size = s.toString().trim().length();
                tv_messageCount.setText(size + "/60");
            }
        });
        getDeviceMsgInfo();
    }

    @OnClick({R.id.btn_delete, R.id.btn_edit, R.id.btn_voicePlay, R.id.tv_loopDay, R.id.ll_loopDay,
            R.id.ll_loopEveryday, R.id.tv_typeOne, R.id.tv_typeTwo, R.id.btn_messageVoice})
    public void onViewClicked(View view) {
        // When AntiShake.check reports this view id as a repeated tap, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_delete:
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, "提示", "您确定要删除此提醒留言吗？", "确定", "取消");
                choiceDialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        //删除提醒
                        deviceMsgP.putDeleteDeviceMsgData(msgBean.getId() + "", deviceIdStr);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                break;
            case R.id.btn_edit:
                // The text is captured first because the picker callback validates messageStr;
                // returnData then makes the picker call onTimeSelect with its current time, and
                // that is where the edit request is sent.
                messageStr = et_messageText.getText().toString().trim();
                pvTime.returnData();
                break;
            case R.id.ll_loopEveryday:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
                // The frequency radios only swap icons and the flag; the chosen date is kept
                // either way.
                frequencyStr = "1";
                break;
            case R.id.ll_loopDay:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
                frequencyStr = "2";
                break;
            case R.id.tv_loopDay:
                // The chosen date goes to both the label and dateStr, which the single-reminder
                // checks read.
                TimePickerUtil.getDateBetween(activity, "日期选择", tv_loopDay, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String year_month_day) {
                        tv_loopDay.setText(year_month_day);
                        dateStr = year_month_day;
                    }
                });
                break;
            case R.id.tv_typeOne:
                // typeStr decides which content onTimeSelect validates and sends: the typed text
                // for "1", recorderFile for "2".
                setSexSelectData(tv_typeOne, tv_typeTwo, ll_messageText, ll_messageVoice);
                typeStr = "1";
                break;
            case R.id.tv_typeTwo:
                setSexSelectData(tv_typeTwo, tv_typeOne, ll_messageVoice, ll_messageText);
                typeStr = "2";
                break;
            case R.id.btn_messageVoice:
                // A tap while a clip plays only stops playback; a second tap is needed to start
                // recording.
                if (MediaPlayerUtil.getInstance().isPlaying()) {
                    MediaPlayerUtil.getInstance().stopPlay();    //停止当前播放
                    return;
                }
                ll_voicePlay.setVisibility(View.GONE);
                // Request code 111 is matched in onActivityResult to pick up the recorded file.
                startActivityForResult(RecorderUI.class, null, 111);    //去录制
                break;
            case R.id.btn_voicePlay:
                try {
                    if (MediaPlayerUtil.getInstance().isPlaying()) {
                        MediaPlayerUtil.getInstance().stopPlay();
                        return;
                    }
                    // voiceStr is empty until a voice bean is loaded or an upload succeeds.
                    if (TextUtils.isEmpty(voiceStr)) {
                        ToastUtil.showMessage(activity, "语音文件异常暂不能播放");
                        return;
                    }
                    // onStart runs the animation and disables the play button during playback;
                    // onCompleted stops it, re-enables the button and resets the icon to the last
                    // frame.
                    MediaPlayerUtil.getInstance().startPlay(voiceStr, new MediaPlayerUtil.Callback() {
                        @Override
                        public void onCompleted(Boolean b) {
                            iv_voicePlay.stopAnim();
                            btn_voicePlay.setEnabled(true);
                            iv_voicePlay.setImageResource(R.mipmap.ic_txly_voice_3);
                        }

                        @Override
                        public void onStart() {
                            iv_voicePlay.startAnim();
                            btn_voicePlay.setEnabled(false);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

    }

    //初始化时间选择器
    private void initTimePicker(String initTime) {
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time replaces the bean's time before any check runs, so it is used
                // even when validation fails.
                timeStr = StaticDataUtil.getHourStr(date);
                // Checks run in this order, and each failure shows a toast and returns without a
                // request: date for single reminders, then content, then whether the time is in
                // the past.
                if ("2".equals(frequencyStr) && TextUtils.isEmpty(dateStr)) {
                    makeText("请选择对应的日期");
                    return;
                }
                if ("1".equals(typeStr)) {
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("文字内容不能为空");
                        return;
                    }
                    // Text that DataFlageUtil.flageHaveHzzmsz rejects is refused with the emoji
                    // message.
                    if (!DataFlageUtil.flageHaveHzzmsz(messageStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                } else if ("2".equals(typeStr)) {
                    // For voice, the value sent as the message is recorderFile, which comes from
                    // the bean or from the latest upload.
                    messageStr = recorderFile;
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("请录制对应的语音");
                        return;
                    }
                }
                String nowDateTime = StaticDataUtil.getNowDateTime();    //当前时间
                // Only single reminders are checked against now; daily ones skip this. For
                // example, date D with time 08:00:00 becomes "D 08:00:00", and it is refused if
                // that moment is before the current time in the same format.
                if ("2".equals(frequencyStr)) {
                    String checkDateTime = dateStr;
                    if (!TextUtils.isEmpty(timeStr)) {
                        checkDateTime = checkDateTime + " " + timeStr;
                    }
                    long checkTemp = StaticDataUtil.getTimestampByStr(checkDateTime, "yyyy-MM-dd HH:mm:ss");
                    long nowTemp = StaticDataUtil.getTimestampByStr(nowDateTime, "yyyy-MM-dd HH:mm:ss");
                    if (checkTemp < nowTemp) {
                        makeText("已过提醒时间，请重新选择后添加");
                        return;
                    }
                }
                // The bean id is sent as a string; on success editDeviceMsgSuccess closes the
                // screen.
                deviceMsgP.putEditDeviceMsgData(msgBean.getId() + "", deviceIdStr, frequencyStr, dateStr, timeStr, messageStr, typeStr);
            }
        }).setLayoutRes(R.layout.view_pickerview_message_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setContentTextSize(18).isCenterLabel(false).setDecorView(mFrameLayout)
                .setDividerColor(Color.GRAY).setDate(DataFlageUtil.getIntervalCalendar(5, 55, initTime))
                .setLabel("", "", "", "时", "分", "秒")
                .setDividerColor(getResources().getColor(R.color.color999999))
                .setType(new boolean[]{false, false, false, true, true, true}).setOutSideCancelable(false).build();
        // Back is also set not to dismiss it, so it stays visible until the screen closes.
        pvTime.setKeyBackCancelable(false);
        pvTime.show(mFrameLayout, false);
    }

    //设置文本模块
    private void setSexSelectData(TextView tvBold, TextView tvNormal, LinearLayout llShow, LinearLayout llHide) {
        tvBold.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvNormal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvBold.setTextColor(getResources().getColor(R.color.black));
        tvNormal.setTextColor(getResources().getColor(R.color.color666666));
        tvBold.setTextSize(16);
        tvNormal.setTextSize(14);
        llShow.setVisibility(View.VISIBLE);
        llHide.setVisibility(View.GONE);
    }

    /**
     * Loads the bean into the fields and the view; the picker can only be created from here, so it
     * exists only when a bean was passed in.
     */
    private void getDeviceMsgInfo() {
        if (msgBean != null) {
            typeStr = msgBean.getType();
            dateStr = msgBean.getDate();
            timeStr = msgBean.getTime();
            frequencyStr = msgBean.getFrequency();
            if ("1".equals(typeStr)) {
                setSexSelectData(tv_typeOne, tv_typeTwo, ll_messageText, ll_messageVoice);
                et_messageText.setText(msgBean.getMessage());
            } else if ("2".equals(typeStr)) {
                setSexSelectData(tv_typeTwo, tv_typeOne, ll_messageVoice, ll_messageText);
                ll_voicePlay.setVisibility(View.VISIBLE);
                tv_messageVoice.setText("重新录音");
                voiceStr = msgBean.getMessage();
                // The message may be a full URL that contains this resource host string; http is
                // turned into https before playback.
                String xx = getResources().getString(R.string.service_host_img_address);
                if (voiceStr.indexOf("http://") != -1) {
                    voiceStr = voiceStr.replace("http://", "https://");
                }
                if (voiceStr.indexOf(xx) != -1) {
                    // String.split treats the host string as a regular expression. For a message
                    // of the form prefix + host + path, the pieces are [prefix, path]; dropping
                    // element 0 leaves the path, which becomes recorderFile, so resubmitting sends
                    // the path rather than the full URL.
                    String[] sf = voiceStr.split(xx);
                    List fmList = new ArrayList<String>();
                    if (sf.length > 0) {
                        for (int i = 0; i < sf.length; i++) {
                            fmList.add(sf[i]);
                        }
                        if (fmList.size() > 0) fmList.remove(0);
                        if (fmList.size() > 0) recorderFile = (String) fmList.get(0);
                    }
                } else {
                    // With no host string in the message, the message itself is both played and
                    // sent back unchanged.
                    recorderFile = voiceStr;
                }
            }
            // Radio icons follow the loaded frequency; any value other than "1" or "2" leaves the
            // layout defaults.
            if ("2".equals(frequencyStr)) {
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
            } else if ("1".equals(frequencyStr)) {
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
            }
            tv_loopDay.setText(dateStr);
            // Built after timeStr is loaded so the picker starts at the saved time.
            initTimePicker(timeStr);
        }
    }

    @Override
    public void editDeviceMsgSuccess(String msg) {
        // Closes the screen with a result so the caller can refresh its list.
        makeText("提醒留言修改成功");
        finishActivityForResult(null);
    }

    @Override
    public void deleteDeviceMsgSuccess(String msg) {
        makeText("提醒留言删除成功");
        finishActivityForResult(null);
    }

    @Override
    public void getConfigSuccess(QiNiuConfigBean qiNiuConfigBean) {
        // A null config leaves the previous token and prefix in place.
        if (qiNiuConfigBean != null) {
            qnTokenStr = DataFlageUtil.getStringValue(qiNiuConfigBean.getToken());
            qnPrefixStr = DataFlageUtil.getStringValue(qiNiuConfigBean.getPrefix());
        }
    }

    @Override
    public void uploadSuccess(String fileUrl) {
        if (fileUrl != null) {
            // The uploaded URL becomes the value sent for voice messages, while
            // DataFlageUtil.getImgFile builds the address used for playback; the play row and
            // "re-record" label then appear.
            recorderFile = fileUrl;
            voiceStr = DataFlageUtil.getImgFile(activity, recorderFile);
            ll_voicePlay.setVisibility(View.VISIBLE);
            tv_messageVoice.setText("重新录音");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful return from the recorder (request code 111) with extras is
            // handled; a cancelled recording leaves the current clip as it was.
            if (111 == requestCode && data.getExtras() != null) {
                String filePath = data.getExtras().getString("recorderFile");
                if (!TextUtils.isEmpty(filePath)) {
                    File uploadFile = new File(filePath);
                    // The file is uploaded with the ".amr" suffix using the token and prefix held
                    // at this moment; the result arrives in uploadSuccess.
                    qnUploadP.putUploadFile(uploadFile, qnTokenStr, qnPrefixStr, ".amr");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream and show the system volume UI, and back closes
        // through activityFinish. Returning true consumes every key, including ones not listed.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
        }
        return true;
    }
}
