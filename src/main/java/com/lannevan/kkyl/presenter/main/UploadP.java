/*
 * Uploads a set of files of one FileTypeEnum kind, together with a token, and passes the server's
 * string reply to the view through uploadSuccess. A submit dialog opens before the request, and
 * every callback calls dismissProgressDialog. Failures show the server message, errors do not, and
 * list-shaped successes are not forwarded.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.enumer.FileTypeEnum;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class UploadP extends PresenterBase {
    private final Face face;

    public UploadP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 上传文件
     */
    public void putUploadData(FileTypeEnum type, Map<String, File> pathList, String token) {
        showSubmitDialog();
        // The type, the file map and the token all go to the network layer as given.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().putUploadData(type, pathList, token, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                face.uploadSuccess(data);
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

            // An error closes the dialog without a message, so the view gets no upload callback
            // either.
            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    public interface Face {
        void uploadSuccess(String result);
    }
}
