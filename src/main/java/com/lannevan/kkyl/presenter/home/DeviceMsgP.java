/*
 * Presenter for the device reminder screens: listing reminders, changing a reminder address, and
 * adding, editing and deleting reminders. As in the album presenter, the constructor casts the one
 * face into a field for each role interface it implements. Each request then reports success
 * through the field for its role, so a role must be implemented before its request is called.
 * Failures are only shown with makeText; no role interface has an error callback. String
 * parameters, such as isEdit, go to NetworkUtils unchanged.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.DeviceMsgBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的耗材
 */
public class DeviceMsgP extends PresenterBase {

    /**
     * The view as passed in. The five role fields below are casts of it and stay null for roles it
     * does not implement.
     */
    private final Face face;
    private UpdateFace updateFace;
    private ListFace listFace;
    private AddFace addFace;
    private EditFace editFace;
    private DeleteFace deleteFace;

    /**
     * The instanceof checks are independent, so one view may hold several roles, such as ListFace
     * and DeleteFace together.
     */
    public DeviceMsgP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
        if (face instanceof UpdateFace) {
            updateFace = (UpdateFace) face;
        }
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof AddFace) {
            addFace = (AddFace) face;
        }
        if (face instanceof EditFace) {
            editFace = (EditFace) face;
        }
        if (face instanceof DeleteFace) {
            deleteFace = (DeleteFace) face;
        }
    }

    /**
     * 耗材提醒列表
     */
    public void getDeviceMsgList(String userId) {
        showProgressDialog();
        // Only the plain ArrayList success forwards data, to listFace. A single bean, string or
        // paged reply only closes the dialog.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getDeviceMsgList(userId, new HttpBack<DeviceMsgBean>() {
            @Override
            public void onSuccess(DeviceMsgBean deviceMsgBean) {
                dismissProgressDialog();
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceMsgBean> arrayList) {
                dismissProgressDialog();
                listFace.getDeviceMsgSuccess(arrayList);
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceMsgBean> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            // The failure ends at makeText, so the list view gets no error callback and keeps
            // whatever it last showed.
            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }
        });
    }

    /**
     * 提醒地址更改
     */
    public void putUpdateDeviceMsgData(String deviceId, String address) {
        // No dialog is opened before this request. The callbacks call dismissProgressDialog
        // regardless.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putUpdateDeviceMsgData(deviceId, address, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                // Passes the reply string unchanged. Needs a face implementing UpdateFace,
                // otherwise updateFace is null here.
                updateFace.putMsgUpdateSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 新增设备提醒
     */
    public void putAddDeviceMsgData(String wearId, String wearName, String wearBrand, String wearModel, String wearAddr, String isEdit) {
        showSubmitDialog();
        // Sends the six values in the order given. The server reply string is all that comes back
        // to addFace.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddDeviceMsgData(wearId, wearName, wearBrand, wearModel, wearAddr, isEdit, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                addFace.addDeviceMsgSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 编辑设备提醒
     */
    public void putEditDeviceMsgData(String remindId, String wearId, String wearName, String wearBrand, String wearModel, String wearAddr, String isEdit) {
        showSubmitDialog();
        // Takes the same fields as the add request plus remindId first, which picks the reminder
        // to change.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putEditDeviceMsgData(remindId, wearId, wearName, wearBrand, wearModel, wearAddr, isEdit, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                editFace.editDeviceMsgSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 删除设备提醒
     */
    public void putDeleteDeviceMsgData(String remindId, String wearId) {
        showSubmitDialog();
        // remindId and wearId are both sent. Only the reply string returns to the view, not a
        // position, so the view must work out what to remove.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeleteDeviceMsgData(remindId, wearId, new HttpBack<String>() {
            @Override
            public void onSuccess(String s) {
                dismissProgressDialog();
                deleteFace.deleteDeviceMsgSuccess(s);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int totalPage) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                dismissProgressDialog();
                makeText(error);
            }

            @Override
            public void onError(int code, String decError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Marker type with no methods. The constructor accepts any Face and checks it against each
     * role below.
     */
    public interface Face {
    }

    /**
     * Each role below has one success method and no error method, matching the callbacks above,
     * where failures stop at makeText.
     */
    public interface UpdateFace extends Face {
        void putMsgUpdateSuccess(String data);
    }

    public interface ListFace extends Face {
        void getDeviceMsgSuccess(List<DeviceMsgBean> data);
    }

    public interface AddFace extends Face {
        void addDeviceMsgSuccess(String data);
    }

    public interface EditFace extends Face {
        void editDeviceMsgSuccess(String data);
    }

    public interface DeleteFace extends Face {
        void deleteDeviceMsgSuccess(String data);
    }
}
