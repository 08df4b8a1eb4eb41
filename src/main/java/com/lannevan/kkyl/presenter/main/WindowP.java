/*
 * Loads launch-window data for a code and passes the resulting WindowBean to the view. Unlike the
 * other presenters here, no dialog is opened before the request, and neither a failure nor an
 * error shows a message. A load that does not succeed with a typed bean therefore produces no call
 * on the view at all.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class WindowP extends PresenterBase {
    private final Face face;

    public WindowP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 启动页信息
     */
    public void getWindowData(String code) {
        // Only the typed WindowBean success reaches getWindowSuccess. String and list successes
        // just close the dialog and leave the view without a callback.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getWindowData(code, new HttpBack<WindowBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(WindowBean data) {
                dismissProgressDialog();
                face.getWindowSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<WindowBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<WindowBean> data, int count) {
                dismissProgressDialog();
            }

            // A failure is handled silently here, unlike in the other presenters, which pass the
            // message to makeText.
            @Override
            public void onFailure(int statues, String message) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by the view that receives launch-window data.
     */
    public interface Face {
        void getWindowSuccess(WindowBean result);
    }
}
