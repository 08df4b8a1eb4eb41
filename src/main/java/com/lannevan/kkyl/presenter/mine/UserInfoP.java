/*
 * Presenter that sends the user-profile requests of the mine screens through the mine network
 * helper of NetworkUtils and reports results back to a view callback. The constructor receives one
 * Face and keeps a typed reference for every Face sub-interface that object implements, so one
 * screen can implement several of them. Each request method builds an anonymous HttpBack whose
 * branches all call dismissProgressDialog. onFailure also passes the server message to makeText,
 * and only the single-value onSuccess forwards the result to the matching sub-interface; onError
 * passes nothing to the view.
 */
package com.lannevan.kkyl.presenter.mine;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.main.UserInfoBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class UserInfoP extends PresenterBase {
    private final Face face;

    /**
     * aty is handed to setActivity here, before any request can run.
     */
    public UserInfoP(Face face, Activity aty) {
        this.face = face;
        setActivity(aty);
        // Each instanceof test is independent, so an object implementing both NameFace and IcoFace
        // fills both fields. A field whose interface is not implemented stays null, so a request
        // should only be issued for a face that implements the matching sub-interface.
        if (face instanceof InfoFace) infoFace = (InfoFace) face;
        if (face instanceof QuiteFace) quiteFace = (QuiteFace) face;
        if (face instanceof PerfectFace) perfectFace = (PerfectFace) face;
        if (face instanceof LogoutFace) logoutFace = (LogoutFace) face;
        if (face instanceof NameFace) nameFace = (NameFace) face;
        if (face instanceof IcoFace) icoFace = (IcoFace) face;
        if (face instanceof SexFace) sexFace = (SexFace) face;
        if (face instanceof AuthenFace) authenFace = (AuthenFace) face;
        if (face instanceof PhoneFace) phoneFace = (PhoneFace) face;
        if (face instanceof AreaFace) areaFace = (AreaFace) face;
    }

    //获取用户信息
    private InfoFace infoFace;

    /**
     * Callback for getUserInfoData; it receives the parsed UserInfoBean rather than a String like
     * the other callbacks.
     */
    public interface InfoFace extends Face {
        void getUserInfoSuccess(UserInfoBean info);
    }

    /**
     * isProgress lets a silent refresh skip showProgressDialog, but the callbacks call
     * dismissProgressDialog either way: getUserInfoData(false) still dismisses on every outcome.
     */
    public void getUserInfoData(boolean isProgress) {
        if (isProgress) showProgressDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().getUserInfoData(new HttpBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                dismissProgressDialog();
                // Only this overload hands data to the view; the list and String overloads below
                // just dismiss.
                infoFace.getUserInfoSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<UserInfoBean> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<UserInfoBean> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                // The server's errmsg is passed to makeText; onError below only dismisses, so that
                // path leaves the screen without any message.
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //完善信息
    private PerfectFace perfectFace;

    /**
     * Callback for putPerfectInfoData, given the String the server returns.
     */
    public interface PerfectFace extends Face {
        void perfectInfoSuccess(String msg);
    }

    /**
     * Opens showSubmitDialog rather than showProgressDialog, and every branch calls
     * dismissProgressDialog first. The three arguments are forwarded in the same order to the
     * network call.
     */
    public void putPerfectInfoData(String headImg, String departmentId, String className) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putPerfectInfoData(headImg, departmentId, className, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The raw String result goes straight to the view without parsing.
                perfectFace.perfectInfoSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //用户退群
    private QuiteFace quiteFace;

    /**
     * Callback for putUserQuiteData, given the server String after success.
     */
    public interface QuiteFace extends Face {
        void userQuiteSuccess(String msg);
    }

    /**
     * groupId is passed unchanged to the network helper. Like putPerfectInfoData, this opens
     * showSubmitDialog before sending.
     */
    public void putUserQuiteData(String groupId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putUserQuiteData(groupId, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                quiteFace.userQuiteSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                // Failure text comes from the server and is shown as is.
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //退出登录
    private LogoutFace logoutFace;

    /**
     * Callback for putUserLogoutData, given the server String after success.
     */
    public interface LogoutFace extends Face {
        void userLogoutSuccess(String msg);
    }

    /**
     * Takes no arguments; it sends the logout request with only the callback and opens
     * showSubmitDialog first.
     */
    public void putUserLogoutData() {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putUserLogoutData(new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                logoutFace.userLogoutSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //修改昵称
    private NameFace nameFace;

    /**
     * Callback for putChangeNameData, given the server String after success.
     */
    public interface NameFace extends Face {
        void changeNameSuccess(String msg);
    }

    /**
     * Unlike the three requests above, this and the later change requests open no dialog before
     * sending, yet each branch still calls dismissProgressDialog.
     */
    public void putChangeNameData(String nickName) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putChangeNameData(nickName, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                nameFace.changeNameSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //修改头像
    private IcoFace icoFace;

    /**
     * Callback for putChangeIcoData, given the server String after success.
     */
    public interface IcoFace extends Face {
        void changeIcoSuccess(String msg);
    }

    /**
     * icoPath is passed unchanged to the network helper; the String returned on success goes to
     * icoFace.
     */
    public void putChangeIcoData(String icoPath) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putChangeIcoData(icoPath, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                icoFace.changeIcoSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //修改性别
    private SexFace sexFace;

    /**
     * Callback for putChangeSexData, given the server String after success.
     */
    public interface SexFace extends Face {
        void changeSexSuccess(String msg);
    }

    /**
     * sex is sent as a String exactly as given; no value is checked here.
     */
    public void putChangeSexData(String sex) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putChangeSexData(sex, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                sexFace.changeSexSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //更改身份验证
    private AuthenFace authenFace;

    /**
     * Callback for putAuthenData, given the server String after success.
     */
    public interface AuthenFace extends Face {
        void putAuthenSuccess(String msg);
    }

    /**
     * The image value and the reason are forwarded in that order.
     */
    public void putAuthenData(String appurlImg, String reason) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putAuthenData(appurlImg, reason, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                authenFace.putAuthenSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //修改手机号
    private PhoneFace phoneFace;

    /**
     * Callback for putChangePhoneData, given the server String after success.
     */
    public interface PhoneFace extends Face {
        void changePhoneSuccess(String msg);
    }

    /**
     * The number and the verification code are both sent in one request; no format check happens
     * here.
     */
    public void putChangePhoneData(String phoneNum, String vCode) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putChangePhoneData(phoneNum, vCode, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                phoneFace.changePhoneSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    //修改常驻地区
    private AreaFace areaFace;

    /**
     * Callback for putChangeAreaData, given the server String after success.
     */
    public interface AreaFace extends Face {
        void changeAreaSuccess(String msg);
    }

    /**
     * Province and city ids are forwarded in that order as Strings.
     */
    public void putChangeAreaData(String provinceId, String cityId) {
        NetworkUtils.getNetworkUtils().getMineNetworkUtils().putChangeAreaData(provinceId, cityId, new HttpBack<String>() {
            @Override
            public void onSuccess(ArrayList<String> datas) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> datas, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                areaFace.changeAreaSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                dismissProgressDialog();
                makeText(errmsg);
            }

            @Override
            public void onError(int errno, String errmsg) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Marker base type with no methods; the constructor checks which of the sub-interfaces above
     * the passed object implements.
     */
    public interface Face {

    }
}
