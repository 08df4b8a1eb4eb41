/*
 * Sends the family-member requests (list members, change member info, change a member's remark,
 * delete a member) through the home network helper and reports each result back to the screen
 * through a callback object. The constructor looks at the one Face it receives and keeps a typed
 * reference for each sub-interface that object implements, so one screen can use several of these
 * requests. Each request starts a network call whose HttpBack callbacks all close the progress
 * dialog. Only the success overload that matches the request's response type passes data on, and
 * onFailure also shows the server message.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.FamilyAllUserBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

public class MemberP extends PresenterBase{

    /**
     * Kept as passed in; the typed fields below point to this same object, narrowed to the
     * sub-interfaces it implements.
     */
    protected Face face;

    /**
     * Has no methods of its own; the sub-interfaces at the end of the class add the success
     * callbacks, and the constructor chooses where results go by which ones the object implements.
     */
    public interface Face {
    }

    /**
     * Each field stays null unless the face passed in implements that interface. A request method
     * should only be called when its matching interface is implemented, otherwise its success
     * callback throws NullPointerException.
     */
    private AllListFace allListFace;
    private ChangeFace changeFace;
    private RemarkFace remarkFace;
    private DeleteFace deleteFace;

    /**
     * The checks are separate ifs, not else-ifs. A view that implements both AllListFace and
     * DeleteFace, for example, gets both fields set. The Activity is handed to PresenterBase
     * before any request can show a dialog.
     */
    public MemberP(Face face, Activity activity) {
        this.face = face;
        this.setActivity(activity);
        if (face instanceof AllListFace) {
            allListFace = (AllListFace) face;
        }
        if (face instanceof ChangeFace) {
            changeFace = (ChangeFace) face;
        }
        if (face instanceof RemarkFace) {
            remarkFace = (RemarkFace) face;
        }
        if (face instanceof DeleteFace) {
            deleteFace = (DeleteFace) face;
        }
    }

    //获取家庭所有成员
    public void getFamilyAllMember(String familyId,boolean isShow) {
        // Passing false for isShow skips the progress dialog, for example on a quiet reload. The
        // callbacks below call dismissProgressDialog either way.
        if(isShow) {
            showProgressDialog();
        }
        // The callback is typed FamilyAllUserBean, so only the single-bean onSuccess carries data.
        // The String and list overloads just close the dialog and drop what they receive.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyAllMember(familyId, new HttpBack<FamilyAllUserBean>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(FamilyAllUserBean responseBean) {
                dismissProgressDialog();
                // Requires the face to implement AllListFace; otherwise allListFace is null here.
                allListFace.getAllUserSuccess(responseBean);
            }

            @Override
            public void onSuccess(ArrayList<FamilyAllUserBean> responseBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FamilyAllUserBean> responseBean, int requestCode) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                // A failure shows the server's message through makeText, while onError below only
                // closes the dialog and shows nothing.
                dismissProgressDialog();
                makeText(msg);
            }

            @Override
            public void onError(int requestCode, String msg) {
                dismissProgressDialog();
            }
        });
    }

    public void putChangeMemberInfoData(String memberId,String memberName, String phone, String classSet) {
        // Uses the submit dialog instead of the progress dialog; all four values go to the server
        // as given, with no checks here.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putChangeMemberInfoData(memberId, memberName, phone, classSet, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // The raw String response is passed on unchanged; the ChangeFace implementation
                // decides how to read it.
                changeFace.changeMemberInfoSuccess(response);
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

    public void putChangeMemberRemarkData(String memberId,String remark) {
        // Follows the same flow as putChangeMemberInfoData but sends only memberId and remark, and
        // reports through RemarkFace.
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putChangeMemberRemarkData(memberId, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                remarkFace.changeMemberRemarkSuccess(response);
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

    public void putDeleteMemberData(String memberId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeleteMemberData(memberId, new HttpBack<String>() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                // deleteFace receives only the server's String response, so the view must refresh
                // its own member list after a delete.
                deleteFace.deleteMemberSuccess(response);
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
     * Each sub-interface extends Face, so an object implementing it can be passed straight to the
     * constructor.
     */
    public interface AllListFace extends Face {
        void getAllUserSuccess(FamilyAllUserBean responseBean);
    }

    public interface ChangeFace extends Face {
        void changeMemberInfoSuccess(String response);
    }

    public interface RemarkFace extends Face {
        void changeMemberRemarkSuccess(String response);
    }

    public interface DeleteFace extends Face {
        void deleteMemberSuccess(String response);
    }

}
