/*
 * Presenter that loads a single guide record and reports either the record or an error text to the
 * view. A string-only success and a failure with status 500 both go to getGuideError. Other
 * failures become toasts, and errors are dropped.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.GuideBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class GuideP extends PresenterBase {
    private final Face face;

    public interface Face {
        void getGuideSuccess(GuideBean bean);

        void getGuideError(String mess);
    }

    public GuideP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
    }

    public void getGuideData() {
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getGuideData(new HttpBack<GuideBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
                // A success that carries only a string is treated as an error message, not as
                // data.
                face.getGuideError(listBase);
            }

            @Override
            public void onSuccess(GuideBean guideBean) {
                dismissProgressDialog();
                face.getGuideSuccess(guideBean);
            }

            @Override
            public void onSuccess(ArrayList<GuideBean> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<GuideBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                // For example, statusCode 500 calls face.getGuideError(error_msg) so the view
                // handles it, while 404 or any other code only shows error_msg as a toast.
                if (500 == statusCode) {
                    face.getGuideError(error_msg);
                } else {
                    makeText(error_msg);
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();
            }
        });
    }

}
