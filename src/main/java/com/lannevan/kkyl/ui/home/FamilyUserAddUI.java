/*
 * Invites a new family member. The add button validates the entered name and phone, sends the
 * invitation through InviteP and records an operate log through LogP. A successful invitation
 * closes the screen with a result, and the family id comes from the launching extras.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.home.InviteP;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

/**
 * 说明：新增家庭成员
 */
public class FamilyUserAddUI extends SuperActivity implements InviteP.AddFace, LogP.OperateFace {
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.et_userPhone)
    EditText et_userPhone;
    /**
     * Stays empty when the extras bundle is missing; getString returns null if the bundle lacks
     * the familyId key.
     */
    private String familyIdStr = "";
    private String nameStr = "";
    private String phoneStr = "";
    private InviteP inviteP;
    private LogP logP;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_user_add;
    }

    @Override
    protected void initData() {
        super.initData();
        inviteP = new InviteP(this, activity);
        logP = new LogP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            familyIdStr = bundle.getString("familyId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("新增家庭成员");
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add://发送邀请
                nameStr = et_userName.getText().toString().trim();
                phoneStr = et_userPhone.getText().toString().trim();
                // Checks run in order: empty name, name rejected by flageHaveHzzmsz, then empty
                // phone. The first failure shows a toast and stops. The phone is only checked for
                // being non-empty.
                if (TextUtils.isEmpty(nameStr)) {
                    makeText("用户姓名不能为空");
                    et_userName.requestFocus();
                    return;
                }
                if (!DataFlageUtil.flageHaveHzzmsz(nameStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                if (TextUtils.isEmpty(phoneStr)) {
                    makeText("用户手机号不能为空");
                    et_userPhone.requestFocus();
                    return;
                }
                inviteP.putAddInviteUserData(familyIdStr,phoneStr,nameStr);
                // The log is sent right after the invite request, without waiting for its outcome.
                logP.addAppOperateLog("2", "7");
                break;
        }
    }

    @Override
    public void addInviteSuccess(String result) {
        makeText("邀请成功");
        // Returns to the caller with a null bundle once the invitation succeeds.
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back uses activityFinish rather than finishActivityForResult; every key returns
                // true and is consumed.
                activityFinish();
                break;
        }
        return true;
    }

    /**
     * Log results are ignored; nothing depends on this callback.
     */
    @Override
    public void addOperateLogSuccess(String result) {

    }
}
