/*
 * Drives the family-circle screens: each public method sends one request through the home network
 * helper and reports the result back to the view that created this presenter. The constructor
 * checks the view once and keeps a typed reference for each callback interface the view
 * implements, so one view can handle several operations with one presenter. Each request passes an
 * anonymous HttpBack whose success, failure and error branches all close the progress dialog. A
 * failure also shows the server message, and exactly one success overload per request forwards
 * data to the view.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/*
    家庭圈
 */
public class FamilyP extends PresenterBase {

    /**
     * Protected, so code in this package or in subclasses can reach the raw view; the request
     * methods here call back only through the typed fields below.
     */
    protected Face face;
    /**
     * Each of these twelve fields is either the same object as face, cast to one callback
     * interface, or null when the view does not implement that interface; only the constructor
     * assigns them, so a null field stays null for the presenter's lifetime.
     */
    private ListFace listFace;
    private InfoFace infoFace;
    private AddFace addFace;
    private DeleteFace deleteFace;
    private QuiteFace quiteFace;
    private TransferFace transferFace;
    private UrgentFace urgentFace;
    private RemoveFace removeFace;
    private NameFace nameFace;
    private UserInfoFace userInfoFace;
    private InviteUserFace inviteUserFace;
    private UserRemarkFace userRemarkFace;

    /**
     * Empty root of every callback interface, so the constructor accepts any view and works out
     * what it can receive by instanceof checks.
     */
    public interface Face {

    }


    /**
     * Precondition: call only the request methods whose callback interface the view implements.
     * For example, a view implementing ListFace and DeleteFace gets listFace and deleteFace set
     * and the other ten fields left null; calling putAddFamilyData on it would reach
     * addFace.addFamilySuccess on null when the request succeeds and throw a NullPointerException
     * inside the callback.
     */
    public FamilyP(Face face, Activity activtiy) {
        this.face = face;
        this.setActivity(activtiy);
        // These are independent ifs, not else-ifs, so a view implementing several interfaces gets
        // every matching field filled with the same object.
        if (face instanceof ListFace) {
            listFace = (ListFace) face;
        }
        if (face instanceof InfoFace) {
            infoFace = (InfoFace) face;
        }
        if (face instanceof AddFace) {
            addFace = (AddFace) face;
        }
        if (face instanceof DeleteFace) {
            deleteFace = (DeleteFace) face;
        }
        if (face instanceof QuiteFace) {
            quiteFace = (QuiteFace) face;
        }
        if (face instanceof TransferFace) {
            transferFace = (TransferFace) face;
        }
        if (face instanceof UrgentFace) {
            urgentFace = (UrgentFace) face;
        }
        if (face instanceof RemoveFace) {
            removeFace = (RemoveFace) face;
        }
        if (face instanceof NameFace) {
            nameFace = (NameFace) face;
        }
        if (face instanceof UserInfoFace) {
            userInfoFace = (UserInfoFace) face;
        }
        if (face instanceof InviteUserFace) {
            inviteUserFace = (InviteUserFace) face;
        }
        if (face instanceof UserRemarkFace) {
            userRemarkFace = (UserRemarkFace) face;
        }

    }

    /**
     * Implemented by views that show the user's families; receives the list exactly as the network
     * layer delivers it.
     */
    public interface ListFace extends Face {
        void getFamilySuccess(List<FamilyListBean> list);
    }

    /**
     * 获取用户家庭列表
     */
    public void getFamilyList() {
        // Only the plain-list onSuccess forwards to the view; a response delivered through the
        // single-bean, counted-list or string overload just closes the dialog, and the view hears
        // nothing.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyList(new HttpBack<FamilyListBean>() {
            @Override
            public void onSuccess(FamilyListBean familyListBean) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FamilyListBean> arrayList) {
                dismissProgressDialog();
                // The ArrayList reference is passed straight through, so the view works on the
                // same list instance the callback received.
                listFace.getFamilySuccess(arrayList);
            }

            @Override
            public void onSuccess(ArrayList<FamilyListBean> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            // A failure closes the dialog and shows the server's message through makeText, while
            // onError below only closes it, so the user sees no text for an error; every request
            // in this class follows this split.
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by views that show one family's details, which arrive as the same bean type the
     * list uses.
     */
    public interface InfoFace extends Face {
        void getFamilyInfoSuccess(FamilyListBean bean);
    }

    /**
     * 获取用户家庭信息
     *
     * @param familyId 家庭id
     */
    public void getFamilyInfoDate(String familyId) {
        // Unlike the list call, success here is expected as a single FamilyListBean, so only the
        // single-bean overload forwards; list and string responses are dropped after closing the
        // dialog.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyInfoDate(familyId, new HttpBack<FamilyListBean>() {
            @Override
            public void onSuccess(FamilyListBean familyListBean) {
                dismissProgressDialog();
                infoFace.getFamilyInfoSuccess(familyListBean);
            }

            @Override
            public void onSuccess(ArrayList<FamilyListBean> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FamilyListBean> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Shared by both putAddFamilyData overloads, so a view handles a newly created family the same
     * way whichever overload it called.
     */
    public interface AddFace extends Face {
        void addFamilySuccess(String string);
    }

    /**
     * 添加家庭
     *
     * @param name 家庭名称
     */
    public void putAddFamilyData(String name) {
        // This overload sends only the name; latitude, longitude, province and city go out as
        // empty strings in the same argument positions the longer overload fills.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddFamilyData(name, "", "", "", "", new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                // The raw response string is forwarded unparsed; what it contains is left to the
                // view.
                addFace.addFamilySuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * 添加家庭
     *
     * @param name 家庭名称
     */
    public void putAddFamilyData(String name, String lat, String lng, String prov, String city) {
        // The submit dialog opens before the request so it covers the whole round trip; every
        // callback branch below closes it again.
        showSubmitDialog();
        // The location values are sent as the given strings, with no parsing, range check or null
        // check in this presenter.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddFamilyData(name, lat, lng, prov, city, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                addFace.addFamilySuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by views that delete a family; they receive the raw response string on success.
     */
    public interface DeleteFace extends Face {
        void deleteFamilySuccess(String string);
    }

    /**
     * 删除家庭
     *
     * @param familyId 家庭id
     */
    public void putDeleteFamilyData(String familyId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putDeleteFamilyData(familyId, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                // The view learns of the deletion only through this call; it gets no callback on
                // failure or error, so any refresh of its family list has to start from here.
                deleteFace.deleteFamilySuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Called with the raw response string once putQuiteFamilyData succeeds.
     */
    public interface QuiteFace extends Face {
        void quiteFamilySuccess(String string);
    }

    /**
     * 退出家庭
     *
     * @param familyId 家庭id
     */
    public void putQuiteFamilyData(String familyId) {
        showSubmitDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putQuiteFamilyData(familyId, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                quiteFace.quiteFamilySuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    public interface TransferFace extends Face {
        void adminTransferSuccess(String string);
    }

    /**
     * 转移管理员
     *
     * @param familyId 家庭id
     */
    public void putAdminTransferData(String familyId, String theoryId) {
        showSubmitDialog();
        // theoryId is passed through unchanged as the second argument; this presenter attaches no
        // meaning to it and does not check it.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAdminTransferData(familyId, theoryId, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                transferFace.adminTransferSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by views that pick an emergency contact; they receive the raw response string on
     * success.
     */
    public interface UrgentFace extends Face {
        void setUrgentUserSuccess(String string);
    }


    /**
     * 设置紧急联系人
     *
     * @param familyId 家庭id
     */
    public void putSetUrgentUserData(String familyId, String urgentUsrId) {
        showSubmitDialog();
        // urgentUsrId travels unchanged alongside familyId; nothing here checks that the user
        // belongs to the family or stores the result.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putSetUrgentUserData(familyId, urgentUsrId, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                urgentFace.setUrgentUserSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    public interface RemoveFace extends Face {
        void removeUserSuccess(String string);
    }

    /**
     * 请出家庭成员
     *
     * @param familyId 家庭id
     */
    public void putRemoveUserData(String familyId, String userId) {
        showSubmitDialog();
        // familyId and userId are forwarded as given, with no check that either is non-empty.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putRemoveUserData(familyId, userId, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                // On success the view is told through removeFace; updating any member list it
                // shows is left to that callback.
                removeFace.removeUserSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by views that rename a family; they receive the raw response string on success.
     */
    public interface NameFace extends Face {
        void familyNameChangeSuccess(String string);
    }

    /**
     * 编辑家庭信息
     *
     * @param familyId 家庭id
     */
    public void putChangeFamilyNameData(String familyId, String name) {
        showSubmitDialog();
        // Renaming reuses the general edit request: the new name fills the second argument and the
        // four remaining fields are sent as empty strings.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putEditFamilyData(familyId, name, "", "", "", "", new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                nameFace.familyNameChangeSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Implemented by views that show one member's details as a FamilyUserBean.
     */
    public interface UserInfoFace extends Face {
        void getUserInfoSuccess(FamilyUserBean bean);
    }

    /**
     * 获取家庭成员信息
     */
    public void getFamilyUserInfo(String familyId, String userId) {
        // Opens the progress dialog rather than the submit dialog used by the write requests
        // above; the callbacks close it with the same dismissProgressDialog used everywhere.
        showProgressDialog();
        // Only the single-bean onSuccess forwards; list or string responses close the dialog and
        // leave the view without data.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getFamilyUserInfo(familyId, userId, new HttpBack<FamilyUserBean>() {
            @Override
            public void onSuccess(FamilyUserBean bean) {
                dismissProgressDialog();
                userInfoFace.getUserInfoSuccess(bean);
            }

            @Override
            public void onSuccess(ArrayList<FamilyUserBean> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FamilyUserBean> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Receives the same FamilyUserBean type as UserInfoFace, but through its own method, so a view
     * implementing both can tell the two lookups apart.
     */
    public interface InviteUserFace extends Face {
        void getInviteUserSuccess(FamilyUserBean bean);
    }
    /**
     * 获取邀请人信息
     *
     * @param familyId 家庭id
     * @param userId   被邀请人id
     */
    public void getInviteUserInfo(String familyId, String userId) {
        showProgressDialog();
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().getInviteUserInfo(familyId, userId, new HttpBack<FamilyUserBean>() {
            @Override
            public void onSuccess(FamilyUserBean bean) {
                dismissProgressDialog();
                inviteUserFace.getInviteUserSuccess(bean);
            }

            @Override
            public void onSuccess(ArrayList<FamilyUserBean> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<FamilyUserBean> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    public interface UserRemarkFace extends Face {
        void changeUserRemarkSuccess(String string);
    }

    /**
     * 家庭成员更改备注
     *
     * @param userId 修改人id
     * @param remark 备注
     */
    public void changeFamilyUserRemark(String userId, String remark) {
        showProgressDialog();
        // No familyId is sent with this request; the remark is keyed only by userId.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().changeFamilyUserRemark(userId, remark, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                // The raw response string goes to the view unparsed; failure shows the server
                // message and an error only closes the dialog.
                userRemarkFace.changeUserRemarkSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int code, String message) {
                dismissProgressDialog();
            }
        });
    }
}
