/*
 * Sends an update of eight string fields through the home network helper and tells the view when
 * the server answers with a string. The constructor keeps updateFace only when the view implements
 * UpdateFace. The submit dialog opens before the request, and every callback closes it.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class JjjyfwP extends PresenterBase {

    protected Face face;
    /**
     * Null unless the view implements UpdateFace, so updateUserJjjyfwData needs such a view before
     * its success callback runs.
     */
    private UpdateFace updateFace;

    public interface Face {

    }


    public JjjyfwP(Face face, Activity activtiy) {
        this.face = face;
        this.setActivity(activtiy);
        if (face instanceof UpdateFace) {
            updateFace = (UpdateFace) face;
        }

    }

    public interface UpdateFace extends Face {
        void updateJjjyfwSuccess(String string);
    }

    /**
     * 修改报告
     *
     * @param bgcolor 背景颜色
     * @param content 内容
     * @param head    头像
     * @param level   级别
     * @param name    姓名
     * @param ssnm    身份证号
     * @param tel     电话
     * @param type    消息类型
     */
    public void updateUserJjjyfwData(String bgcolor, String content, String head, String level, String name, String ssnm, String tel, String type) {
        showSubmitDialog();
        // All eight values are forwarded in the order received, without validation; the list
        // success overloads and onError only close the dialog, while onFailure also shows the
        // message.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().updateUserJjjyfwData(bgcolor, content, head, level, name, ssnm, tel, type, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                updateFace.updateJjjyfwSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }
}
