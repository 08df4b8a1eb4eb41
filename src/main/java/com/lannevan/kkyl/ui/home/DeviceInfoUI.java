/*
 * Shows the details of one bound device and lets admin users change its settings. initData reads
 * the device, admin flag and family id from the intent extras and creates the two presenters.
 * codeLogic then asks for the help popup and the device info. getDeviceSuccess fills the views,
 * shows or hides rows by product type and admin flag, and stores the member and device ids that
 * later clicks send on. Sub-screens started with request code 111 trigger a reload when they
 * return RESULT_OK, and location saves also reload; unbinding closes the screen.
 */
package com.lannevan.kkyl.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.dialog.WindowDialog;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.main.WindowP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

/**
 * @ description: 设备信息界面
 */
public class DeviceInfoUI extends SuperActivity implements DeviceP.InfoFace, DeviceP.LocateFace, DeviceP.UnBindFace, WindowP.Face {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_cell)
    ImageView iv_cell;
    @BindView(R.id.tv_cell)
    TextView tv_cell;
    @BindView(R.id.tv_imei)
    TextView tv_imei;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_unbound)
    BLTextView btn_unbound;
    @BindView(R.id.iv_owner)
    ImageView iv_owner;
    @BindView(R.id.tv_owner)
    TextView tv_owner;
    @BindView(R.id.ll_noticeSet)
    LinearLayout ll_noticeSet;//通知设置（开启关闭）
    @BindView(R.id.iv_quietTime)
    ImageView iv_quietTime;
    @BindView(R.id.tv_quietTime)
    TextView tv_quietTime;
    @BindView(R.id.ll_quietTime)
    LinearLayout ll_quietTime;
    @BindView(R.id.iv_rescue)
    ImageView iv_rescue;
    @BindView(R.id.ll_rescue)
    LinearLayout ll_rescue;
    @BindView(R.id.tv_rescue)
    TextView tv_rescue;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.btn_edit)
    BLTextView btn_edit;
    @BindView(R.id.et_location)
    EditText et_location;
    @BindView(R.id.tv_bindTime)
    TextView tv_bindTime;
    @BindView(R.id.tv_lastTime)
    TextView tv_lastTime;

    @BindView(R.id.iv_yjhjsz)
    ImageView iv_yjhjsz;
    @BindView(R.id.ll_yjhjsz)
    LinearLayout ll_yjhjsz;
    @BindView(R.id.tv_yjhjsz)
    TextView tv_yjhjsz;

    @BindView(R.id.iv_whhmSet)
    ImageView iv_whhmSet;
    @BindView(R.id.ll_whhmSet)
    LinearLayout ll_whhmSet;

    /**
     * Comes from the "deviceBean" extra; its id drives loading and unbinding, and codeLogic calls
     * getId on it, so the extra must be present.
     */
    private DeviceListBean deviceBean;
    /**
     * Latest info from the presenter. It stays null until the first successful load and is handed
     * to the notice and owner screens.
     */
    private DeviceInfoBean deviceInfoBean;

    private DeviceP deviceP;
    private WindowP windowP;

    /**
     * Empty until getDeviceSuccess runs, so a click before the first load sends an empty memberId.
     */
    private String memberIdStr = "";
    /**
     * Taken from the loaded info rather than deviceBean; the location save and every sub-screen
     * bundle use it.
     */
    private String deviceIdStr = "";
    private String familyIdStr = "";
    /**
     * Read from the "adminUserFlage" extra; it gates every settings screen except the phone and
     * notice screens.
     */
    private boolean adminUserFlage = false;
    /**
     * Set only for product types 4 and 5. For other types it keeps its previous value, which
     * starts as false.
     */
    private boolean phoneCanChange = false;
    /**
     * True when the loaded openRescue equals "1"; passed to the rescue screen as "jyfwFlage".
     */
    private boolean jyfwFlage = false;

    /**
     * codeLogic relies on deviceP, windowP and deviceBean set here, so this must run before it.
     */
    @Override
    protected void initData() {
        super.initData();

        // Both presenters get this activity as their callback target, so their results arrive in
        // the success methods below.
        deviceP = new DeviceP(this, activity);
        windowP = new WindowP(this, activity);


        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            deviceBean = (DeviceListBean) bundle.getSerializable("deviceBean");
            adminUserFlage = bundle.getBoolean("adminUserFlage");
            familyIdStr = bundle.getString("familyId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("设备信息");

        // The reply arrives in getWindowSuccess.
        windowP.getWindowData("help");

        // The id is turned into a string by appending "".
        deviceP.getFamilyDeviceInfo(deviceBean.getId() + "");

    }

    @Override
    protected void backActivity() {
        // Same exit as the hardware back key in onKeyDown.
        finishActivityForResult(null);
    }

    @OnClick({R.id.btn_edit, R.id.btn_unbound, R.id.ll_noticeSet, R.id.tv_quietTime, R.id.tv_owner, R.id.tv_phone, R.id.tv_rescue
            , R.id.ll_yjhjsz, R.id.ll_whhmSet})
    public void onViewClicked(View view) {
        // A repeated click on the same view within AntiShake's window is dropped before any bundle
        // is built.
        if (AntiShake.check(view.getId())) {        //判断是否多次点击
            return;
        }
        // Every target screen receives the same three ids. The family id comes from the extras;
        // the other two come from the last load.
        Bundle bundle = new Bundle();
        bundle.putString("familyId", familyIdStr);
        bundle.putString("memberId", memberIdStr);
        bundle.putString("deviceId", deviceIdStr);
        switch (view.getId()) {
            case R.id.btn_edit://保存安装位置
                // Whitespace-only input becomes empty after trim, so it is rejected like an empty
                // field and focus returns to the edit box.
                String location = et_location.getText().toString().trim();
                if (TextUtils.isEmpty(location)) {
                    makeText("安装位置不能为空");
                    et_location.requestFocus();
                    return;
                }

                // When flageHaveHzzmsz returns false the text is refused with the emoji message
                // and nothing is sent.
                if (!DataFlageUtil.flageHaveHzzmsz(location)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }

                // On success, changeDeviceLocateSuccess reloads the info so the field shows what
                // the server stored.
                deviceP.putChangeDeviceLocateData(deviceIdStr, location);
                break;
            case R.id.btn_unbound://解除绑定
                ChoiceDialog choiceDialog = new ChoiceDialog(activity, "提示",
                        "您确定要解除绑定当前设备吗？", "确定", "取消");

                // Only the confirm branch acts; it unbinds by the deviceBean id, and
                // deviceUnBindSuccess then closes the screen.
                choiceDialog.setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        deviceP.putDeviceUnBindUserData(deviceBean.getId() + "");

                    }

                    @Override
                    public void doCancel() {

                    }
                });

                break;

            case R.id.ll_noticeSet://开启通知设置
                // Started without a request code, so returning from this screen does not trigger a
                // reload.
                bundle.putSerializable("deviceInfoBean", deviceInfoBean);
                startActivity(DeviceNoticeSetUI.class, bundle);
                break;

            case R.id.ll_yjhjsz://一键呼叫设置
                // Non-admin taps do nothing. Request code 111 makes onActivityResult reload the
                // info after a RESULT_OK return.
                if (adminUserFlage)
                    startActivityForResult(DeviceYjhjszUI.class, bundle, 111);

                break;
            case R.id.ll_whhmSet://whhm设置
                if (adminUserFlage) {
                    // This screen also needs the IMEI, read from the list bean rather than the
                    // loaded info.
                    bundle.putString("imei", deviceBean.getImei());
                    startActivityForResult(DeviceWhhmSetUI.class, bundle, 111);
                }

                break;

            case R.id.tv_quietTime://勿扰时间设置
                if (adminUserFlage)
                    startActivityForResult(DeviceQuietSetUI.class, bundle, 111);
                break;

            case R.id.tv_rescue://求助服务设置
                if (adminUserFlage) {
                    bundle.putBoolean("jyfwFlage", jyfwFlage);
                    startActivityForResult(DeviceJjjyfwUI.class, bundle, 111);
                }
                break;
            case R.id.tv_owner://设备持有人设置
                if (adminUserFlage) {
                    bundle.putSerializable("deviceInfoBean", deviceInfoBean);
                    startActivityForResult(DeviceMemberChangeUI.class, bundle, 111);
                }

                break;
            case R.id.tv_phone://设备号码设置
                // phoneCanChange is true only for product type 4 or 5 with customTel "1" and an
                // admin user.
                if (phoneCanChange)
                    startActivityForResult(DevicePhoneChangeUI.class, bundle, 111);

                break;
        }
    }

    @Override
    public void getDeviceSuccess(DeviceInfoBean infoBean) {
        // A null result is ignored, leaving the views and stored ids from any earlier load.
        if (infoBean != null) {
            this.deviceInfoBean = infoBean;
            tv_imei.setText(DataFlageUtil.getStringValue(infoBean.getImei()));
            tv_bindTime.setText(DataFlageUtil.getStringValue(infoBean.getActivateDate()));
            tv_lastTime.setText(DataFlageUtil.getStringValue(infoBean.getLastOnlineDate()));
            // getStringValue is called twice. An empty phone is shown as "无".
            tv_phone.setText(TextUtils.isEmpty(DataFlageUtil.getStringValue(infoBean.getLocalPhone())) ? "无" : DataFlageUtil.getStringValue(infoBean.getLocalPhone()));
            et_location.setText(DataFlageUtil.getStringValue(infoBean.getInstallPosition()));


            String memberNameStr = DataFlageUtil.getStringValue(infoBean.getMemberName());
            String remark = DataFlageUtil.getStringValue(infoBean.getRemarkName());//名字备注

            // With a remark, the text becomes name plus bracketed remark. For name "张三" and remark
            // "爸爸" the text is "张三(爸爸)", with the name spans covering 0 to 2 and the remark spans
            // covering 2 to 6.
            if (!TextUtils.isEmpty(remark)) {
                remark = "(" + remark + ")";//重新赋值

                SpannableStringBuilder builder = new SpannableStringBuilder(memberNameStr);
                ForegroundColorSpan remarkSpan1 = new ForegroundColorSpan(Color.parseColor("#000000"));
                builder.setSpan(remarkSpan1, 0, memberNameStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // The true argument makes 14 a size in dip; the remark below uses 12 dip in grey.
                AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(14, true);//设置大小
                builder.setSpan(absoluteSpan, 0, memberNameStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);//设置样式
                builder.setSpan(styleSpan, 0, memberNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                builder.append(remark);
                ForegroundColorSpan remarkSpan2 = new ForegroundColorSpan(Color.parseColor("#999999"));
                // The remark range starts at memberNameStr.length(), which is the end of the name
                // before the append.
                builder.setSpan(remarkSpan2, memberNameStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan absoluteSpan2 = new AbsoluteSizeSpan(12, true);//设置大小
                builder.setSpan(absoluteSpan2, memberNameStr.length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan2 = new StyleSpan(Typeface.NORMAL);//非粗体
                builder.setSpan(styleSpan2, memberNameStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tv_owner.setText(builder);

            } else {
                tv_owner.setText(memberNameStr);
            }


            String openDisturb = DataFlageUtil.getStringValue(infoBean.getOpenDisturb());//是否开启勿扰
            // Only the exact string "1" counts as on; any other value, including empty, reads as
            // off.
            tv_quietTime.setText("1".equals(openDisturb) ? "已开启" : "未开启");
            String openRescue = DataFlageUtil.getStringValue(infoBean.getOpenRescue());//是否开通救援
            tv_rescue.setText("1".equals(openRescue) ? "已开通" : "未开通");//开启救援服务
            jyfwFlage = "1".equals(openRescue);


            //设备产品类别
            String deviceType = DataFlageUtil.getStringValue(infoBean.getProductType());
            // Types 2, 3 and 6 show the install location. For non-admins the field is disabled and
            // the save button hidden; the admin branch leaves both as the layout set them.
            if ("2".equals(deviceType) ||
                    "3".equals(deviceType) ||
                    "6".equals(deviceType)) {
                //显示安装位置，非管理员不可修改
                ll_location.setVisibility(View.VISIBLE);
                if (!adminUserFlage) {
                    et_location.setEnabled(false);
                    btn_edit.setVisibility(View.GONE);
                }
            } else {
                ll_location.setVisibility(View.GONE);
            }


            // Types 2, 4 and 5 show the quiet-time row. The rescue row follows openYm, except for
            // type 2, where it is always hidden. For example, type 4 with openYm "1" shows it.
            if ("2".equals(deviceType) ||
                    "4".equals(deviceType) ||
                    "5".equals(deviceType)) {
                //显示勿扰设置，求助服务按openYm为1时显示
                ll_quietTime.setVisibility(View.VISIBLE);
                String openRemote = DataFlageUtil.getStringValue(infoBean.getOpenYm());
                if ("1".equals(openRemote)) {
                    ll_rescue.setVisibility(View.VISIBLE);
                } else {
                    ll_rescue.setVisibility(View.GONE);
                }

                if ("2".equals(deviceType)) {
                    //此类型不显示求助服务
                    ll_rescue.setVisibility(View.GONE);
                }

            } else {
                ll_quietTime.setVisibility(View.GONE);
                ll_rescue.setVisibility(View.GONE);
            }

            String customTel = DataFlageUtil.getStringValue(infoBean.getCustomTel());//是否开启自定义号码
            // Phone editing needs both customTel "1" and an admin. A non-admin on a type 4 device
            // with customTel "1" is reset to no arrow and no editing.
            if ("4".equals(deviceType) || "5".equals(deviceType)) {
                //为1时管理员可修改号码
                if ("1".equals(customTel)) {
                    iv_phone.setVisibility(View.VISIBLE);
                    phoneCanChange = true;
                    if (!adminUserFlage) {
                        iv_phone.setVisibility(View.GONE);
                        phoneCanChange = false;
                    }
                } else {
                    iv_phone.setVisibility(View.GONE);
                    phoneCanChange = false;
                }
            }


            // Only type 5 shows the one-touch call row, with the server text shown as is.
            if ("5".equals(deviceType)) {
                //一键呼叫

                String oneTouchCall = DataFlageUtil.getStringValue(infoBean.getOneTouchCall());
                ll_yjhjsz.setVisibility(View.VISIBLE);
                tv_yjhjsz.setText(oneTouchCall);
            } else {
                ll_yjhjsz.setVisibility(View.GONE);
            }

            if ("6".equals(deviceType)) {
                //whhm设置
                ll_whhmSet.setVisibility(View.VISIBLE);
            } else {
                ll_whhmSet.setVisibility(View.GONE);
            }


            // The admin flag toggles the arrow icons, the notice row and the unbind button.
            // iv_phone is handled separately above.
            if (adminUserFlage) {
                iv_owner.setVisibility(View.VISIBLE);
                ll_noticeSet.setVisibility(View.VISIBLE);
                iv_quietTime.setVisibility(View.VISIBLE);
                iv_rescue.setVisibility(View.VISIBLE);
                btn_unbound.setVisibility(View.VISIBLE);
                iv_yjhjsz.setVisibility(View.VISIBLE);
                iv_whhmSet.setVisibility(View.VISIBLE);
            } else {
                iv_owner.setVisibility(View.GONE);
                ll_noticeSet.setVisibility(View.GONE);
                iv_quietTime.setVisibility(View.GONE);
                iv_rescue.setVisibility(View.GONE);
                btn_unbound.setVisibility(View.GONE);
                iv_yjhjsz.setVisibility(View.GONE);
                iv_whhmSet.setVisibility(View.GONE);
            }


            tv_name.setText(DataFlageUtil.getStringValue(infoBean.getProductName()));
            String deviceImgUrlStr = DataFlageUtil.getStringValue(infoBean.getPhotoUrl());
            deviceImgUrlStr = DataFlageUtil.getImgUrl(activity, deviceImgUrlStr);
            // The image URL goes through getImgUrl first, and the mipmap drawable is passed to the
            // loader as the default image.
            ImageLoaderUtil.getInstance().loadImage(deviceImgUrlStr, iv_cover, R.mipmap.ic_home_device_1);


            // The battery text picks the icon value. "80%" becomes icon "80" and text "80%". Text
            // containing "未知" shows as is with icon "100". Text containing "电" shows as is with
            // icon "-1". A bare "65" gets icon "65" and text "65%".
            String cell = DataFlageUtil.getStringValue(infoBean.getElectric());
            if (cell.indexOf("未知") != -1) {
                //界面显示 未知时用后台传的字段显示，电量按100%显示
                DataFlageUtil.flageDeviceCell("100", iv_cell);
                tv_cell.setText(cell);
            } else {
                if (cell.indexOf("%") != -1) {
                    cell = cell.replace("%", "");
                    DataFlageUtil.flageDeviceCell(cell, iv_cell);
                    tv_cell.setText(cell + "%");
                } else if (cell.indexOf("电") != -1) {
                    //含“电”字时图标按-1处理，文字按原样显示
                    DataFlageUtil.flageDeviceCell("-1", iv_cell);
                    tv_cell.setText(cell);
                } else {
                    DataFlageUtil.flageDeviceCell(cell, iv_cell);
                    tv_cell.setText(cell + "%");
                }

            }

            // The ids are stored last, so they stay empty until a non-null load completes; later
            // clicks send them.
            memberIdStr = infoBean.getMemberId() + "";
            deviceIdStr = infoBean.getId() + "";

        }
    }

    @Override
    public void changeDeviceLocateSuccess(String msg) {
        makeText("安装位置修改成功");
        // Reloads so the screen shows the saved location and refreshed fields.
        deviceP.getFamilyDeviceInfo(deviceBean.getId() + "");
    }

    @Override
    public void deviceUnBindSuccess(String msg) {
        makeText("解除绑定成功");
        // Unbinding closes this screen instead of reloading it.
        finishActivityForResult(null);
    }

    @Override
    public void getWindowSuccess(WindowBean windowBean) {
        if (windowBean != null) {
            // A null window result shows nothing. Confirming the popup hands its bean to
            // flageWindowIntentAct, and closing it does nothing.
            WindowDialog windowDialog = new WindowDialog(activity, windowBean);
            windowDialog.setForce(true);
            windowDialog.setCallBack(new WindowDialog.CallBack() {
                @Override
                public void doEnter(WindowBean bean) {
                    flageWindowIntentAct(bean);

                }

                @Override
                public void doClose() {

                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as a cancelled sub-screen, leaves the current data in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only request code 111, used by every sub-screen started for result, triggers a
            // reload.
            case 111:
                deviceP.getFamilyDeviceInfo(deviceBean.getId() + "");
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes through the same path as backActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishActivityForResult(null);
        }
        // Returns true for every key, so all key events are consumed here and none reach the
        // superclass handler.
        return true;
    }
}
