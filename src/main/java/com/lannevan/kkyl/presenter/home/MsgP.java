/*
 * Handles the home message requests: fetching unread data, loading the message list page by page,
 * and sending the result of two kinds of family audit, all through the home network helper. The
 * constructor narrows the single Face it gets into typed callback fields for list, unread and
 * audit results. Each request wraps its network call in an HttpBack whose callbacks all close the
 * progress dialog. Only the overload that matches the response type passes data on, and onFailure
 * also shows the message to the user.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.HomeMsgBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class MsgP extends PresenterBase {

    /**
     * Held as given; the callbacks use the typed fields below, not this one.
     */
    private final Face face;

    public interface Face {
    }

    /**
     * Left null when the face lacks that interface; calling the matching request then throws
     * NullPointerException inside its success callback.
     */
    private ListFace listFace;
    private UnReadFace unReadFace;
    /**
     * Shared by putSqjrFamilyAudit and putYqjrFamilyAudit, so the callback alone does not tell the
     * view which audit finished.
     */
    private AuditFace auditFace;

    /**
     * Separate instanceof checks let one screen implement several of these interfaces at once.
     */
    public MsgP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof UnReadFace) {
            unReadFace = (UnReadFace) face;
        }
        if (face instanceof AuditFace) {
            auditFace = (AuditFace) face;
        }
    }

    public void getHomeUnReadData() {
        // Starts without showing any dialog; the result String goes to unReadFace without being
        // parsed.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getHomeUnReadData(new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                unReadFace.getUnReadSuccess(response);
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean, int requestCode) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    public void getHomeMsgList(int pageIndex, int pageSize, String type) {
        showProgressDialog();
        // pageIndex and pageSize become Strings through concatenation before they are sent; for
        // example, 2 becomes "2".
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getHomeMsgList(pageIndex+"", pageSize+"", type, new HttpBack<HomeMsgBean>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(HomeMsgBean responseBean) {
                dismissProgressDialog();
                // Page 1 replaces the list through setMsgSuccess, and any other index appends
                // through addMsgSuccess. Loading pages 1, 2 and 3 makes one set call and then two
                // add calls. A reload that asks for page 1 again goes through set. An index of 0
                // also takes the add path, because only exactly 1 counts as the first page.
                if (1 == pageIndex) {
                    listFace.setMsgSuccess(responseBean);
                } else {
                    listFace.addMsgSuccess(responseBean);
                }
            }

            @Override
            public void onSuccess(ArrayList<HomeMsgBean> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<HomeMsgBean> responseBean, int requestCode) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    public void putSqjrFamilyAudit(String msgId, String result) {
        showSubmitDialog();
        // Sends msgId and the audit result; putYqjrFamilyAudit below differs only in the network
        // helper method it calls.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putSqjrFamilyAudit(msgId, result, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                auditFace.putAuditSuccess(response);
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean, int requestCode) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    public void putYqjrFamilyAudit(String msgId, String result) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putYqjrFamilyAudit(msgId, result, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // Reports through the same auditFace callback as putSqjrFamilyAudit.
                auditFace.putAuditSuccess(response);
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> responseBean, int requestCode) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Splits first-page results from later-page results so the view can choose between replacing
     * and appending.
     */
    public interface ListFace extends Face {
        void setMsgSuccess(HomeMsgBean responseBean);
        void addMsgSuccess(HomeMsgBean responseBean);
    }

    public interface UnReadFace extends Face {
        void getUnReadSuccess(String responseBean);
    }

    public interface AuditFace extends DeviceP.Face {
        void putAuditSuccess(String response);
    }

}
