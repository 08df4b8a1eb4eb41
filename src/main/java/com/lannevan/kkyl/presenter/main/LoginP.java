/*
 * Presenter that submits a phone number and password for login and hands the returned user info to
 * the view. A login dialog is shown before the request, and every callback calls
 * dismissProgressDialog. Only the single-bean success reaches loginSuccess. Failures show the
 * server message as a toast, and errors end without any message.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class LoginP extends PresenterBase {
    protected Face face;

    public interface Face {
        void loginSuccess(UserInfoBean infoBean);
    }

    public LoginP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
    }

    /**
     * 登录
     *
     * @param phone
     * @param password
     */
    public void putUserLoginData(String phone, String password) {
        showLoginDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putUserLoginData(phone, password, new HttpBack<UserInfoBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(UserInfoBean infoBean) {
                dismissProgressDialog();
                // The view receives the user info only on this path; string and list successes
                // leave it uncalled.
                face.loginSuccess(infoBean);
            }

            @Override
            public void onSuccess(ArrayList<UserInfoBean> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UserInfoBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                makeText(error_msg);
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                // Errors give no toast and no callback, so the view is not told that the login
                // attempt ended.
                dismissProgressDialog();
            }
        });
    }

}
