/*
 * Sends device requests for a home screen through the shared NetworkUtils singleton and hands each
 * result to a callback interface on the view. The constructor takes one view object and stores it
 * again under each narrower Face interface it implements. Each request method later forwards its
 * success result through exactly one of those fields. Every callback of every request dismisses
 * the progress dialog first, failures show the server message as a toast, errors close the dialog
 * silently, and success shapes a request does not expect are dropped.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.home.DeviceDqwzBean;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.bean.home.DeviceListBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method returns nothing and starts one request; results arrive later through HttpBack
 * callbacks, so no Face method can be assumed to have run when the request method returns.
 */
public class DeviceP extends PresenterBase {
    /**
     * Kept as passed in; the typed fields below are casts of this same object, not separate views.
     */
    private final Face face;
    /**
     * Stays null unless the view passed to the constructor implements ListFace; the same holds for
     * each Face field below, and none of them is reassigned after construction.
     */
    private ListFace listFace;
    private InfoFace infoFace;
    private BindFace bindFace;
    private UnBindFace unBindFace;
    private ApplyFace applyFace;
    private UserListFace userListFace;
    private AddUserFace addUserFace;
    private UserInfoFace userInfoFace;
    private CallFace callFace;
    private PutDqwzFace putDqwzFace;
    private GetDqwzFace getDqwzFace;
    private CzsbFace czsbFace;
    private PhoneFace phoneFace;
    private LocateFace locateFace;
    private ChangeBindFace changeBindFace;

    /**
     * Marker base for all callback interfaces here; it declares no methods, so a view chooses what
     * it can receive by implementing the sub-interfaces it needs.
     */
    public interface Face {
    }

    public DeviceP(Face face, Activity activity) {
        this.face = face;
        // Stores the activity in PresenterBase before the casts; the dialog and toast helpers
        // called from every callback below belong to that base class.
        setActivity(activity);
        // The checks are independent ifs, not else-ifs, so one view can fill several fields. For
        // example, a view implementing ListFace and InfoFace gets listFace and infoFace set and
        // every other Face field left null. It may then call only getFamilyDeviceList,
        // getFamilyDeviceInfo and getDeviceInfoByCode, because the success branch of any other
        // request would dereference a null field.
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof InfoFace) {
            infoFace = (InfoFace) face;
        }
        if (face instanceof BindFace) {
            bindFace = (BindFace) face;
        }
        if (face instanceof UnBindFace) {
            unBindFace = (UnBindFace) face;
        }
        if (face instanceof ApplyFace) {
            applyFace = (ApplyFace) face;
        }
        if (face instanceof UserListFace) {
            userListFace = (UserListFace) face;
        }
        if (face instanceof AddUserFace) {
            addUserFace = (AddUserFace) face;
        }
        if (face instanceof UserInfoFace) {
            userInfoFace = (UserInfoFace) face;
        }
        if (face instanceof CallFace) {
            callFace = (CallFace) face;
        }
        if (face instanceof PutDqwzFace) {
            putDqwzFace = (PutDqwzFace) face;
        }
        if (face instanceof GetDqwzFace) {
            getDqwzFace = (GetDqwzFace) face;
        }
        if (face instanceof CzsbFace) {
            czsbFace = (CzsbFace) face;
        }
        if (face instanceof PhoneFace) {
            phoneFace = (PhoneFace) face;
        }
        if (face instanceof LocateFace) {
            locateFace = (LocateFace) face;
        }
        // A new Face sub-interface needs both a field and a matching check here, or its success
        // callback will find the field null.
        if (face instanceof ChangeBindFace) {
            changeBindFace = (ChangeBindFace) face;
        }
    }

    /**
     * Callback for getFamilyDeviceList; receives the list exactly as the network layer delivered
     * it.
     */
    public interface ListFace extends Face {
        /**
         * 获取成功
         *
         * @param datas
         */
        void getDeviceSuccess(List<DeviceListBean> datas);
    }

    /**
     * Takes the family code and asks the home network helper for that family's devices. Only the
     * plain list overload of onSuccess passes data on; if the helper answers with the single-bean,
     * string or paged overload, the dialog closes and the view hears nothing. No dialog is opened
     * here, yet each callback still dismisses one.
     */
    public void getFamilyDeviceList(String familyCode) {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyDeviceList(familyCode, new HttpBack<DeviceListBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(DeviceListBean db) {
                dismissProgressDialog();
            }

            // The ArrayList is handed over where the interface expects a List, so the view
            // receives this same object.
            @Override
            public void onSuccess(ArrayList<DeviceListBean> datas) {
                dismissProgressDialog();
                listFace.getDeviceSuccess(datas);
            }

            @Override
            public void onSuccess(ArrayList<DeviceListBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            // onFailure and onError differ only in the toast: a failure shows msg to the user,
            // while an error closes the dialog with no message and no callback, so the view is not
            // told the request ended.
            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shared by getFamilyDeviceInfo and getDeviceInfoByCode; a view implementing it cannot tell
     * which of the two requests produced a given bean.
     */
    public interface InfoFace extends Face {
        /**
         * 获取成功
         *
         * @param data
         */
        void getDeviceSuccess(DeviceInfoBean data);
    }

    /**
     * Looks up one device by code through the family device info call of the home helper; only the
     * single-bean success overload reaches infoFace, and no dialog is opened before the call.
     */
    public void getFamilyDeviceInfo(String deviceCode) {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyDeviceInfo(deviceCode, new HttpBack<DeviceInfoBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            // db is forwarded without a check, so a null bean from the network layer reaches the
            // view as null.
            @Override
            public void onSuccess(DeviceInfoBean db) {
                dismissProgressDialog();
                infoFace.getDeviceSuccess(db);
            }

            @Override
            public void onSuccess(ArrayList<DeviceInfoBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceInfoBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same callback wiring as getFamilyDeviceInfo, but calls getDeviceInfoByCode on the helper;
     * both report through infoFace.getDeviceSuccess, so switching between them needs no change in
     * the view.
     */
    public void getDeviceInfoByCode(String deviceCode) {
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceInfoByCode(deviceCode, new HttpBack<DeviceInfoBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(DeviceInfoBean db) {
                dismissProgressDialog();
                infoFace.getDeviceSuccess(db);
            }

            @Override
            public void onSuccess(ArrayList<DeviceInfoBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceInfoBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceBindUserData; msg is the string the server returned on success.
     */
    public interface BindFace extends Face {
        /**
         * 绑定成功
         *
         * @param msg
         */
        void deviceBindSuccess(String msg);
    }

    /**
     * Binds the device card to a user within a home. The HttpBack is typed on String, so, unlike
     * the bean-typed callbacks above, there is no separate single-item overload to override here.
     */
    public void putDeviceBindUserData(String cardCode, String userId, String homeId) {
        // Opens the submit dialog from PresenterBase; it is paired with the dismissProgressDialog
        // call at the head of every callback below.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceBindUserData(cardCode, userId, homeId, new HttpBack<String>() {
            // With the type argument String, this one method matches both the plain string
            // overload and the single-item overload, so either way the result reaches bindFace.
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                bindFace.deviceBindSuccess(result);
            }

            // List overloads only close the dialog; a result delivered as a list never reaches
            // bindFace.
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceUnBindUserData with the server's success string.
     */
    public interface UnBindFace extends Face {
        /**
         * 解绑成功
         *
         * @param msg
         */
        void deviceUnBindSuccess(String msg);
    }

    /**
     * Unbinds by device id alone; the wiring matches putDeviceBindUserData, with unBindFace as the
     * only receiver of a success.
     */
    public void putDeviceUnBindUserData(String deviceId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceUnBindUserData(deviceId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                unBindFace.deviceUnBindSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceApplyData, carrying the success string.
     */
    public interface ApplyFace extends Face {
        /**
         * 提交成功
         *
         * @param msg
         */
        void deviceApplySuccess(String msg);
    }

    /**
     * Sends a device id with a free-text reason; reason is passed through untouched, so any
     * trimming or empty check has to happen in the caller.
     */
    public void putDeviceApplyData(String deviceId, String reason) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceApplyData(deviceId, reason, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                applyFace.deviceApplySuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for getDeviceUserByFid, receiving the user list.
     */
    public interface UserListFace extends Face {
        /**
         * 获取成功
         *
         * @param datas
         */
        void getUserSuccess(List<DeviceUserBean> datas);
    }

    /**
     * Goes through the health network helper rather than the home one and opens no dialog first.
     * Only the plain list overload forwards; a paged response is dropped after the dialog closes.
     */
    public void getDeviceUserByFid(String fid) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getDeviceUserByFid(fid, new HttpBack<DeviceUserBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(DeviceUserBean db) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceUserBean> datas) {
                dismissProgressDialog();
                userListFace.getUserSuccess(datas);
            }

            @Override
            public void onSuccess(ArrayList<DeviceUserBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putAddDeviceUserData with the server's success string.
     */
    public interface AddUserFace extends Face {
        /**
         * 添加成功
         *
         * @param msg
         */
        void addUserSuccess(String msg);
    }

    /**
     * Adds a user, given a name and phone, to the device; nothing is validated here, so an empty
     * phone goes to the network helper as is.
     */
    public void putAddDeviceUserData(String deviceId, String name, String phone) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddDeviceUserData(deviceId, name, phone, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                addUserFace.addUserSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for getDeviceUserInfo with a single user bean.
     */
    public interface UserInfoFace extends Face {
        /**
         * 获取用户信息成功
         *
         * @param user
         */
        void getUserInfoSuccess(DeviceUserBean user);
    }

    /**
     * Fetches one user through the health helper. The single-bean overload is declared first here,
     * but declaration order does not affect which override runs; only that overload forwards to
     * userInfoFace.
     */
    public void getDeviceUserInfo(String userId) {
        // One of only two fetch methods that open the progress dialog before sending; the other is
        // getDeviceDqwzData.
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getDeviceUserInfo(userId, new HttpBack<DeviceUserBean>() {
            @Override
            public void onSuccess(DeviceUserBean db) {
                dismissProgressDialog();
                userInfoFace.getUserInfoSuccess(db);
            }

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceUserBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceUserBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putCallDeviceData with the success string.
     */
    public interface CallFace extends Face {
        /**
         * 呼叫成功
         *
         * @param msg
         */
        void callDeviceSuccess(String msg);
    }

    /**
     * Sends a device id and a phone number to the home helper; success goes to callFace, failure
     * shows the toast, and an error closes the dialog silently.
     */
    public void putCallDeviceData(String deviceId, String phone) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putCallDeviceData(deviceId, phone, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                callFace.callDeviceSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceDqwzData; it carries just the server's string, and a DeviceDqwzBean
     * arrives only through getDeviceDqwzData and GetDqwzFace.
     */
    public interface PutDqwzFace extends Face {
        /**
         * 请求定位成功
         *
         * @param msg
         */
        void putDeviceDqwzSuccess(String msg);
    }

    /**
     * Takes only a device id and reports through putDqwzFace; a view that needs both this request
     * and the bean from getDeviceDqwzData must implement PutDqwzFace and GetDqwzFace.
     */
    public void putDeviceDqwzData(String deviceId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceDqwzData(deviceId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                putDqwzFace.putDeviceDqwzSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceCzsbData with the success string.
     */
    public interface CzsbFace extends Face {
        /**
         * 提交成功
         *
         * @param msg
         */
        void putDeviceCzsbSuccess(String msg);
    }

    /**
     * Same shape as putDeviceDqwzData: device id in, submit dialog up, success string to czsbFace.
     */
    public void putDeviceCzsbData(String deviceId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceCzsbData(deviceId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                czsbFace.putDeviceCzsbSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for getDeviceDqwzData; the parameter is named msg but holds the DeviceDqwzBean.
     */
    public interface GetDqwzFace extends Face {
        /**
         * 获取成功
         *
         * @param msg
         */
        void getDeviceDqwzSuccess(DeviceDqwzBean msg);
    }

    /**
     * Opens the progress dialog, not the submit dialog used by the put methods; only the
     * single-bean overload forwards to getDqwzFace.
     */
    public void getDeviceDqwzData(String deviceId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceDqwzData(deviceId, new HttpBack<DeviceDqwzBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(DeviceDqwzBean db) {
                dismissProgressDialog();
                getDqwzFace.getDeviceDqwzSuccess(db);
            }

            @Override
            public void onSuccess(ArrayList<DeviceDqwzBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceDqwzBean> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putChangeDevicePhoneData with the success string.
     */
    public interface PhoneFace extends Face {
        /**
         * 切换成功
         *
         * @param msg
         */
        void changeDevicePhoneSuccess(String msg);
    }

    /**
     * Sends the device id, the new phone and a code together in one request; on failure the server
     * message is shown and phoneFace is not called.
     */
    public void putChangeDevicePhoneData(String deviceId, String phone, String code) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putChangeDevicePhoneData(deviceId, phone, code, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                phoneFace.changeDevicePhoneSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putChangeDeviceLocateData with the success string.
     */
    public interface LocateFace extends Face {
        /**
         * 切换成功
         *
         * @param msg
         */
        void changeDeviceLocateSuccess(String msg);
    }

    /**
     * Passes locate as a string to the home helper; success reaches locateFace only.
     */
    public void putChangeDeviceLocateData(String deviceId, String locate) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putChangeDeviceLocateData(deviceId, locate, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                locateFace.changeDeviceLocateSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Callback for putDeviceChangeBindData with the success string.
     */
    public interface ChangeBindFace extends Face {
        /**
         * 申请成功
         *
         * @param msg
         */
        void deviceChangeBindSuccess(String msg);
    }

    /**
     * usreId is passed on as the second argument to putDeviceChangeBindData on the home helper;
     * success goes to changeBindFace, and as in every other put method here, failure toasts and
     * error stays silent.
     */
    public void putDeviceChangeBindData(String deviceId, String usreId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeviceChangeBindData(deviceId, usreId, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                changeBindFace.deviceChangeBindSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int code, String msg) {
                dismissProgressDialog();
            }
        });
    }
}
