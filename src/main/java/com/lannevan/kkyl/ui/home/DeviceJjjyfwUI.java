/*
 * Shows a form for opening or editing an emergency rescue service for one member and submits it
 * through JjjyfwP. initData reads the member id, the already-opened flag and an optional device id
 * from the intent extras, and codeLogic then picks a mode. In edit mode DeviceP loads the saved
 * user first. getUserInfoSuccess stores that user's province, city and county ids before AreaP
 * starts the three-level area cascade handled in getAreaSuccess. In open mode only the province
 * list is fetched. The area ids kept in fields are shared by the picker callbacks, the cascade and
 * the submit checks in onViewClicked.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.pop.AreaSelectPopUtil;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.home.JjjyfwP;
import com.lannevan.kkyl.presenter.main.AreaP;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

import java.util.List;

//紧急救援
public class DeviceJjjyfwUI extends SuperActivity implements AreaP.ThreeFace, JjjyfwP.UpdateFace, DeviceP.UserInfoFace, DeviceP.InfoFace {
    @BindView(R.id.tv_deviceName)
    TextView tv_deviceName;
    @BindView(R.id.tv_deviceUser)
    TextView tv_deviceUser;
    @BindView(R.id.et_realName)
    EditText et_realName;
    @BindView(R.id.et_userID)
    EditText et_userID;
    @BindView(R.id.et_userPhone)
    EditText et_userPhone;
    @BindView(R.id.ll_province)
    LinearLayout ll_province;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.iv_province)
    ImageView iv_province;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_city)
    ImageView iv_city;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_area)
    ImageView iv_area;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.cb_ktjyfw)
    CheckBox cb_ktjyfw;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;
    @BindView(R.id.btn_edit)
    BLTextView btn_edit;

    /**
     * Presenters built in initData with this activity as their callback; their results come back
     * through the interface methods further down.
     */
    private DeviceP deviceP;
    private AreaP areaP;
    private JjjyfwP jjjyfwP;

    /**
     * Filled from the intent extras and passed unchanged as the first argument of
     * updateUserJjjyfwData.
     */
    private String memberIdStr = "";
    /**
     * Province, city and county hold area ids from AreaDataBean.getId, not display names; the
     * names go to the matching TextViews. An empty value means nothing is chosen and blocks
     * submission.
     */
    private String provinceStr = "";
    private String addressStr = "";
    private String cityStr = "";
    private String areaStr = "";

    /**
     * Trimmed copies of the form fields, read again on each submit click just before validation.
     */
    private String realNameStr = "";
    private String userPhoneStr = "";
    private String idcardStr = "";


    /**
     * One dropdown per area level, anchored to its own row; each is filled by getAreaSuccess for
     * its typeFlage (0, 1 or 2).
     */
    private AreaSelectPopUtil provincePopUtil;
    private AreaSelectPopUtil cityPopUtil;
    private AreaSelectPopUtil areaPopUtil;
    /**
     * True when the service is already open: the screen then edits saved data, and the area
     * cascade restores the saved ids instead of clearing them.
     */
    private boolean jyfwFlage = false;

    /**
     * Optional; when present, codeLogic fetches the device so its name and owner can be shown.
     */
    private String deviceIdStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_jjjyfw;
    }

    @Override
    protected void initData() {
        super.initData();
        areaP = new AreaP(this, activity);
        jjjyfwP = new JjjyfwP(this, activity);
        deviceP = new DeviceP(this, activity);
        provincePopUtil = new AreaSelectPopUtil(ll_province, activity);
        cityPopUtil = new AreaSelectPopUtil(ll_city, activity);
        areaPopUtil = new AreaSelectPopUtil(ll_area, activity);
        // Without extras the fields keep their empty defaults, so the screen starts in open mode
        // with no member id.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            memberIdStr = bundle.getString("memberId");
            jyfwFlage = bundle.getBoolean("jyfwFlage");
            deviceIdStr = bundle.getString("deviceId");
        }

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("紧急救援服务");
        // Edit mode waits for the saved user before loading areas, because getAreaSuccess needs
        // the saved ids to pick labels. Open mode can load the province list at once with parent
        // id "0".
        if (jyfwFlage) {
            btn_edit.setText("修改");
            cb_ktjyfw.setChecked(true);
            deviceP.getDeviceUserInfo(memberIdStr);
        } else {
            btn_edit.setText("开通");
            areaP.getThreeAreaData("0", 0);
        }
        String string = "请确认您已阅读并同意《远盟救援隐私政策》、《康康救援服务协议》和《远盟急救协议》";
        SpannableStringBuilder protocolString = new SpannableStringBuilder(string);
        // The offsets are counted by hand on the literal. 10 to 20 covers the first bracketed
        // title, 21 to 31 the second (20 is the separator), and 32 to the end the third. Changing
        // the text means recounting them.
        protocolString.setSpan(new TextViewSpan1(), 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolString.setSpan(new TextViewSpan2(), 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolString.setSpan(new TextViewSpan3(), 32, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protocol.setText(protocolString);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps.
        tv_protocol.setMovementMethod(LinkMovementMethod.getInstance());

        if (!TextUtils.isEmpty(deviceIdStr)) {
            // Runs in both modes, separately from the user and area requests.
            deviceP.getFamilyDeviceInfo(deviceIdStr);
        }
    }


    //远盟救援隐私政策
    private class TextViewSpan1 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.color5B92E1));
            //设置这一个可就取消了下划线了
            paint.setUnderlineText(false);
        }

        /**
         * Opens DictDetailUI with the agreement name as both lookup keyword and title; the other
         * two spans differ only in that name.
         */
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", "远盟救援隐私政策");
            bundle.putString("title", "远盟救援隐私政策");
            startActivity(DictDetailUI.class, bundle);
        }
    }

    //康康救援服务协议
    private class TextViewSpan2 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.color5B92E1));
            //设置这一个可就取消了下划线了
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", "康康救援服务协议");
            bundle.putString("title", "康康救援服务协议");
            startActivity(DictDetailUI.class, bundle);
        }
    }

    //远盟急救协议
    private class TextViewSpan3 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(getResources().getColor(R.color.color5B92E1));
            //设置这一个可就取消了下划线了
            paint.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "远盟急救协议");
            bundle.putString("keyword", "远盟急救协议");
            startActivity(DictDetailUI.class, bundle);
        }
    }

    @OnClick({R.id.ll_province, R.id.ll_city, R.id.ll_area, R.id.btn_edit})
    public void onViewClicked(View view) {
        // A click that AntiShake.check flags for this view id is dropped before any action.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_province:
                // The callback is set again on every open, replacing the earlier one; it runs only
                // when an item is picked.
                provincePopUtil.showAsDropDown(ll_province);
                provincePopUtil.setPopCallBack(new AreaSelectPopUtil.PopCallBack() {
                    @Override
                    public void areaItemClick(AreaDataBean bean) {
                        // A new province makes the lower levels invalid, so the city and county
                        // ids and labels are cleared here, and the city list is requested with the
                        // province id as parent. Because cityStr is now empty, getAreaSuccess also
                        // takes its clearing branch for that response.
                        provinceStr = bean.getId();
                        areaP.getThreeAreaData(provinceStr, 1);
                        tv_province.setText(bean.getName());
                        cityStr = "";
                        areaStr = "";
                        tv_city.setText("");
                        tv_area.setText("");
                    }
                });
                break;
            case R.id.ll_city:
                cityPopUtil.showAsDropDown(ll_city);
                cityPopUtil.setPopCallBack(new AreaSelectPopUtil.PopCallBack() {
                    @Override
                    public void areaItemClick(AreaDataBean bean) {
                        // Same pattern one level down: a new city clears only the county and
                        // requests the county list.
                        cityStr = bean.getId();
                        areaP.getThreeAreaData(cityStr, 2);
                        tv_city.setText(bean.getName());
                        areaStr = "";
                        tv_area.setText("");
                    }
                });
                break;
            case R.id.ll_area:
                areaPopUtil.showAsDropDown(ll_area);
                areaPopUtil.setPopCallBack(new AreaSelectPopUtil.PopCallBack() {
                    @Override
                    public void areaItemClick(AreaDataBean bean) {
                        // Picking a county ends the chain: it only stores the id and label, with
                        // no further request.
                        tv_area.setText(bean.getName());
                        areaStr = bean.getId();
                    }
                });
                break;
            case R.id.btn_edit:
                // Checks run in form order and stop at the first failure with a toast. The name,
                // id number and address must also pass DataFlageUtil.flageHaveHzzmsz; a false
                // result is reported as containing emoji.
                userPhoneStr = et_userPhone.getText().toString().trim();
                realNameStr = et_realName.getText().toString().trim();
                idcardStr = et_userID.getText().toString().trim();
                addressStr = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(realNameStr)) {
                    makeText("真实姓名不能为空");
                    et_realName.requestFocus();
                    return;
                }
                if (!DataFlageUtil.flageHaveHzzmsz(realNameStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }

                if (TextUtils.isEmpty(idcardStr)) {
                    makeText("身份证号码不能为空");
                    et_userID.requestFocus();
                    return;
                }
                if (!DataFlageUtil.flageHaveHzzmsz(idcardStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }

                if (TextUtils.isEmpty(userPhoneStr)) {
                    makeText("联系电话不能为空");
                    et_userPhone.requestFocus();
                    return;
                }

                // Ids are checked, not labels, so a county must have been picked from the dropdown
                // or restored by the cascade.
                if (TextUtils.isEmpty(provinceStr) || TextUtils.isEmpty(cityStr) || TextUtils.isEmpty(areaStr)) {
                    makeText("请选择对应的省市区");
                    return;
                }

                if (TextUtils.isEmpty(addressStr)) {
                    makeText("详细地址不能为空");
                    et_address.requestFocus();
                    return;
                }
                if (!DataFlageUtil.flageHaveHzzmsz(addressStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }


                // In edit mode the box is pre-checked in codeLogic, so mostly open mode needs the
                // user to tick it.
                if (!cb_ktjyfw.isChecked()) {
                    makeText("请同意相关协议");
                    return;
                }

                // Reached only when every check passes; success arrives in updateJjjyfwSuccess.
                jjjyfwP.updateUserJjjyfwData(memberIdStr, realNameStr, idcardStr, userPhoneStr, provinceStr, cityStr, areaStr, addressStr);
                break;
        }
    }

    @Override
    public void updateJjjyfwSuccess(String bean) {
        makeText("救援服务修改成功");
        // Closes the screen with a result so the caller can react; no data is returned.
        finishActivityForResult(null);
    }


    @Override
    public void getAreaSuccess(List<AreaDataBean> beans, int typeFlage) {
        // typeFlage gives the level of the list: 0 for province, 1 for city, 2 for county. A null
        // list is ignored and leaves the dropdown as it was.
        if (null == beans) return;
        if (typeFlage == 0) {
            provincePopUtil.setAreaDatas(beans);
            // Restoring in edit mode: the next level is requested first, then the label is found
            // by matching the saved id. For example, saved ids P, C and A lead to a level-1
            // request with P, then a level-2 request with C, and all three labels are filled once
            // the lists arrive. If an id is not in its list, the label stays empty but the id is
            // kept.
            if (jyfwFlage && !TextUtils.isEmpty(provinceStr)) {
                areaP.getThreeAreaData(provinceStr, 1);
                if (beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        AreaDataBean bean = beans.get(i);
                        if (bean.getId().equals(provinceStr)) {
                            tv_province.setText(bean.getName());
                            break;
                        }
                    }
                }

            }
            return;
        }
        if (1 == typeFlage) {
            cityPopUtil.setAreaDatas(beans);
            if (jyfwFlage && !TextUtils.isEmpty(cityStr)) {
                areaP.getThreeAreaData(cityStr, 2);
                if (beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        AreaDataBean bean = beans.get(i);
                        if (bean.getId().equals(cityStr)) {
                            tv_city.setText(bean.getName());
                            break;
                        }
                    }
                }
            } else {
                // Reached in open mode, or after the user picked a new province, so any old city
                // and county are dropped.
                cityStr = "";
                areaStr = "";
                tv_city.setText("");
                tv_area.setText("");
            }

            return;
        }
        if (2 == typeFlage) {
            areaPopUtil.setAreaDatas(beans);
            // Last level: this only sets the label and issues no further request.
            if (jyfwFlage && !TextUtils.isEmpty(areaStr)) {
                if (beans.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        AreaDataBean bean = beans.get(i);
                        if (bean.getId().equals(areaStr)) {
                            tv_area.setText(bean.getName());
                            break;
                        }
                    }
                }
            } else {
                // Same clearing as the city level, for a new city or for open mode.
                areaStr = "";
                tv_area.setText("");
            }

            return;
        }
    }

    @Override
    public void getUserInfoSuccess(DeviceUserBean bean) {
        // A null bean changes nothing and no area list is requested, so in that case the province
        // dropdown stays empty.
        if (null != bean) {
            et_realName.setText(DataFlageUtil.getStringValue(bean.getRealName()));
            et_userID.setText(DataFlageUtil.getStringValue(bean.getIdcard()));
            et_userPhone.setText(DataFlageUtil.getStringValue(bean.getSparePhone()));
            et_address.setText(DataFlageUtil.getStringValue(bean.getAddress()));

            // The ids are stored before the level-0 request so that getAreaSuccess can find them
            // when the lists arrive.
            provinceStr = DataFlageUtil.getStringValue(bean.getProvince());
            cityStr = DataFlageUtil.getStringValue(bean.getCity());
            areaStr = DataFlageUtil.getStringValue(bean.getCounty());
            areaP.getThreeAreaData("0", 0);
        }
    }

    @Override
    public void getDeviceSuccess(DeviceInfoBean bean) {
        if (null != bean) {
            tv_deviceName.setText(DataFlageUtil.getStringValue(bean.getProductName()));
            tv_deviceUser.setText(DataFlageUtil.getStringValue(bean.getMemberName()));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through activityFinish. Returning true marks every key event as handled, so
        // other keys get no default action either.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
