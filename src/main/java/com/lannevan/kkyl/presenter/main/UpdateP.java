/*
 * Fetches update information for a token and passes it to the view through updateSuccess. An
 * update dialog opens before the request, and every callback calls dismissProgressDialog. A typed
 * UpdateBean success forwards the bean, a plain-string success forwards null, and a failure shows
 * the server message.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.UpdateBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class UpdateP extends PresenterBase {
    private final Face face;

    public UpdateP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 更新信息
     */
    public void getUpdateData(String token) {
        // The update dialog is opened here, and all callbacks below close it through
        // dismissProgressDialog.
        showUpdateDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getUpdateData(token, new HttpBack<UpdateBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // A reply that arrives as a bare string carries no UpdateBean, so the view
                // receives null and must handle that as well as a real bean.
                face.updateSuccess(null);
            }

            @Override
            public void onSuccess(UpdateBean data) {
                dismissProgressDialog();
                face.updateSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<UpdateBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UpdateBean> data, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statues, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            // An error closes the dialog silently; only onFailure shows a message.
            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    public interface Face {
        void updateSuccess(UpdateBean result);
    }
}
