/*
 * Submits the user's real name and ID-card number for verification. Values passed in with the
 * intent fill the fields. On submit the trimmed fields are checked for emptiness, name first, and
 * sent through UserInfoP, whose success callback ends the screen.
 */
package com.lannevan.kkyl.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.utils.AntiShake;

/**
 * Screen for real-name authentication: real name and ID-card number, prefilled from the
 * "realName" and "idCard" extras.
 */
public class UserAuthenUI extends SuperActivity implements UserInfoP.AuthenFace {

    @BindView(R.id.et_realName)
    EditText et_realName;
    @BindView(R.id.et_idCard)
    EditText et_idCard;

    private String realNameStr = "";
    private String idCardStr = "";
    private UserInfoP userInfoP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_authen;
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoP = new UserInfoP(this, activity);
        // Without extras both strings keep their empty defaults; a key that is absent from the
        // extras gives null from getString.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            realNameStr = extras.getString("realName");
            idCardStr = extras.getString("idCard");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("实名认证");
        // The values read in initData are what appear here as the starting field contents.
        et_realName.setText(realNameStr);
        et_idCard.setText(idCardStr);
    }

    @OnClick({R.id.btn_authen})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_authen:
                // The fields are read again on each submit, replacing the values that came with
                // the intent.
                realNameStr = et_realName.getText().toString().trim();
                idCardStr = et_idCard.getText().toString().trim();
                if (TextUtils.isEmpty(realNameStr)) {
                    makeText("姓名不能为空");
                    et_realName.requestFocus();
                } else if (TextUtils.isEmpty(idCardStr)) {
                    makeText("身份证号不能为空");
                    et_idCard.requestFocus();
                } else {
                    // Only emptiness is checked before the data go to the presenter.
                    userInfoP.putAuthenData(realNameStr, idCardStr);
                }
                break;
        }
    }

    @Override
    public void putAuthenSuccess(String msg) {
        makeText("认证成功");
        // The screen closes with a null result bundle once the server accepts.
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every key is consumed; back leaves through activityFinish.
            activityFinish();
        }
        return true;
    }
}
