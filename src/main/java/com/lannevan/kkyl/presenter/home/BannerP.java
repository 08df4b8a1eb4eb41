/*
 * Presenter that fetches the banner list for a type and hands it to its view through
 * Face.getBannerSuccess. On failure the error text is shown with makeText and the view gets no
 * call.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.BannerListBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class BannerP extends PresenterBase {
    /**
     * Set once in the constructor and read inside the request callback.
     */
    protected Face face;

    public BannerP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * 获取轮播图
     *
     * @param type 轮播图类型
     */
    public void getBannerByType(String type) {
        // No dialog is opened before this request; each callback still calls
        // dismissProgressDialog.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getBannerByType(type, new HttpBack<BannerListBean>() {

            @Override
            public void onSuccess(BannerListBean bannerListBean) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<BannerListBean> arrayList) {
                dismissProgressDialog();
                // Only the plain ArrayList overload delivers banners to the view. A single bean,
                // string or paged reply is dropped after the dialog call.
                face.getBannerSuccess(arrayList);
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<BannerListBean> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }
        });

    }

    public interface Face {
        void getBannerSuccess(List<BannerListBean> list);
    }
}
