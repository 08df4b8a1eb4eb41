/*
 * Handles the Whhm settings of one device: it loads the current WhhmSetInfoBean and sends add,
 * delete and top requests for a key phone entry. Each request is identified by deviceId, phone and
 * remark. The constructor narrows its single Face into typed callback fields. Each request sends
 * its result through an HttpBack whose callbacks all dismiss the progress dialog, and onFailure
 * also shows the server message. The three write requests have the same shape and differ only in
 * the network helper method they call and the callback they report to.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.WhhmSetInfoBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class WhhmSetP extends PresenterBase {

    /**
     * Held as given; the callbacks use the typed fields below.
     */
    private final Face face;

    public interface Face {
    }

    /**
     * Null unless the face implements that interface. Calling a request whose interface the view
     * does not implement makes its success callback throw NullPointerException.
     */
    private InfoFace infoFace;
    private AddFace addFace;
    private DeleteFace deleteFace;
    private TopFace topFace;

    /**
     * Separate checks, so an info screen that also supports add, delete and top can pass itself
     * once and get all four fields set.
     */
    public WhhmSetP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
        if (face instanceof InfoFace) {
            infoFace = (InfoFace) face;
        }
        if (face instanceof AddFace) {
            addFace = (AddFace) face;
        }
        if (face instanceof DeleteFace) {
            deleteFace = (DeleteFace) face;
        }
        if (face instanceof TopFace) {
            topFace = (TopFace) face;
        }
    }

    public void getWhhmSetInfoData(String deviceId) {
        // Starts without a dialog; only the WhhmSetInfoBean overload passes data on, to infoFace.
        // The String and list overloads only close the dialog.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getWhhmSetInfoData(deviceId, new HttpBack<WhhmSetInfoBean>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(WhhmSetInfoBean responseBean) {
                dismissProgressDialog();
                infoFace.getWhhmSetInfoSuccess(responseBean);
            }

            @Override
            public void onSuccess(ArrayList<WhhmSetInfoBean> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<WhhmSetInfoBean> responseBean, int requestCode) {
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

    public void putAddWhhmKeyPhoneData(String deviceId, String phone, String remark) {
        // Shows the submit dialog and then sends deviceId, phone and remark unchanged; there are
        // no checks on empty values here.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddWhhmKeyPhoneData(deviceId, phone, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // The raw String response is passed on, so the view must reload the info itself if
                // it needs the updated entry list.
                addFace.addWhhmKeyPhoneSuccess(response);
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

    public void putDeleteWhhmKeyPhoneData(String deviceId, String phone, String remark) {
        showSubmitDialog();
        // Sends phone and remark along with deviceId, the same three values as an add.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeleteWhhmKeyPhoneData(deviceId, phone, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                deleteFace.deleteWhhmKeyPhoneSuccess(response);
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

    public void putTopWhhmKeyPhoneData(String deviceId, String phone, String remark) {
        showSubmitDialog();
        // Same flow as add and delete; on success topFace receives the raw String response.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putTopWhhmKeyPhoneData(deviceId, phone, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                topFace.topWhhmKeyPhoneSuccess(response);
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
                // A failure shows the server message; onError only closes the dialog.
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Each interface extends Face so that an implementing screen can be passed straight to the
     * constructor.
     */
    public interface InfoFace extends Face {
        void getWhhmSetInfoSuccess(WhhmSetInfoBean responseBean);
    }

    public interface AddFace extends Face {
        void addWhhmKeyPhoneSuccess(String response);
    }

    public interface DeleteFace extends Face {
        void deleteWhhmKeyPhoneSuccess(String response);
    }

    public interface TopFace extends Face {
        void topWhhmKeyPhoneSuccess(String response);
    }

}
