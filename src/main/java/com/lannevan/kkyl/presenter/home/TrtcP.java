/*
 * Sends the server requests behind the Trtc screens: fetching a UserSignBean, starting Spth and
 * Hjkk for a device, sending direction control commands, and exiting a room. As in the other
 * presenters, the constructor narrows one Face into typed callback fields, each request goes
 * through the home network helper, and every callback closes the progress dialog. Several success
 * callbacks pass back request parameters that the anonymous HttpBack captured from the enclosing
 * method, such as deviceIdStr, imeiStr and directionStr. This lets the view match a response to
 * its request without keeping that state itself.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.UserSignBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class TrtcP extends PresenterBase {

    /**
     * Held as given; results are delivered through the typed fields below.
     */
    private final Face face;

    public interface Face {
    }

    /**
     * Each field is null unless the face implements that interface. Each request uses only its own
     * field, so call only the requests whose interfaces the view implements.
     */
    private SignFace signFace;
    private SpthFace spthFace;
    private HjkkFace hjkkFace;
    private ControlFace controlFace;
    private ExitFace exitFace;

    /**
     * Separate checks, so a single screen can hold any mix of the five callbacks.
     */
    public TrtcP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
        if (face instanceof SignFace) {
            signFace = (SignFace) face;
        }
        if (face instanceof SpthFace) {
            spthFace = (SpthFace) face;
        }
        if (face instanceof HjkkFace) {
            hjkkFace = (HjkkFace) face;
        }
        if (face instanceof ControlFace) {
            controlFace = (ControlFace) face;
        }
        if (face instanceof ExitFace) {
            exitFace = (ExitFace) face;
        }
    }

    public void getTrtcUserSignData() {
        // The response type is UserSignBean, so only the bean overload passes data to signFace;
        // the other overloads just close the dialog.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getTrtcUserSignData(new HttpBack<UserSignBean>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(UserSignBean responseBean) {
                dismissProgressDialog();
                signFace.getUserSignSuccess(responseBean);
            }

            @Override
            public void onSuccess(ArrayList<UserSignBean> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UserSignBean> responseBean, int requestCode) {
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

    public void startTrtcSpth(String deviceIdStr) {
        showSubmitDialog();
        // deviceIdStr is effectively final, so the anonymous callback can capture it and return it
        // to spthFace together with the response.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().startTrtcSpth(deviceIdStr, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                spthFace.startTrtcSpthSuccess(deviceIdStr, response);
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

    public void startTrtcHjkk(String deviceIdStr, String imeiStr) {
        showSubmitDialog();
        // Only deviceIdStr is sent to the server here. The callback keeps imeiStr and returns it
        // to hjkkFace with deviceIdStr on success, so the view has both values ready for later
        // putHjkkControlData calls.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().startTrtcHjkk(deviceIdStr, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                hjkkFace.startTrtcHjkkSuccess(deviceIdStr, imeiStr, response);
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

    public void putHjkkControlData(String deviceIdStr, String directionStr, String imeiStr, boolean isShow) {
        // Passing false for isShow sends the command without any dialog, for example when
        // direction presses repeat quickly. directionStr and imeiStr both go to the server along
        // with deviceIdStr.
        if(isShow) {
            showSubmitDialog();
        }
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putHjkkControlData(deviceIdStr, directionStr, imeiStr, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // directionStr is passed back so the view knows which direction this response
                // confirms when several commands are sent one after another.
                controlFace.putTrtcControlSuccess(directionStr, response);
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

    public void putExitTrtcRoomData(String deviceIdStr, String roomIdStr) {
        showSubmitDialog();
        // Sends both the device id and the room id; on success exitFace gets the raw String
        // response.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putExitTrtcRoomData(deviceIdStr, roomIdStr, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                exitFace.putTrtcExitSuccess(response);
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
     * The callback signatures match what each request passes back: HjkkFace gets deviceIdStr and
     * imeiStr, ControlFace gets directionStr, and SpthFace gets deviceIdStr.
     */
    public interface SignFace extends Face {
        void getUserSignSuccess(UserSignBean responseBean);
    }

    public interface SpthFace extends Face {
        void startTrtcSpthSuccess(String deviceIdStr, String response);
    }

    public interface HjkkFace extends Face {
        void startTrtcHjkkSuccess(String deviceIdStr, String imeiStr, String response);
    }

    public interface ControlFace extends Face {
        void putTrtcControlSuccess(String directionStr, String response);
    }

    public interface ExitFace extends Face {
        void putTrtcExitSuccess(String response);
    }

}
