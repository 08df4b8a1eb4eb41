/*
 * Reads and changes three groups of settings. Message push settings go through the mine network
 * layer, and per-device notice and quiet-mode settings go through the home network layer. The
 * constructor narrows the single view into PushFace, NoticeFace and QuietFace references, and each
 * get/change pair reports back only through its own reference. Get requests open a progress dialog
 * first; change requests open none but still call dismissProgressDialog in every callback.
 * Failures show the server message, and errors only close the dialog.
 */
package com.lannevan.kkyl.presenter.mine;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.NoticeSetBean;
import com.lannevan.kkyl.bean.mine.PushSetBean;
import com.lannevan.kkyl.bean.mine.QuietSetBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

/**
 * A view can implement any combination of the three sub-interfaces, because their method names
 * differ. Each sub-interface it implements enables the matching pair of methods.
 */
public class SetP extends PresenterBase {
    private final Face face;
    private PushFace pushFace;
    private NoticeFace noticeFace;
    /**
     * This field is public, unlike the other two references, so code outside the presenter can
     * read or replace the quiet-mode receiver.
     */
    public QuietFace quietFace;

    public SetP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
        // The three instanceof checks are independent. A view implementing several sub-interfaces
        // fills several fields with the same object, and any field whose sub-interface the view
        // does not implement stays null.
        if (face instanceof PushFace) pushFace = (PushFace) face;
        if (face instanceof NoticeFace) noticeFace = (NoticeFace) face;
        if (face instanceof QuietFace) quietFace = (QuietFace) face;
    }

    /**
     * 消息推送设置
     */
    public void getPushSetData() {
        // No token is sent for the push settings read. Its only forwarding path is the typed
        // PushSetBean callback, which needs a PushFace.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getPushSetData(new HttpBack<PushSetBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(PushSetBean data) {
                dismissProgressDialog();
                // The bean goes straight to the view; string and list successes close the dialog
                // without reaching it.
                pushFace.getPushDataSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<PushSetBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<PushSetBean> data, int count) {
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
     * 修改推送设置
     */
    public void changePushSetData(String token, String pushTime, String neighbour, String news) {
        // No dialog is opened before this change request. The four strings reach the server as
        // given, and its string reply goes to changePushDataSuccess.
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().changePushSetData(token, pushTime, neighbour, news, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                pushFace.changePushDataSuccess(data);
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
     * 通知设置
     */
    public void getDeviceNoticeSetData(String deviceCode, String token) {
        showProgressDialog();
        // Unlike the push settings, this read goes through the home network layer and is keyed by
        // device code plus token.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceNoticeSetData(deviceCode, token, new HttpBack<NoticeSetBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(NoticeSetBean data) {
                dismissProgressDialog();
                // Only the typed NoticeSetBean reply is forwarded, and it needs a view that
                // implements NoticeFace.
                noticeFace.getNoticeDataSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<NoticeSetBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<NoticeSetBean> data, int count) {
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
     * 修改通知设置
     */
    public void changeDeviceNoticeSetData(String deviceCode, String noticeOn, String noticefall) {
        // Only the device code and the two notice values are sent, with no token. No dialog is
        // opened first, and the string reply goes to changeNoticeDataSuccess.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().changeDeviceNoticeSetData(deviceCode, noticeOn, noticefall, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                noticeFace.changeNoticeDataSuccess(data);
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
     * 勿扰模式设置
     */
    public void getDeviceQuietSetData(String deviceCode, String token) {
        showProgressDialog();
        // Reads the quiet-mode settings for one device; the typed QuietSetBean success goes to
        // quietFace.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceQuietSetData(deviceCode, token, new HttpBack<QuietSetBean>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(QuietSetBean data) {
                dismissProgressDialog();
                quietFace.getQuietDataSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<QuietSetBean> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<QuietSetBean> data, int count) {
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
     * 勿扰模式修改
     */
    public void changeDeviceQuietSetData(String deviceCode, String startTime, String endTime, String token) {
        // startTime and endTime are forwarded as strings with no format check here. The server's
        // string reply goes to changeQuietDataSuccess.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().changeDeviceQuietSetData(deviceCode, startTime, endTime, token, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                quietFace.changeQuietDataSuccess(data);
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

            // An error closes the dialog silently, so the view gets no change callback.
            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Empty marker accepted by the constructor; the methods only ever call the sub-interface
     * references.
     */
    public interface Face {
    }

    /**
     * Push settings use one callback for the fetched bean and another for the server's reply to a
     * change.
     */
    public interface PushFace extends Face {
        void getPushDataSuccess(PushSetBean result);

        void changePushDataSuccess(String result);
    }

    /**
     * Per-device notice settings, read and changed through the home network layer.
     */
    public interface NoticeFace extends Face {
        void getNoticeDataSuccess(NoticeSetBean result);

        void changeNoticeDataSuccess(String result);
    }

    /**
     * Per-device quiet-mode settings; the fetched bean and the reply to a change arrive through
     * separate callbacks.
     */
    public interface QuietFace extends Face {
        void getQuietDataSuccess(QuietSetBean result);

        void changeQuietDataSuccess(String result);
    }
}
