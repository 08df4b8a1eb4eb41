/*
 * Edit screen for an existing text reminder message of a device. It loads a DeviceMsgBean from the
 * intent and uses it to fill the message box, the frequency radios, the date label and an embedded
 * hour-minute-second wheel, then submits or deletes the message through DeviceMsgP. Saving takes
 * two steps: the edit button stores the trimmed text and asks the wheel to report its value, and
 * the wheel's select callback validates the shared fields and sends the edit request. DeviceMsgP
 * calls back editDeviceMsgSuccess or deleteDeviceMsgSuccess, and both close the screen with a
 * result.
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
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.home.DeviceMsgP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.MediaPlayerUtil;
import com.lannevan.kkyl.utils.StaticDataUtil;
import com.lannevan.kkyl.utils.TimePickerUtil;

import java.util.Date;

/**
 * 设备提醒留言文字-编辑界面
 */

public class DeviceMessageEditWzUI extends SuperActivity implements DeviceMsgP.EditFace, DeviceMsgP.DeleteFace {

    @BindView(R.id.mFrameLayout)                FrameLayout         mFrameLayout;           //时间选择器所在的容器
    @BindView(R.id.ll_loopDay)                  LinearLayout        ll_loopDay;             //循环方式--指定日期
    @BindView(R.id.iv_loopDay)                  ImageView           iv_loopDay;             //循环方式指定日期--右边的选择状态
    @BindView(R.id.tv_loopDay)                  TextView            tv_loopDay;             //指定日期文字显示
    @BindView(R.id.ll_loopEveryday)             LinearLayout        ll_loopEveryday;        //循环方式--每天
    @BindView(R.id.iv_loopEveryday)             ImageView           iv_loopEveryday;        //循环方式每天--右边的选择状态
    @BindView(R.id.et_messageText)              EditText            et_messageText;         //编辑内容
    @BindView(R.id.tv_messageCount)             TextView            tv_messageCount;        //内容统计

    /**
     * Message being edited; initData fills it from the intent extras, and getDeviceMsgInfo, the
     * delete confirm and the edit submit read it, the last two using its id.
     */
    private DeviceMsgBean msgBean               = null;
    private String        deviceIdStr           = "";
    /**
     * Sent as the frequency; only the value "2" triggers the missing-date check and the
     * expired-time check in onTimeSelect.
     */
    private String        frequencyStr          = "2";                                          //留言频率 1：每天；2：按天； 默认按天
    private String        dateStr               = "";                                           //日期  yyyy-MM-dd
    /**
     * Starts as the bean's time and is replaced by the wheel value when an edit is confirmed;
     * onTimeSelect writes it through DeviceMessageEditWzUI.this because initTimePicker's parameter
     * of the same name shadows it.
     */
    private String        timeStr               = "";                                           //提醒时间
    private String        messageStr            = "";                                         //文字留言内容
    private String        typeStr               = "1";                                        //留言类型 1：文字


    private DeviceMsgP deviceMsgP;
    /**
     * Created only in initTimePicker, which getDeviceMsgInfo calls only when msgBean is not null;
     * the edit click calls returnData on it.
     */
    private TimePickerView pvTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_edit_wz;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any playback on the shared player once this screen is no longer visible.
        if (MediaPlayerUtil.getInstance().isPlaying()) {
            MediaPlayerUtil.getInstance().stopPlay();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as the receiver of both the edit and the delete
        // results.
        deviceMsgP = new DeviceMsgP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceIdStr = bundle.getString("deviceId");//设备id
            msgBean = (DeviceMsgBean) bundle.getSerializable("deviceMsgBean");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改提醒留言");

        // Today's date is the default when no bean arrives; getDeviceMsgInfo replaces it when one
        // does.
        String todayStr = StaticDataUtil.getDate(new Date(System.currentTimeMillis()));
        tv_loopDay.setText(todayStr);
        dateStr = todayStr;

        //输入框编辑的处理
        et_messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  ab " shows 2/60; this watcher only
                // displays the count and does not shorten the text.
                String message = s.toString().trim();
                int count = message.length();
                tv_messageCount.setText(count + "/60");
            }
        });

        // Runs after the watcher is attached, so setting the bean's text updates the counter, and
        // after the today default, so the bean's date wins; it reads msgBean, which initData must
        // have filled.
        getDeviceMsgInfo();
    }


    @OnClick({R.id.btn_delete, R.id.btn_edit, R.id.ll_loopDay, R.id.tv_loopDay, R.id.ll_loopEveryday})
    public void onViewClicked(View view) {
        // Clicks that AntiShake.check flags for the same view id are dropped before any branch
        // runs.
        if (AntiShake.check(view.getId())) return;

        switch (view.getId()) {
            case R.id.btn_delete:
                //删除
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, "提示", "您确定要删除此提醒留言吗？", "确定", "取消");
                choiceDialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        // Runs only on confirm and sends the bean id as a string with the device
                        // id; success arrives in deleteDeviceMsgSuccess.
                        deviceMsgP.putDeleteDeviceMsgData(msgBean.getId() + "", deviceIdStr);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                break;
            case R.id.btn_edit:
                //编辑--取数据
                messageStr = et_messageText.getText().toString().trim();
                // The text is captured first because onTimeSelect validates messageStr; returnData
                // makes the wheel deliver its current value to onTimeSelect, where validation and
                // submission happen.
                pvTime.returnData();
                break;

            case R.id.ll_loopDay:
                //指定日期
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
                // Only the field and the radio icons change; the date label keeps its value, and
                // dateStr is sent with the edit for either frequency.
                frequencyStr = "2";
                break;

            case R.id.ll_loopEveryday:
                //每天
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);
                frequencyStr = "1";
                break;

            case R.id.tv_loopDay:
                //指定日期选择
                TimePickerUtil.getDateBetween(activity, "日期选择", tv_loopDay, new TimePickerUtil.TimeBack() {
                    @Override
                    public void getSelectTime(String time) {
                        tv_loopDay.setText(time);
                        dateStr = time;//时间保存着
                    }
                });
                break;
        }
    }


    /**
     * 初始化底部的滚轮时间选择器
     */
    private void initTimePicker(final String timeStr) {
        // Called with the wheel's value when returnData runs. It rejects with a toast and returns,
        // in this order: a missing date for by-day messages, empty text, text that fails
        // DataFlageUtil.flageHaveHzzmsz, and, for by-day messages, a date and time earlier than
        // now.
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) { //选中事件回调
                // The wheel time is stored before validation, so it stays updated even when a
                // later check rejects the submit.
                DeviceMessageEditWzUI.this.timeStr = StaticDataUtil.getHourStr(date);//获取时间点击确定后的时间
                //进行条件判断
                if ("2".equals(frequencyStr) && TextUtils.isEmpty(dateStr)) {
                    //没有日期
                    makeText("请选择对应的日期");
                    return;
                } else {
                    if ("1".equals(typeStr)) {
                        //文字留言
                        if (TextUtils.isEmpty(messageStr)) {
                            makeText("文字内容不能为空");
                            return;
                        } else {
                            if (!DataFlageUtil.flageHaveHzzmsz(messageStr)) {
                                //含有表情符号，不允许
                                makeText("文字含有表情符号，请修改后再提交");
                                return;
                            }
                        }
                    }
                }


                //当前时间 用于判断提醒时间是否已过
                String currentDateTime = StaticDataUtil.getNowDateTime();

                // Every-day messages skip this check and are sent with whatever dateStr holds.
                if ("2".equals(frequencyStr)) {
                    //按天--拼接时间日期 然后换成时间戳
                    String newTime = dateStr;
                    // Date and time are joined with a space to fit the yyyy-MM-dd HH:mm:ss
                    // pattern, for example the date plus " 08:30:00"; both values are parsed with
                    // the same pattern, so the two timestamps are directly comparable.
                    if (!TextUtils.isEmpty(DeviceMessageEditWzUI.this.timeStr)) {
                        newTime = newTime + " " + DeviceMessageEditWzUI.this.timeStr;
                    }
                    long newTimeLong = StaticDataUtil.getTimestampByStr(newTime, "yyyy-MM-dd HH:mm:ss");//转化过后的日期时间戳
                    long currentTimeLong = StaticDataUtil.getTimestampByStr(currentDateTime, "yyyy-MM-dd HH:mm:ss");
                    if (newTimeLong < currentTimeLong) {
                        makeText("已过提醒时间，请重新选择后添加");
                        return;
                    }
                }

                //编辑提交到后台
                deviceMsgP.putEditDeviceMsgData(msgBean.getId() + "", deviceIdStr, frequencyStr, dateStr, DeviceMessageEditWzUI.this.timeStr, messageStr, typeStr);
            }
        })
                .setLayoutRes(R.layout.view_pickerview_message_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setDecorView(mFrameLayout)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .setDividerColor(Color.GRAY)
                .setDate(DataFlageUtil.getIntervalCalendar(5, 55, timeStr))
                .setLabel("", "", "", "时", "分", "秒")
                .setDividerColor(getResources().getColor(R.color.color999999))
                .setType(new boolean[]{false, false, false, true, true, true})// 只显示时分秒
                .setOutSideCancelable(false)//点击外部dismiss    默认true
                .build();
        // Back-key cancel is off and outside taps do not dismiss, so the embedded wheel stays in
        // mFrameLayout for the whole edit.
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show(mFrameLayout, false);
    }


    //根据数据进行赋值或判断
    private void getDeviceMsgInfo() {
        if (msgBean != null) {
            // Fields are overwritten from the bean, so the text box, the radios, the date label
            // and the wheel reflect the stored message rather than the defaults.
            typeStr = msgBean.getType();//类型 1：文字
            dateStr = msgBean.getDate();//日期
            timeStr = msgBean.getTime();//时间点

            frequencyStr = msgBean.getFrequency();//留言频率 1：每天；2：按天

            //文字
            if ("1".equals(typeStr)) {
                // Only type "1" fills the text box; setting the text also fires the watcher, which
                // updates the counter.
                et_messageText.setText(msgBean.getMessage());

            }


            // Any other frequency value leaves both radio icons as the layout sets them, while
            // frequencyStr keeps that value for the submit.
            if ("2".equals(frequencyStr)) {
                //按天
                iv_loopDay.setImageResource(R.mipmap.ic_radio_true);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_false);
            } else if ("1".equals(frequencyStr)) {
                //每天
                iv_loopDay.setImageResource(R.mipmap.ic_radio_false);
                iv_loopEveryday.setImageResource(R.mipmap.ic_radio_true);

            }
            // The label shows the bean's date, replacing the today date that codeLogic set.
            tv_loopDay.setText(dateStr);//指定日期显示

            //底部的时间选择框
            initTimePicker(this.timeStr);
        }
    }


    /**
     * Called by DeviceMsgP after a successful edit request; it closes this screen and returns a
     * result to the caller.
     */
    @Override
    public void editDeviceMsgSuccess(String result) {
        makeText("提醒留言修改成功");
        //带结果返回
        finishActivityForResult(null);
    }

    @Override
    public void deleteDeviceMsgSuccess(String result) {
        // Same closing path as a successful edit, after the delete request succeeds.
        makeText("提醒留言删除成功");
        //带结果返回
        finishActivityForResult(null);
    }

    //重写系统按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 获取音频管理控制器
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every key is consumed by returning true: volume keys change the music stream volume and
        // show the system UI, back runs activityFinish, and other keys do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP://音量键上调，音量值加一
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN://音量键下调，音量值减一
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
            default:
                break;
        }
        return true;
    }
}
