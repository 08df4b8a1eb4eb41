/*
 * A form that adds a user to a family: it takes a name and a sex, and the familyId comes from the
 * intent extras. On submit the name is trimmed and checked, then sent through DeviceP together
 * with sexStr and the family id. On success the submitted name goes back to the caller under
 * "addMemberName". The highlighted sex option and sexStr are changed together on every tap, and
 * they start both set to the man option.
 */
package com.lannevan.kkyl.ui.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

/**
 * 新增使用者，成功后把姓名返回给调用界面
 */
public class DeviceUserAddUI extends SuperActivity implements DeviceP.AddUserFace {

    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.iv_sexMan)
    ImageView iv_sexMan;
    @BindView(R.id.tv_sexMan)
    TextView tv_sexMan;
    @BindView(R.id.iv_sexWoman)
    ImageView iv_sexWoman;
    @BindView(R.id.tv_sexWoman)
    TextView tv_sexWoman;

    private DeviceP deviceP;
    private String familyIdStr = "";
    private String userNameStr = "";
    /**
     * "1" means man and "0" means woman, as the click handler sets them. The default "1" matches
     * the option highlighted in codeLogic.
     */
    private String sexStr = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_user_add;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyIdStr = bundle.getString("familyId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("新增使用者");
        // Highlights the man option at start, to match the default sexStr.
        setSexSelectData(tv_sexMan, tv_sexWoman, iv_sexMan, iv_sexWoman);
    }

    @OnClick({R.id.ll_sexMan, R.id.ll_sexWoman, R.id.btn_add})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_sexMan:
                setSexSelectData(tv_sexMan, tv_sexWoman, iv_sexMan, iv_sexWoman);
                sexStr = "1";
                break;
            case R.id.ll_sexWoman:
                // The argument order is swapped, so the woman views are drawn as selected.
                setSexSelectData(tv_sexWoman, tv_sexMan, iv_sexWoman, iv_sexMan);
                sexStr = "0";
                break;
            case R.id.btn_add:
                // The name is stored in a field because addUserSuccess sends it back after the
                // presenter answers. A name of only spaces trims to "" and is rejected.
                userNameStr = et_userName.getText().toString().trim();
                if (TextUtils.isEmpty(userNameStr)) {
                    makeText("使用者名称不能为空");
                    et_userName.requestFocus();
                    return;
                }
                // A name that fails DataFlageUtil.flageHaveHzzmsz is rejected with the emoji
                // warning, and no request is sent.
                if (!DataFlageUtil.flageHaveHzzmsz(userNameStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                deviceP.putAddDeviceUserData(userNameStr, sexStr, familyIdStr);
                break;
        }
    }

    /**
     * The first text and image pair is drawn as selected (bold at size 15, checked box). The
     * second pair is drawn as unselected (normal at size 14, empty box).
     */
    private void setSexSelectData(TextView textView1, TextView textView2, ImageView imageView1, ImageView imageView2) {
        textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView1.setTextSize(15);
        textView2.setTextSize(14);
        imageView1.setBackgroundResource(R.mipmap.ic_checkbox_checked);
        imageView2.setBackgroundResource(R.mipmap.ic_checkbox_normal);
    }

    @Override
    public void addUserSuccess(String msg) {
        makeText("成功添加使用者");
        Bundle bu = new Bundle();
        // Sends back the trimmed name from the submit that succeeded, not whatever the field holds
        // now.
        bu.putString("addMemberName", userNameStr);
        finishActivityForResult(bu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
