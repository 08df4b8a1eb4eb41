/*
 * Presenter that loads a member's device threshold settings list and submits a change to one
 * device setting, passing the results to the view through callback interfaces. The constructor
 * sorts the single view object into ListFace and/or ChangeFace by its runtime type. Each request
 * method later calls back only through the interface it needs. Both requests close the progress
 * dialog in every callback branch. Failures show their message as a toast, while errors are
 * dropped without telling the view.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.YjhjszListBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class YjhjszP extends PresenterBase {
    /**
     * Kept as passed; the two typed fields below are casts of this same object.
     */
    protected Face face;
    /**
     * Null unless the view implements ListFace, so only such a view may call getDeviceYjhjszList.
     */
    private ListFace listFace;
    /**
     * Null unless the view implements ChangeFace, which putChangeDeviceYjhjszData relies on when
     * it succeeds.
     */
    private ChangeFace changeFace;

    public interface Face {
    }

    public interface ListFace extends Face {
        void getYjhjszSuccess(YjhjszListBean bean);
    }

    public interface ChangeFace extends Face {
        void changeYjhjszSuccess(String result);
    }

    public YjhjszP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof ChangeFace) {
            changeFace = (ChangeFace) face;
        }
    }

    /**
     * App-获取设备阈值设置列表
     */
    public void getDeviceYjhjszList(String memberId) {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceYjhjszList(memberId, new HttpBack<YjhjszListBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(YjhjszListBean yjhjszListBean) {
                dismissProgressDialog();
                // Of the success overloads, only the single-bean one reaches the view; the
                // plain-string and list forms just close the dialog.
                listFace.getYjhjszSuccess(yjhjszListBean);
            }

            @Override
            public void onSuccess(ArrayList<YjhjszListBean> list) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<YjhjszListBean> list, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                dismissProgressDialog();
                // Server-reported failure text is shown to the user as is, while onError below
                // closes the dialog silently.
                makeText(error_msg);
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

    /**
     * 修改设备参数阈值或免扰设置
     *
     * @param deviceId    终端号
     * @param settingNo   设置编号
     * @param settingName 设置名称
     * @param settingVal  设置值
     */
    public void putChangeDeviceYjhjszData(String deviceId, String settingNo, String settingName, String settingVal) {
        // Opened before the request is sent; every callback below closes it, whichever way the
        // request ends.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putChangeDeviceYjhjszData(deviceId, settingNo, settingName, settingVal, new HttpBack<String>() {
            @Override
            public void onSuccess(String baseBean) {
                dismissProgressDialog();
                // The raw response string is handed on to the view unparsed.
                changeFace.changeYjhjszSuccess(baseBean);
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
                makeText(error_msg);
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                dismissProgressDialog();

            }
        });
    }

}
