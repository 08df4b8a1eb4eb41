/*
 * Sends and cancels family invitations for a view, in the same pattern as the family presenter.
 * The constructor keeps a typed reference to whichever of the two callback interfaces the view
 * implements. Each request opens the submit dialog, calls the home network helper and closes the
 * dialog in every callback. Only the plain-string success forwards to the view; a failure also
 * shows the server message.
 */
package com.lannevan.kkyl.presenter.home;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

//邀请
public class InviteP extends PresenterBase {

    /**
     * Final, unlike the typed fields below, which stay null when the view lacks their interface.
     */
    private final Face face;

    /**
     * Only the constructor assigns these; calling a request whose interface the view lacks ends in
     * a NullPointerException when its success callback fires.
     */
    private AddFace addFace;
    private CancelFace cancelFace;

    public interface Face {

    }

    public InviteP(Face face, Activity activtiy) {
        this.face = face;
        this.setActivity(activtiy);
        if (face instanceof AddFace) {
            addFace = (AddFace) face;
        }
        if (face instanceof CancelFace) {
            cancelFace = (CancelFace) face;
        }
    }

    public interface AddFace extends Face {
        void addInviteSuccess(String string);
    }

    /**
     * 邀请成员
     *
     * @param familyId 家庭id
     * @param userId   被邀请人id
     * @param theory   理论关系
     */
    public void putAddInviteUserData(String familyId, String userId, String theory) {
        showSubmitDialog();
        // familyId, userId and theory are passed through in that order, with no checks in this
        // presenter.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putAddInviteUserData(familyId, userId, theory, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                addFace.addInviteSuccess(string);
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

    public interface CancelFace extends Face {
        void cancelInviteSuccess(String string);
    }

    /**
     * 取消邀请
     *
     * @param id id
     */
    public void putCancelInviteUserData(String id) {
        showSubmitDialog();
        // The single id is passed straight through and is not checked here.
        NetworkUtils.getNetworkUtils().getHomeNetworkUtils().putCancelInviteUserData(id, new HttpBack<String>() {
            @Override
            public void onSuccess(String string) {
                dismissProgressDialog();
                cancelFace.cancelInviteSuccess(string);
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> arrayList, int count) {
                dismissProgressDialog();
            }

            // Failure shows the server message, while onError below only closes the dialog.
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
