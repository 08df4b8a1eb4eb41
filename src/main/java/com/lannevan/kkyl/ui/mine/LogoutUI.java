/*
 * Only the confirm button of a dialog sends the request through UserInfoP. On success the
 * presenter calls userLogoutSuccess, which runs LoginUtil.quiteUser, finishes the open activities
 * and starts LoginUI.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.ui.main.login.LoginUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.LoginUtil;

/**
 * Screen for cancelling (deleting) the account; after the server accepts, the stored login is
 * cleared and the login screen opens.
 */
public class LogoutUI extends SuperActivity implements UserInfoP.LogoutFace {

    private UserInfoP userInfoP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoP = new UserInfoP(this, activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("注销账号");
    }

    @OnClick({R.id.btn_logout})
    public void onViewClicked(View view) {
        // A repeat tap within 1,000 ms, which would open a second dialog, is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_logout:
                new ChoiceDialog(activity, "提示", "注销后账号将无法恢复，是否确定注销？", "确定", "取消")
                        .setDialogClick(new ChoiceDialog.DialogClickInterface() {
                            @Override
                            public void doEnter() {
                                // The request goes out only on confirm; cancel leaves the account
                                // untouched.
                                userInfoP.putUserLogoutData();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                break;
        }
    }

    @Override
    public void userLogoutSuccess(String msg) {
        makeText("账号注销成功");
        // LoginUtil.quiteUser runs before any screen is closed or opened.
        LoginUtil.quiteUser(this);
        MApplication.getAppManager().finishAllActivity();
        // LoginUI starts after finishAllActivity has run, so it is not among the activities that
        // call finishes.
        startActivity(LoginUI.class, null, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every key is consumed; back ends the screen through activityFinish.
            activityFinish();
        }
        return true;
    }
}
