/*
 * Fetches the customer-service phone data and passes the string reply to the view. The constructor
 * narrows the view to XtKfdhFace, and the success path calls that reference, so getXtKfdhData
 * needs a view that implements it. No dialog is opened before the call. Failures show the server
 * message, and errors only close the dialog.
 */
package com.lannevan.kkyl.presenter.mine;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class PhoneP extends PresenterBase {
    protected Face face;
    private XtKfdhFace xtKfdhFace;

    public PhoneP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
        // If face does not implement XtKfdhFace, this field stays null.
        if (face instanceof XtKfdhFace) xtKfdhFace = (XtKfdhFace) face;
    }

    /**
     * 客服电话数据获取
     */
    public void getXtKfdhData() {
        // No token or other argument is sent with this request.
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getXtKfdhData(new HttpBack<String>() {

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                xtKfdhFace.getXtKfdhSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<String> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> data, int count) {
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
     * Empty marker accepted by the constructor; the only callback lives on XtKfdhFace.
     */
    public interface Face {
    }

    public interface XtKfdhFace extends Face {
        void getXtKfdhSuccess(String result);
    }
}
