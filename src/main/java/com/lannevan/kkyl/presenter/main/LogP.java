/*
 * Presenter that sends two kinds of log records to the server: an app-start record with phone
 * model and system source, and an operation record with action type and content. The constructor
 * keeps the view under StartFace and/or OperateFace by runtime type. Each send method calls back
 * only through its own interface, passing the raw response string. Neither method opens a dialog.
 * Failures and errors are dropped without telling the view or the user.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class LogP extends PresenterBase {
    private final Face face;
    /**
     * Null unless the view implements StartFace, which addStartAppLog needs on success.
     */
    private StartFace startFace;
    /**
     * Null unless the view implements OperateFace, which addAppOperateLog needs on success.
     */
    private OperateFace operateFace;

    public interface Face {}

    public interface StartFace extends Face {
        void addStartLogSuccess(String baseBean);
    }

    public interface OperateFace extends Face {
        void addOperateLogSuccess(String baseBean);
    }

    public LogP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
        if (face instanceof StartFace) {
            startFace = (StartFace) face;
        }
        if (face instanceof OperateFace) {
            operateFace = (OperateFace) face;
        }
    }

    /**
     * 添加APP启动日志
     *
     * @param phoneType    手机型号
     * @param systemSource 系统来源
     */
    public void addStartAppLog(String phoneType, String systemSource) {
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().addStartAppLog(phoneType, systemSource, new HttpBack<String>() {
            @Override
            public void onSuccess(String baseBean) {
                dismissProgressDialog();
                // Only the single-string success reaches the view; the list forms do nothing but
                // close the dialog.
                startFace.addStartLogSuccess(baseBean);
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
            public void onFailure(int statusCode, String error_msg) {
                // A failed log send is silent, so the caller cannot tell the record was lost.
                dismissProgressDialog();

            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 增加APP操作日志
     *
     * @param actionType    操作类型
     * @param originContent 用户操作的内容
     */
    public void addAppOperateLog(String actionType, String originContent) {
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().addAppOperateLog(actionType, originContent, new HttpBack<String>() {
            @Override
            public void onSuccess(String baseBean) {
                dismissProgressDialog();
                // Same routing as the start log, but through operateFace.
                operateFace.addOperateLogSuccess(baseBean);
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
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();

            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

}
