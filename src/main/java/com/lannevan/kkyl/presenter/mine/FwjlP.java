/*
 * Loads one page of service records and routes it to one of two view callbacks according to the
 * page number. Page 1 goes to setFwjlSuccess, and any other page goes to addFwjlSuccess. No dialog
 * is opened before the request. Failures show the server message; errors, string successes and
 * list successes only close the dialog.
 */
package com.lannevan.kkyl.presenter.mine;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.mine.FwjlMainBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class FwjlP extends PresenterBase {
    protected Face face;

    public FwjlP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 服务记录列表
     */
    public void getFwjlList(final String token, final int pageIndex, int pageSize) {
        // Both numbers are sent as decimal strings; for example, pageIndex 3 and pageSize 10
        // become "3" and "10". pageIndex is final because the callback reads it again.
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getFwjlList(token, pageIndex + "", pageSize + "", new HttpBack<FwjlMainBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(FwjlMainBean data) {
                dismissProgressDialog();
                // Only exactly 1 counts as the first page. A pageIndex of 0 or a negative value
                // also takes the addFwjlSuccess branch.
                if (1 == pageIndex) {
                    face.setFwjlSuccess(data);
                } else {
                    face.addFwjlSuccess(data);
                }
            }

            @Override
            public void onSuccess(ArrayList<FwjlMainBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FwjlMainBean> data, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statues, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The view must implement both methods, because the page number alone decides which one is
     * called.
     */
    public interface Face {
        void setFwjlSuccess(FwjlMainBean result);

        void addFwjlSuccess(FwjlMainBean result);
    }
}
