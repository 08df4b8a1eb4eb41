/*
 * Fetches health-record data for a screen and hands the results back through callback interfaces.
 * The constructor takes one view object and keeps a typed reference to it for each sub-interface
 * of Face that it implements. Each request method calls the health helper from NetworkUtils, and
 * its HttpBack passes the one expected result shape to the matching reference. Every callback
 * closes the progress dialog, and a failure also shows the server message through makeText.
 */
package com.lannevan.kkyl.presenter.health;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.health.DeviceYdgjBean;
import com.lannevan.kkyl.bean.health.HealthRecordBean;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.bean.health.UserHealthBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：健康档案P
 */
public class HealthP extends PresenterBase {
    /**
     * The view given at construction; the four typed fields below all refer to this same object,
     * narrowed to whichever sub-interfaces it implements.
     */
    private final Face face;
    /**
     * Stays null unless the view implements UserFace, and getUserHealthData calls it directly, so
     * only call that method with such a view; the three fields below follow the same rule for
     * their own request methods.
     */
    private UserFace userFace;
    private RecordFace recordFace;
    private YdgjFace ydgjFace;
    private TopFace topFace;

    public HealthP(Face face, Activity activity) {
        super();
        this.face = face;
        setActivity(activity);
        // The checks are separate ifs, not else-if, so a view that implements several interfaces
        // gets every matching field set.
        if (face instanceof UserFace) {
            this.userFace = (UserFace) face;
        }
        if (face instanceof RecordFace) {
            this.recordFace = (RecordFace) face;
        }
        if (face instanceof YdgjFace) {
            this.ydgjFace = (YdgjFace) face;
        }
        if (face instanceof TopFace) {
            this.topFace = (TopFace) face;
        }
    }

    /**
     * Marker type with no methods; it only lets one constructor accept any of the sub-interfaces.
     */
    public interface Face {
    }

    // 健康首页数据
    public interface UserFace extends Face {
        void getHealthMainSuccess(UserHealthBean healthBean);
    }

    /**
     * Opens the progress dialog before the request; every callback below closes it, whichever path
     * the response takes.
     */
    public void getUserHealthData(String userId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getUserHealthData(userId, new HttpBack<UserHealthBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            // Only this single-object overload passes data to the view; the string and list
            // overloads just close the dialog.
            @Override
            public void onSuccess(UserHealthBean result) {
                dismissProgressDialog();
                userFace.getHealthMainSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<UserHealthBean> result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UserHealthBean> result, int total) {
                dismissProgressDialog();
            }

            // A failure shows strMsg to the user, while onError below only closes the dialog and
            // shows nothing.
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

    // 按类型记录数据
    public interface RecordFace extends Face {
        void setHealthRecordSuccess(HealthRecordBean healthRecordBean);
        void addHealthRecordSuccess(HealthRecordBean healthRecordBean);
    }

    /**
     * type and pageSize go to the request as strings, so type 1 and pageSize 10 become "1" and
     * "10". This method opens no dialog itself, yet its callbacks still call
     * dismissProgressDialog.
     */
    public void getHealthRecordByType(String userId, String jkzl, int type, int pageSize) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getHealthRecordByType(
                userId, jkzl, type + "", pageSize + "", new HttpBack<HealthRecordBean>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(HealthRecordBean result) {
                        dismissProgressDialog();
                        // The same type value picks the callback: 1 goes to
                        // setHealthRecordSuccess, and any other value, such as 2, goes to
                        // addHealthRecordSuccess. Java lets the callback read type because the
                        // parameter is effectively final.
                        if (1 == type) {
                            recordFace.setHealthRecordSuccess(result);
                        } else {
                            recordFace.addHealthRecordSuccess(result);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<HealthRecordBean> result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(ArrayList<HealthRecordBean> result, int total) {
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

    // 首页最近记录数据
    public interface TopFace extends Face {
        void getTopHealthRecordSuccess(List<RecordItemBean> result);
    }

    public void getTopHealthRecord(String userId, String jkzl) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils()
                .getTopHealthRecord(userId, jkzl, new HttpBack<RecordItemBean>() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(RecordItemBean result) {
                        dismissProgressDialog();
                    }

                    // This endpoint's data arrives as a list, so the list overload forwards it,
                    // not the single-object one; the view receives the ArrayList typed as List.
                    @Override
                    public void onSuccess(ArrayList<RecordItemBean> result) {
                        dismissProgressDialog();
                        topFace.getTopHealthRecordSuccess(result);
                    }

                    @Override
                    public void onSuccess(ArrayList<RecordItemBean> result, int total) {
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

    public interface YdgjFace extends Face {
        void getYdgjSuccess(DeviceYdgjBean result);
    }

    /**
     * deviceSn comes before userId here, in the same order as the network helper's parameters.
     */
    public void getDeviceYdgjData(String deviceSn, String userId) {
        NetworkUtils.getNetworkUtils().getHealthNetworkUtils().getDeviceYdgjData(deviceSn, userId, new HttpBack<DeviceYdgjBean>() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
            }

            // Passes the parsed DeviceYdgjBean to ydgjFace; the other success overloads discard
            // their input.
            @Override
            public void onSuccess(DeviceYdgjBean result) {
                dismissProgressDialog();
                ydgjFace.getYdgjSuccess(result);
            }

            @Override
            public void onSuccess(ArrayList<DeviceYdgjBean> result) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<DeviceYdgjBean> result, int total) {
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
}
