/*
 * Lets the user compose a reminder message for one device and submit it. The device id comes from
 * the launch extras. The screen then collects a repeat mode (one chosen date or every day), a time
 * from an hour-minute-second picker embedded in mFrameLayout, and either typed text or a recorded
 * voice clip. A voice clip comes back from RecorderUI and is uploaded through qnUploadP with the
 * token and prefix fetched at start-up; the upload result becomes the message content. Pressing
 * add makes the picker pass its current time to onTimeSelect, which checks the fields and hands
 * them to deviceMsgP; a successful add closes the screen with a result.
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
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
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
import java.util.Date;

public class DeviceMessageAddZhUI extends SuperActivity implements DeviceMsgP.AddFace, QnUploadP.ConfigFace, QnUploadP.UploadFace {
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.iv_loopDay)
    ImageView iv_loopDay;
    @BindView(R.id.iv_loopEveryday)
    ImageView iv_loopEveryday;
    @BindView(R.id.ll_loopDay)
    LinearLayout ll_loopDay;
    @BindView(R.id.ll_loopEveryday)
    LinearLayout ll_loopEveryday;
    @BindView(R.id.tv_loopDay)
    TextView tv_loopDay;

    @BindView(R.id.ll_messageText)
    LinearLayout ll_messageText;
    @BindView(R.id.ll_messageVoice)
    LinearLayout ll_messageVoice;
    @BindView(R.id.tv_typeOne)
    TextView tv_typeOne;
    @BindView(R.id.tv_typeTwo)
    TextView tv_typeTwo;
    @BindView(R.id.et_messageText)
    EditText et_messageText;
    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;
    @BindView(R.id.btn_messageVoice)
    LinearLayout btn_messageVoice;
    @BindView(R.id.tv_messageVoice)
    TextView tv_messageVoice;

    @BindView(R.id.ll_voicePlay)
    LinearLayout ll_voicePlay;
    @BindView(R.id.btn_voicePlay)
    BLLinearLayout btn_voicePlay;
    @BindView(R.id.iv_voicePlay)
    AnimImageViewUtil iv_voicePlay;

    private DeviceMsgP deviceMsgP;
    private QnUploadP qnUploadP;
    private String deviceIdStr = "";
    /**
     * "2" means one chosen date and "1" means every day, set by the ll_loopDay and ll_loopEveryday
     * clicks; only "2" requires a non-empty dateStr at submit.
     */
    private String frequencyStr = "2";
    /**
     * Starts as today's date, set in codeLogic, and is replaced by the date picker's choice.
     */
    private String dateStr = "";
    /**
     * Filled from the picker wheels only when the user submits, not while the wheels move.
     */
    private String timeStr = "";

    /**
     * Holds the trimmed text taken at submit; in voice mode onTimeSelect overwrites it with
     * recorderFile.
     */
    private String messageStr = "";
    private String typeStr = "1"; //消息提交类型，1:文字 2:语音留言
    /**
     * Empty until an upload succeeds, and playback is refused while it is empty.
     */
    private String voiceStr = "";
    /**
     * Upload result for the latest recording; this is what gets submitted as the voice message
     * content.
     */
    private String recorderFile = "";
    /**
     * Filled by getConfigSuccess and passed to every voice upload; it stays empty if the config
     * never arrives.
     */
    private String qnTokenStr = "";
    private String qnPrefixStr = "";
    /**
     * Built and shown once by initTimePicker; btn_add depends on it being non-null.
     */
    private TimePickerView pvTime;
    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playback so the clip does not keep sounding after the screen leaves the
        // foreground.
        if (MediaPlayerUtil.getInstance().isPlaying()) {
            MediaPlayerUtil.getInstance().stopPlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_add_zh;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both presenters report back to this activity through the AddFace, ConfigFace and
        // UploadFace callbacks it implements.
        deviceMsgP = new DeviceMsgP(this, activity);
        qnUploadP = new QnUploadP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the bundle has no "deviceId" key, Bundle.getString yields null.
            deviceIdStr = bundle.getString("deviceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // Must run before any click can happen, because the btn_add branch calls
        // pvTime.returnData().
        initTimePicker();
        setTitle("新增提醒留言");
        // Requests the upload config early so the token and prefix are set before the first
        // recording comes back.
        qnUploadP.getQiNiuConfig("message");
        // These three frames animate during playback; onCompleted leaves the third frame showing.
        iv_voicePlay.setImages(new int[]{R.mipmap.ic_txly_voice_1, R.mipmap.ic_txly_voice_2, R.mipmap.ic_txly_voice_3});

        // Defaults the one-off date to today, so submitting in that mode passes the date check
        // without opening the date picker.
        String date = StaticDataUtil.getDate(new Date(System.currentTimeMillis()));
        tv_loopDay.setText(date);
        dateStr = date;
        et_messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed length, so "  hi " shows 2/60; the 60 is only displayed here
                // and is not enforced.
                int length = s.toString().trim().length();
                tv_messageCount.setText(length + "/60");
            }
        });
    }

    @OnClick({R.id.ll_loopDay, R.id.ll_loopEveryday, R.id.tv_loopDay, R.id.tv_typeOne, R.id.tv_typeTwo,
            R.id.btn_messageVoice, R.id.btn_voicePlay, R.id.btn_add})
    public void onViewClicked(View view) {
        // A repeated tap on the same view id that AntiShake.check flags is dropped before any
        // branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // The two repeat options act as a radio pair: each swaps both icons and sets
            // frequencyStr.
            case R.id.ll_loopDay:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
                frequencyStr = "2";
                break;
            case R.id.ll_loopEveryday:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
                frequencyStr = "1";
                break;
            case R.id.tv_loopDay:
                // The picked date is written to both the label and dateStr, so what is shown
                // matches what is submitted.
                TimePickerUtil.getDateBetween(activity, "日期选择", tv_loopDay, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String time) {
                        tv_loopDay.setText(time);
                        dateStr = time;
                    }
                });
                break;
            case R.id.tv_typeOne:
                // Switching type only changes typeStr and which input is visible; text already
                // typed and a clip already uploaded are kept.
                setSexSelectData(tv_typeOne, tv_typeTwo, ll_messageText, ll_messageVoice);
                typeStr = "1";
                break;
            case R.id.tv_typeTwo:
                setSexSelectData(tv_typeTwo, tv_typeOne, ll_messageVoice, ll_messageText);
                typeStr = "2";
                break;
            case R.id.btn_messageVoice:
                // A tap while a clip is playing only stops it; the recorder opens on the next tap.
                if (MediaPlayerUtil.getInstance().isPlaying()) {
                    MediaPlayerUtil.getInstance().stopPlay();
                    return;
                }
                // The play row stays hidden until a new upload succeeds; the recording comes back
                // in onActivityResult under request code 111.
                ll_voicePlay.setVisibility(View.GONE);
                startActivityForResult(RecorderUI.class, null, 111);
                break;
            case R.id.btn_voicePlay:
                try {
                    if (MediaPlayerUtil.getInstance().isPlaying()) {
                        MediaPlayerUtil.getInstance().stopPlay();
                        return;
                    }
                    // voiceStr is set only by uploadSuccess, so this message shows when no upload
                    // has succeeded yet.
                    if (TextUtils.isEmpty(voiceStr)) {
                        ToastUtil.showMessage(activity, "语音文件异常暂不能播放");
                        return;
                    }
                    MediaPlayerUtil.getInstance().startPlay(voiceStr, new MediaPlayerUtil.Callback() {
                        @Override
                        public void onCompleted(Boolean aBoolean) {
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
                } catch (Exception e) {
                    // Playback errors are only printed, and the views are left as they were.
                    e.printStackTrace();
                }
                break;

            case R.id.btn_add:
                // The text is captured before returnData, which calls onTimeSelect with the
                // wheels' current time; all checks and the submit happen there.
                messageStr = et_messageText.getText().toString().trim();
                pvTime.returnData();
                break;
        }
    }

    /**
     * Builds the time picker whose select listener is the only submit path on this screen.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The time is stored before the checks, so a failed check still keeps the chosen
                // time.
                timeStr = StaticDataUtil.getHourStr(date);
                // A date is required only in one-date mode; every-day mode skips this check.
                if ("2".equals(frequencyStr) && TextUtils.isEmpty(dateStr)) {
                    makeText("请选择对应的日期");
                    return;
                }
                if ("1".equals(typeStr)) {
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("文字内容不能为空");
                        return;
                    }
                    // A false result from DataFlageUtil.flageHaveHzzmsz blocks submission with the
                    // emoji warning.
                    if (!DataFlageUtil.flageHaveHzzmsz(messageStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                } else if ("2".equals(typeStr)) {
                    // Voice mode submits the upload result, which is empty until a recording has
                    // uploaded.
                    messageStr = recorderFile;
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("请录制对应的语音");
                        return;
                    }
                }
                // Reached only after every check for the current mode passes; the outcome arrives
                // in addDeviceMsgSuccess.
                deviceMsgP.putAddDeviceMsgData(deviceIdStr, frequencyStr, dateStr, timeStr, messageStr, typeStr);
            }
        }).setLayoutRes(R.layout.view_pickerview_message_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setContentTextSize(18).isCenterLabel(false).setDecorView(mFrameLayout).setDividerColor(Color.GRAY)
                .setDate(DataFlageUtil.getIntervalCalendar(5, 55, "")).setLabel("", "", "", "时", "分", "秒")
                .setDividerColor(getResources().getColor(R.color.color999999))
                .setType(new boolean[]{false, false, false, true, true, true}).setOutSideCancelable(false).build();
        // The back key cannot dismiss the picker, so it stays on screen as part of the form.
        pvTime.setKeyBackCancelable(false);
        // Shown at once, inside mFrameLayout, when the screen starts.
        pvTime.show(mFrameLayout, false);
    }

    //切换选中类型的样式，并显示对应的布局
    private void setSexSelectData(TextView tvSelect, TextView tvDefault, LinearLayout llShow, LinearLayout llHide) {
        tvSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvSelect.setTextColor(getResources().getColor(R.color.black));
        tvDefault.setTextColor(getResources().getColor(R.color.color666666));
        // TextView.setTextSize(float) takes scaled pixels, so the sizes follow the user's font
        // scale.
        tvSelect.setTextSize(16);
        tvDefault.setTextSize(14);
        llShow.setVisibility(View.VISIBLE);
        llHide.setVisibility(View.GONE);
    }

    @Override
    public void addDeviceMsgSuccess(String userId) {
        makeText("提醒留言添加成功");
        // Finishing with a result tells the caller that a message was added; no data is attached.
        finishActivityForResult(null);
    }

    @Override
    public void getConfigSuccess(QiNiuConfigBean dataBean) {
        // A null bean leaves the token and prefix empty.
        if (dataBean != null) {
            qnTokenStr = DataFlageUtil.getStringValue(dataBean.getToken());
            qnPrefixStr = DataFlageUtil.getStringValue(dataBean.getPrefix());
        }
    }

    @Override
    public void uploadSuccess(String result) {
        // A null result leaves the previous recording state untouched.
        if (result != null) {
            recorderFile = result;
            voiceStr = DataFlageUtil.getImgFile(activity, result); //语音播放地址
            ll_voicePlay.setVisibility(View.VISIBLE);
            // The record button now reads as a re-record prompt, since a clip exists.
            tv_messageVoice.setText("重新录音");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed recording is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                if (data.getExtras() != null) {
                    String recorderFile = data.getExtras().getString("recorderFile");
                    if (!TextUtils.isEmpty(recorderFile)) {
                        // Uploads with an ".amr" suffix; nothing appears on screen until
                        // uploadSuccess runs.
                        qnUploadP.putUploadFile(new File(recorderFile), qnTokenStr, qnPrefixStr, ".amr");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys always adjust the music stream and show the system volume UI.
        AudioManager mgr = (AudioManager) getSystemService(AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back goes through activityFinish rather than the default handling.
                activityFinish();
                return true;
            default:
                // Returning true here consumes every other key as well, so none reach the default
                // handling.
                return true;
        }
    }
}
