/*
 * A form for adding a text reminder to a device, either for one chosen date or for every day, at a
 * time taken from an inline hour, minute and second picker. codeLogic builds the picker, presets
 * today's date and shows a live character count. The add button stores the trimmed text and calls
 * returnData on the picker. The picker's select callback then checks the date and the text and, if
 * they pass, sends all fields through DeviceMsgP, whose success callback closes the screen.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Context;
import android.graphics.Color;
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
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.home.DeviceMsgP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.MediaPlayerUtil;
import com.lannevan.kkyl.utils.StaticDataUtil;
import com.lannevan.kkyl.utils.TimePickerUtil;

import java.util.Date;

/**
 * 添加-提醒留言
 */
public class DeviceMessageAddWzUI extends SuperActivity implements DeviceMsgP.AddFace {

    private DeviceMsgP deviceMsgP;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * Built and shown inside mFrameLayout by initTimePicker, so its wheels are part of the form;
     * btn_add reads the chosen time through it.
     */
    private TimePickerView pvTime;
    @BindView(R.id.tv_loopDay)
    TextView tv_loopDay;
    @BindView(R.id.iv_loopDay)
    ImageView iv_loopDay;
    @BindView(R.id.ll_loopDay)
    LinearLayout ll_loopDay;
    @BindView(R.id.iv_loopEveryday)
    ImageView iv_loopEveryday;
    @BindView(R.id.ll_loopEveryday)
    LinearLayout ll_loopEveryday;
    @BindView(R.id.et_messageText)
    EditText et_messageText;
    @BindView(R.id.tv_messageCount)
    TextView tv_messageCount;

    private String deviceIdStr = "";//设备id
    /**
     * Starts at "2", the same value the ll_loopDay option sets; "1" comes from the everyday
     * option.
     */
    private String frequencyStr = "2";//循环频率 1：每日 2 天
    /**
     * Filled with today's date in codeLogic and sent with every request, including everyday
     * reminders.
     */
    private String dateStr = "";//日期
    private String timeStr = "";//时间
    private String messageStr = "";//消息内容
    /**
     * Nothing in this class changes this value, so the text checks in the picker callback always
     * run.
     */
    private String typeStr = "1";//消息类型

    @Override
    protected void onStop() {
        super.onStop();
        // Playback started through the shared MediaPlayerUtil instance is stopped once this screen
        // is no longer visible.
        if (MediaPlayerUtil.getInstance().isPlaying())
            MediaPlayerUtil.getInstance().stopPlay();
    }

    @Override
    protected void initData() {
        super.initData();

        deviceMsgP = new DeviceMsgP(this, activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceIdStr = bundle.getString("deviceId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_add_wz;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();

        initTimePicker();
        setTitle("新增提醒留言");

        // Today's date is preset, so a single-date reminder works without opening the date picker.
        String dataStr = StaticDataUtil.getDate(new Date(System.currentTimeMillis()));
        tv_loopDay.setText(dataStr);
        dateStr = dataStr;

        //留言内容
        et_messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The count uses the trimmed text, so "  hi " shows "2/60"; this listener only
                // displays the count and does not limit input.
                String oldStr = s.toString().trim();
                int number = oldStr.length();
                tv_messageCount.setText(number + "/60");

            }
        });
    }

    @OnClick({R.id.ll_loopDay, R.id.ll_loopEveryday, R.id.tv_loopDay, R.id.btn_add})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.tv_loopDay:
                // The chosen date is written both to the label and to dateStr, which is the value
                // sent.
                TimePickerUtil.getDateBetween(activity, "日期选择", tv_loopDay, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String datetime) {
                        tv_loopDay.setText(datetime);
                        dateStr = datetime;
                    }
                });
                break;
            case R.id.ll_loopDay:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
                // Each option swaps both radio icons and sets the frequency code that goes out
                // with the request.
                frequencyStr = "2";
                break;
            case R.id.ll_loopEveryday:
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
                frequencyStr = "1";
                break;
            case R.id.btn_add:
                // The text is stored first because the picker callback that returnData triggers
                // reads messageStr, not the field.
                messageStr = et_messageText.getText().toString().trim();

                // returnData makes the picker call onTimeSelect with the wheels' current time, and
                // all checks and the submit happen there.
                pvTime.returnData();
                break;
        }
    }

    private void initTimePicker() {//时间选择器
        // Builds the inline time picker, whose select callback checks and submits the form. The
        // type array shows only the hour, minute and second wheels, labelled with the three units.
        // No views in the custom layout are wired, so the time is read only when btn_add calls
        // returnData. Neither an outside tap nor the back key dismisses it, so it stays on screen.
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The time is formatted before the checks, so a failed check still leaves timeStr
                // updated.
                timeStr = StaticDataUtil.getHourStr(date);

                // A date is required only for the single-date frequency "2".
                if ("2".equals(frequencyStr)) {
                    if (TextUtils.isEmpty(dateStr)) {
                        makeText("请选择对应的日期");
                        return;
                    }
                }

                if ("1".equals(typeStr)) {
                    if (TextUtils.isEmpty(messageStr)) {
                        makeText("文字内容不能为空");
                        return;
                    }
                    // Text for which flageHaveHzzmsz returns false is rejected with the emoji
                    // message.
                    if (!DataFlageUtil.flageHaveHzzmsz(messageStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                }

                // The reply arrives in addDeviceMsgSuccess, which closes the screen.
                deviceMsgP.putAddDeviceMsgData(deviceIdStr, frequencyStr, dateStr, timeStr, messageStr, typeStr);

            }
        })
                .setLayoutRes(R.layout.view_pickerview_message_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setDecorView(mFrameLayout)
                .setDividerColor(Color.GRAY)
                .setDate(DataFlageUtil.getIntervalCalendar(5, 55, ""))
                .setLabel("", "", "", "时", "分", "秒")
                .setDividerColor(getResources().getColor(R.color.color999999))
                .setType(new boolean[]{false, false, false, true, true, true})
                .setOutSideCancelable(false)
                .build();
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show(mFrameLayout, false);
    }

    @Override
    public void addDeviceMsgSuccess(String s) {
        makeText("提醒留言添加成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The volume keys adjust the music stream and show the system volume bar, and the back key
        // closes through activityFinish. Every other key returns true, so it is reported as
        // handled.
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
            default:
                return true;
        }

        return true;
    }
}
