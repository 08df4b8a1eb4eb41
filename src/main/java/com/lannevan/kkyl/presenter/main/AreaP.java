/*
 * Presenter that fetches administrative areas at two levels and hands each list to the view: the
 * second-level list for a parent area id, and the third-level list for a street id. The
 * constructor keeps the view under TwoFace and/or ThreeFace, depending on which it implements.
 * Each fetch calls back through its own interface. Both fetches show a progress dialog first and
 * close it in every callback. Failure messages become toasts, and errors are dropped.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaP extends PresenterBase {
    private final Face face;
    /**
     * Set only when the view implements TwoFace; getTwoAreaData calls through it on success.
     */
    private TwoFace twoFace;
    /**
     * Set only when the view implements ThreeFace; getThreeAreaData calls through it on success.
     */
    private ThreeFace threeFace;

    public interface Face {}

    public interface TwoFace extends Face {
        void getAreaSuccess(List<AreaDataBean> list);
    }

    public interface ThreeFace extends Face {
        void getAreaSuccess(List<AreaDataBean> list, int type);
    }

    public AreaP(Face face, Activity mActivity) {
        this.face = face;
        setActivity(mActivity);
        if (face instanceof TwoFace) {
            twoFace = (TwoFace) face;
        }
        if (face instanceof ThreeFace) {
            threeFace = (ThreeFace) face;
        }
    }

    /**
     * 获取二级行政区划
     */
    public void getTwoAreaData(String areaId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getTwoAreaData(areaId, new HttpBack<AreaDataBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AreaDataBean areaDataBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AreaDataBean> list) {
                dismissProgressDialog();
                // Only the plain-list overload delivers data; the single-bean, string and paged
                // forms just close the dialog.
                twoFace.getAreaSuccess(list);
            }

            @Override
            public void onSuccess(ArrayList<AreaDataBean> list, int total) {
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

    /**
     * 获取三级行政区划
     *
     * @param streetId   街道ID
     * @param numberType 区域类型，原样回传给回调
     */
    public void getThreeAreaData(String streetId, int numberType) {
        showProgressDialog();
        // numberType is not sent to the server; the anonymous callback captures it, which Java
        // allows because the parameter is effectively final.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().getThreeAreaData(streetId, new HttpBack<AreaDataBean>() {
            @Override
            public void onSuccess(String listBase) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(AreaDataBean areaDataBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<AreaDataBean> list) {
                dismissProgressDialog();
                // The caller's numberType is echoed unchanged, so 2 passed in gives 2 back here.
                // This lets a view with several pending requests tell which one this list answers.
                threeFace.getAreaSuccess(list, numberType);
            }

            @Override
            public void onSuccess(ArrayList<AreaDataBean> list, int total) {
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
