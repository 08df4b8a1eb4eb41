/*
 * Sends the requests to list, view, add, edit and delete medicines for a health-record screen. The
 * constructor narrows one view object to each callback interface it implements and stores those
 * references. Each request method calls the health network helper, and its HttpBack passes the
 * relevant result to the matching reference. The list and detail reads deliver MedicineBean data,
 * while add, edit and delete use HttpBack<String> and pass the server's string result on. Every
 * callback closes the dialog, and onFailure also shows the message through makeText.
 */
package com.lannevan.kkyl.presenter.health;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.health.MedicineBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:健康档案-服药
 */
public class MedicineP extends PresenterBase {
    /**
     * Kept alongside the five narrowed fields below, each of which points at this same object or
     * stays null.
     */
    private final Face face;
    private ListFace listFace;
    private InfoFace infoFace;
    private AddFace addFace;
    private EditFace editFace;
    private DeleteFace deleteFace;

    public MedicineP(Face face, Activity activity) {
        super();
        this.face = face;
        setActivity(activity);
        // Each check is separate, so a view that implements both ListFace and DeleteFace gets both
        // fields set; a request whose interface the view does not implement would find its field
        // null when the callback fires.
        if (face instanceof ListFace) {
            this.listFace = (ListFace) face;
        }
        if (face instanceof InfoFace) {
            this.infoFace = (InfoFace) face;
        }
        if (face instanceof AddFace) {
            this.addFace = (AddFace) face;
        }
        if (face instanceof EditFace) {
            this.editFace = (EditFace) face;
        }
        if (face instanceof DeleteFace) {
            this.deleteFace = (DeleteFace) face;
        }
    }

    public interface Face {
    }

    // 药品列表数据
    public interface ListFace extends Face {
        void getMedicineListSuccess(List<MedicineBean> data);
    }

    /**
     * No dialog is opened here; the list arrives through the list overload of onSuccess, which is
     * the only overload that passes data to listFace.
     */
    public void getUserMedicineList(String userId) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getUserMedicineList(userId, new HttpBack<MedicineBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MedicineBean result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<MedicineBean> result) {
                dismissProgressDialog();
                listFace.getMedicineListSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<MedicineBean> result, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                makeText(strMsg);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dismissProgressDialog();
            }
        });
    }

    // 药品详情数据
    public interface InfoFace extends Face {
        void getMedicineInfoSuccess(MedicineBean data);
    }

    /**
     * Opens the progress dialog first; the single-MedicineBean overload is the one that passes the
     * detail to infoFace.
     */
    public void getMedicineInfoData(String medId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getMedicineInfoData(medId, new HttpBack<MedicineBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(MedicineBean result) {
                dismissProgressDialog();
                infoFace.getMedicineInfoSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<MedicineBean> result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<MedicineBean> result, int total) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                makeText(strMsg);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dismissProgressDialog();
            }
        });
    }

    // 添加药品
    public interface AddFace extends Face {
        void addMedicineSuccess(String msg);
    }

    /**
     * Every value is passed as a string, so the count and frequency are not parsed or checked
     * here. showSubmitDialog opens before the request, and every callback calls
     * dismissProgressDialog.
     */
    public void putAddMedicineData(String userId, String medName, String medCount,
                                   String medUnit, String medFqc) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().putAddMedicineData(userId,
                medName, medCount, medUnit, medFqc, new HttpBack<String>() {
                    // With String as the type argument, onSuccess(String) serves as both the raw
                    // overload and the typed one, so it alone carries the result to the view.
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        addFace.addMedicineSuccess(result);
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result, int total) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        dismissProgressDialog();
                        makeText(strMsg);
                    }

                    // An error closes the dialog without any message, unlike onFailure above.
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        dismissProgressDialog();
                    }
                });
    }

    // 编辑药品
    public interface EditFace extends Face {
        void editMedicineSuccess(String msg);
    }

    /**
     * The edit request takes the add fields plus medId and isDisplay; the argument order must
     * match the network helper, with medId first and userId last.
     */
    public void putEditMedicineData(String medId, String medName, String medCount, String medUnit,
                                    String medFqc, String isDisplay, String userId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().putEditMedicineData(medId,
                medName, medCount, medUnit, medFqc, isDisplay, userId, new HttpBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        editFace.editMedicineSuccess(result);
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result, int total) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        dismissProgressDialog();
                        makeText(strMsg);
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        dismissProgressDialog();
                    }
                });
    }

    // 删除药品
    public interface DeleteFace extends Face {
        void deleteMedicineSuccess(String msg);
    }

    /**
     * Deletes by a single id string, and the server's reply is passed to deleteFace unchanged.
     */
    public void putDeleteMedicineData(String id) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().putDeleteMedicineData(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                deleteFace.deleteMedicineSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<String> result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> result, int total) {
                dismissProgressDialog();
            }

            // A failure never calls the view back, so deleteFace only hears about success.
            @Override
            public void onFailure(int errorNo, String strMsg) {
                dismissProgressDialog();
                makeText(strMsg);
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                dismissProgressDialog();
            }
        });
    }

}
