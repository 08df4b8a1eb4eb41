/*
 * Edits or deletes one saved reminder message for a device and submits the result through
 * DeviceMsgP. The message arrives in the Intent extras and fills in the form, and the user then
 * picks daily or one-date repetition and text or voice content. A voice note is recorded in
 * RecorderUI and uploaded through QnUploadP, using the token and prefix that were fetched when the
 * page opened. Submitting asks the embedded time picker to return its value, and that callback
 * validates the fields and sends the edit request.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Context;
import android.content.Intent;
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
 * Serves as the view for four presenter callbacks: edit done, delete done, upload config received
 * and file uploaded.
 */
public class DeviceMessageEditUI extends SuperActivity implements DeviceMsgP.EditFace, QnUploadP.ConfigFace, QnUploadP.UploadFace,DeviceMsgP.DeleteFace {

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.iv_loopDay)
    ImageView iv_loopDay;
    @BindView(R.id.iv_loopEveryday)
    ImageView iv_loopEveryday;
    @BindView(R.id.tv_loopDay)
    TextView tv_loopDay;
    @BindView(R.id.ll_loopDay)
    LinearLayout ll_loopDay;
    @BindView(R.id.ll_loopEveryday)
    LinearLayout ll_loopEveryday;

    @BindView(R.id.tv_typeOne)
    TextView tv_typeOne;
    @BindView(R.id.ll_messageText)
    LinearLayout ll_messageText;
    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;
    @BindView(R.id.et_messageText)
    EditText et_messageText;
    @BindView(R.id.tv_typeTwo)
    TextView tv_typeTwo;
    @BindView(R.id.ll_messageVoice)
    LinearLayout ll_messageVoice;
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

    /**
     * Built only by initTimePicker, which getDeviceMsgInfo calls when a message bean was passed
     * in; btn_edit reads from it.
     */
    private TimePickerView pvTime;
    private DeviceMsgP deviceMsgP;
    private QnUploadP qnUploadP;

    private DeviceMsgBean msgBean = null;
    private String deviceIdStr = "";
    /**
     * Repetition code matching the click handlers: "2" means a specific date and "1" means every
     * day.
     */
    private String frequencyStr = "2";
    private String dateStr = "";
    private String timeStr = "";
    private String messageStr = "";
    /**
     * Content kind: "1" is typed text and "2" is a voice recording.
     */
    private String typeStr = "1";
    /**
     * Address used for playback, as opposed to recorderFile, which is the value sent to the server
     * as the voice message.
     */
    private String voiceStr = "";
    private String recorderFile = "";//录音文件上传，上传到七牛返回的地址

    /**
     * Upload token and key prefix stored by getConfigSuccess; they stay empty strings until that
     * callback runs.
     */
    private String qnTokenStr = "";
    private String qnPrefixStr = "";

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playing voice note when the page leaves the foreground, so audio does not
        // continue in the background.
        if (MediaPlayerUtil.getInstance().isPlaying()) {
            MediaPlayerUtil.getInstance().stopPlay();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both presenters are created here, and codeLogic later uses them to fetch the upload
        // config and load the message.
        deviceMsgP = new DeviceMsgP(this, activity);
        qnUploadP = new QnUploadP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceIdStr = bundle.getString("deviceId");
            msgBean = (DeviceMsgBean) bundle.getSerializable("deviceMsgBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改提醒留言");

        qnUploadP.getQiNiuConfig("message");

        iv_voicePlay.setImages(new int[]{R.mipmap.ic_txly_voice_1, R.mipmap.ic_txly_voice_2, R.mipmap.ic_txly_voice_3});
        // Today's date is the default, but getDeviceMsgInfo replaces it with the stored date when
        // a message bean exists.
        String toDayDate = StaticDataUtil.getDate(new Date(System.currentTimeMillis()));
        tv_loopDay.setText(toDayDate);
        dateStr = toDayDate;

        et_messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so "  hi " shows "2/60"; the 60 is only displayed here
                // and is not enforced in this method.
                String iStr = editable.toString().trim();
                int i = iStr.length();
                tv_messageCount.setText(i + "/60");
            }
        });

        // Runs last, after the listeners are attached, so the stored text it sets also updates the
        // counter.
        getDeviceMsgInfo();
    }

    @OnClick({R.id.tv_loopDay,
            R.id.btn_edit,
            R.id.btn_messageVoice,
            R.id.btn_voicePlay,
            R.id.ll_loopDay,
            R.id.ll_loopEveryday,
            R.id.btn_delete,
            R.id.tv_typeOne,
            R.id.tv_typeTwo})
    public void onViewClicked(View view) {
        // When AntiShake.check reports this view id, the click is dropped without doing anything.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_loopDay://指定日期提醒
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
                frequencyStr = "2";
                break;
            case R.id.ll_loopEveryday://天天提醒
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
                frequencyStr = "1";
                break;
            case R.id.tv_loopDay://选择日期
                TimePickerUtil.getDateBetween(activity, "日期选择", tv_loopDay, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String time) {
                        tv_loopDay.setText(time);
                        dateStr = time;
                    }
                });
                break;
            case R.id.tv_typeOne://修改为文字输入
                setSexSelectData(tv_typeOne, tv_typeTwo, ll_messageText, ll_messageVoice);
                typeStr = "1";
                break;
            case R.id.tv_typeTwo://修改为语音输入
                setSexSelectData(tv_typeTwo, tv_typeOne, ll_messageVoice, ll_messageText);
                typeStr = "2";
                break;
            case R.id.btn_messageVoice://启动录音
                // While a note is playing, a tap on the record button only stops playback and does
                // not open the recorder.
                if (MediaPlayerUtil.getInstance().isPlaying()) {
                    MediaPlayerUtil.getInstance().stopPlay();
                    return;
                }
                ll_voicePlay.setVisibility(View.GONE);
                // Request code 111 is matched in onActivityResult to pick up the recorded file
                // path.
                startActivityForResult(RecorderUI.class, null, 111);
                break;
            case R.id.btn_voicePlay://语音播放
                try {
                    // The play button acts as a toggle: a second tap while audio is playing stops
                    // it.
                    if (MediaPlayerUtil.getInstance().isPlaying()) {
                        MediaPlayerUtil.getInstance().stopPlay();
                        return;
                    }
                    if (TextUtils.isEmpty(voiceStr)) {
                        ToastUtil.showMessage(activity, "语音文件异常暂不能播放");
                        return;
                    }
                    MediaPlayerUtil.getInstance().startPlay(voiceStr, new MediaPlayerUtil.Callback() {
                        @Override
                        public void onCompleted(Boolean isPlay) {
                            iv_voicePlay.stopAnim();
                            btn_voicePlay.setEnabled(true);
                            iv_voicePlay.setImageResource(R.mipmap.ic_txly_voice_3);
                        }

                        @Override
                        public void onStart() {
                            iv_voicePlay.startAnim();
                            // The button stays disabled from start until onCompleted re-enables it
                            // and resets the icon to its last frame.
                            btn_voicePlay.setEnabled(false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_edit://提交数据
                // The text is read before returnData, because the picker callback checks
                // messageStr when it validates a text message.
                messageStr = et_messageText.getText().toString().trim();
                // Does not submit directly: it makes the picker report its current selection to
                // onTimeSelect, where the checks and the edit request run.
                pvTime.returnData();
                break;
            case R.id.btn_delete://删除数据
                new ChoiceDialog(activity, "提示", "您确定要删除此提醒留言吗？", "确定", "取消")
                        .setDialogClick(new ChoiceDialog.DialogClickInterface() {
                            @Override
                            public void doEnter() {
                                // The message id goes to the server as a string, built by
                                // concatenating it with an empty string.
                                deviceMsgP.putDeleteDeviceMsgData("" + msgBean.getId(), deviceIdStr);
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                break;
        }
    }

    /**
     * 选择提醒时间
     *
     * @param defaultTime
     */
    private void initTimePicker(String defaultTime) {
        // Checks run in order: date, then content, then deadline. The first failure shows a toast
        // and returns without sending.
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker only shows hour, minute and second, so the selected time is the only
                // part read from the date.
                timeStr = StaticDataUtil.getHourStr(date);
                if ("2".equals(frequencyStr) && TextUtils.isEmpty(dateStr)) {
                    makeText("请选择对应的日期");
                    return;
                }
                if ("1".equals(typeStr)) {
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("文字内容不能为空");
                        return;
                    }
                    // Text is rejected when flageHaveHzzmsz returns false, and the toast tells the
                    // user to remove emoji.
                    if (!DataFlageUtil.flageHaveHzzmsz(messageStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                } else if ("2".equals(typeStr)) {
                    // For voice, the uploaded file value replaces the text, so the server receives
                    // recorderFile, not the playback address.
                    messageStr = recorderFile;
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("请录制对应的语音");
                        return;
                    }
                }
                String now = StaticDataUtil.getNowDateTime();
                if ("2".equals(frequencyStr)) {
                    String yyyyMMdd = dateStr;
                    // With timeStr present, the stored date and time are joined with a space, such
                    // as date + " " + time, and parsed with "yyyy-MM-dd HH:mm:ss"; a result
                    // earlier than now is rejected. This check runs only for one-date reminders.
                    if (!TextUtils.isEmpty(timeStr)) {
                        yyyyMMdd = yyyyMMdd + " " + timeStr;
                    }
                    long daojishi = StaticDataUtil.getTimestampByStr(yyyyMMdd, "yyyy-MM-dd HH:mm:ss");
                    long nowD = StaticDataUtil.getTimestampByStr(now, "yyyy-MM-dd HH:mm:ss");
                    if (daojishi < nowD) {
                        makeText("已过提醒时间，请重新选择后添加");
                        return;
                    }
                }
                // Daily reminders skip the deadline check and are sent with the same fields.
                deviceMsgP.putEditDeviceMsgData("" + msgBean.getId(), deviceIdStr,
                        frequencyStr, dateStr, timeStr, messageStr, typeStr);
            }
        }).setLayoutRes(R.layout.view_pickerview_message_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

            }
        }).setContentTextSize(18).isCenterLabel(false).setDecorView(mFrameLayout)
                .setDividerColor(0xFF888888)
                .setDate(DataFlageUtil.getIntervalCalendar(5, 55, defaultTime))
                .setLabel("", "", "", "时", "分", "秒")
                .setDividerColor(getResources().getColor(R.color.color999999))
                .setType(new boolean[]{false, false, false, true, true, true})
                .setOutSideCancelable(false).build();
        //设置不能点击手机的返回键
        pvTime.setKeyBackCancelable(false);

        pvTime.show(mFrameLayout, false);
    }

    /**
     * Styles the chosen tab bold, black and 16sp and the other normal, grey and 14sp, then shows
     * the chosen panel and hides the other.
     */
    private void setSexSelectData(TextView textViewYes, TextView textViewNo, LinearLayout showContentY, LinearLayout showContentN) {
        textViewYes.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textViewNo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textViewYes.setTextColor(getResources().getColor(R.color.black));
        textViewNo.setTextColor(getResources().getColor(R.color.color666666));
        textViewYes.setTextSize(16);
        textViewNo.setTextSize(14);
        showContentY.setVisibility(View.VISIBLE);
        showContentN.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    private void getDeviceMsgInfo() {
        // With no bean, the form keeps its defaults and the time picker is never built.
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
                // The image host string from resources is the base used to find the stored file
                // value inside a full address.
                String serviceAdd = getResources().getString(R.string.service_host_img_address);
                String httpH = "http://";
                if (serviceAdd.startsWith("https://") && voiceStr.indexOf(httpH) != -1) {
                    voiceStr = voiceStr.replace(httpH, "https://");
                }
                if (voiceStr.indexOf(serviceAdd) != -1) {
                    // Keeps the part after the host. For host + "key.amr" the split gives ["",
                    // "key.amr"]; element 0 is dropped and "key.amr" becomes recorderFile. Note
                    // that split reads the host string as a regular expression.
                    String[] strings = voiceStr.split(serviceAdd);
                    List list = new ArrayList();
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            list.add(strings[i]);
                        }
                        if (list.size() > 0) {
                            list.remove(0);
                        }
                        if (list.size() > 0) {
                            recorderFile = (String) list.get(0);
                        }
                    }
                } else {
                    // An address without the host is used as the file value exactly as stored.
                    recorderFile = voiceStr;
                }
            }
            if ("2".equals(frequencyStr)) {
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
            } else if ("1".equals(frequencyStr)) {
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
            }
            tv_loopDay.setText(dateStr);
            // Builds and shows the picker at the stored time, so submission works only after this
            // point.
            initTimePicker(timeStr);
        }
    }

    @Override
    public void editDeviceMsgSuccess(String result) {
        makeText("提醒留言修改成功");
        // Both success callbacks close the page with a result for the caller.
        finishActivityForResult(null);
    }

    @Override
    public void deleteDeviceMsgSuccess(String result) {
        makeText("提醒留言删除成功");
        finishActivityForResult(null);
    }

    @Override
    public void getConfigSuccess(QiNiuConfigBean bean) {
        if (bean != null) {
            // DataFlageUtil.getStringValue is applied to each config value before it is stored for
            // later uploads.
            qnTokenStr = DataFlageUtil.getStringValue(bean.getToken());
            qnPrefixStr = DataFlageUtil.getStringValue(bean.getPrefix());
        }
    }

    @Override
    public void uploadSuccess(String fileName) {
        if (fileName != null) {
            // Keeps the uploaded name for submission and builds a playable address from it, then
            // shows the play row that was hidden when recording started.
            recorderFile = fileName;
            voiceStr = DataFlageUtil.getImgFile(activity, fileName);
            ll_voicePlay.setVisibility(View.VISIBLE);
            tv_messageVoice.setText("重新录音");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (111 == requestCode) {
            // Uploads the recorded file at the returned path as ".amr" with the stored token and
            // prefix, and uploadSuccess finishes the update.
            if (data.getExtras() != null) {
                String fileName = data.getExtras().getString("recorderFile");
                if (!TextUtils.isEmpty(fileName)) {
                    File uploadFile = new File(fileName);
                    qnUploadP.putUploadFile(uploadFile, qnTokenStr, qnPrefixStr, ".amr");
                }
            }
        }
    }

    /**
     * 音量键调节媒体音量，返回键关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager ad = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys change the media stream, the one used for voice playback, and show
                // the system volume UI.
                ad.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ad.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back closes the page through activityFinish instead of the default handling.
                activityFinish();
                break;
            default:
                break;
        }
        // Returning true for every key consumes all key presses here, including keys that fall to
        // default.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_edit;
    }
}
