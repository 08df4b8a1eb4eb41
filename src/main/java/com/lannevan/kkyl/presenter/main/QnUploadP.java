/*
 * Presenter that fetches upload configuration for a given app key and uploads one or several files
 * through QiNiuNetworkUtils, passing each resulting URL to the view. The constructor keeps the
 * view under ConfigFace and/or UploadFace, according to what it implements. Each method calls back
 * through the matching interface. Uploads show a submit dialog first. Upload failures show a fixed
 * toast, while errors and config failures are dropped.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.QiNiuConfigBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;
import com.lannevan.kkyl.network.QiNiuNetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QnUploadP extends PresenterBase {
    private Face face;
    /**
     * ConfigFace does not extend Face, so this is set only when the object passed as a Face also
     * implements ConfigFace.
     */
    private ConfigFace configFace;
    /**
     * Null unless the view implements UploadFace; both upload methods call through it on success.
     */
    private UploadFace uploadFace;

    public interface Face {}

    public interface ConfigFace {
        void getConfigSuccess(QiNiuConfigBean configBean);
    }

    public interface UploadFace extends Face {
        void uploadSuccess(String url);
    }

    public QnUploadP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
        if (face instanceof ConfigFace) {
            configFace = (ConfigFace) face;
        }
        if (face instanceof UploadFace) {
            uploadFace = (UploadFace) face;
        }
    }

    /**
     * 获取七牛配置
     *
     * @param app
     */
    public void getQiNiuConfig(String app) {
        NetworkUtils.getNetworkUtils().getQiNiuNetworkUtils().getQiNiuConfig(app, new HttpBack<QiNiuConfigBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(QiNiuConfigBean qiNiuConfigBean) {
                dismissProgressDialog();
                // Only the single-bean success delivers the config; the other success forms only
                // close the dialog.
                configFace.getConfigSuccess(qiNiuConfigBean);
            }

            @Override
            public void onSuccess(ArrayList<QiNiuConfigBean> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<QiNiuConfigBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 上传七牛，多个
     *
     * @param fileList
     * @param type
     * @param imgType
     * @param uid
     */
    public void putUploadFiles(List<File> fileList, String type, String imgType, String uid) {
        showSubmitDialog();
        // One callback instance is built once and passed to every file's upload call, so whatever
        // those calls report arrives through these same methods.
        HttpBack httpBack = new HttpBack<String>() {
            @Override
            public void onSuccess(String url) {
                dismissProgressDialog();
                uploadFace.uploadSuccess(url);
            }

            @Override
            public void onSuccess(ArrayList<String> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                // The server's error_msg is replaced by a fixed upload-failed message.
                makeText("文件上传失败");
            }
        };
        // An empty list starts no upload.
        if (fileList.size() > 0) {
            // The full count goes with every call alongside that file's own path, for example 3
            // with each of three files.
            int total = fileList.size();
            for (int i = 0; i < total; i++) {
                if (i > 0) {
                    //需要延时
                    try {
                        // After the first file, upload calls are spaced about 100 ms apart,
                        // blocking the calling thread; three files add about 200 ms in total.
                        Thread.sleep(100);
                    } catch (Exception e) {
                        // An interrupted sleep is only logged, and the loop goes on to start the
                        // next upload.
                        e.printStackTrace();
                    }
                }
                QiNiuNetworkUtils.putUploadFiles(fileList.get(i).getPath(), total, type, imgType, uid, httpBack);
            }
        }
    }

    /**
     * 上传七牛，单个
     *
     * @param path
     * @param type
     * @param imgType
     * @param uid
     */
    public void putUploadFile(File path, String type, String imgType, String uid) {
        showSubmitDialog();
        // The single-file form passes no count and builds a new callback on each call.
        QiNiuNetworkUtils.putUploadFile(path.getPath(), type, imgType, uid, new HttpBack<String>() {
            @Override
            public void onSuccess(String url) {
                dismissProgressDialog();
                uploadFace.uploadSuccess(url);
            }

            @Override
            public void onSuccess(ArrayList<String> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                makeText("文件上传失败");
            }
        });
    }

}
