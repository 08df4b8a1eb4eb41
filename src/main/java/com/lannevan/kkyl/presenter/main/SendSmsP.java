/*
 * Requests a text or voice verification code for a phone number and passes the server's reply to
 * the view. Each request opens a progress dialog first, and every callback closes it. Only the
 * single-String success callback forwards data, through the CodeFace or VoiceFace reference that
 * the constructor picked out of the view. Failures pass the server message to makeText, while
 * errors only close the dialog.
 */
package com.lannevan.kkyl.presenter.main;

import android.app.Activity;

import com.lannevan.kkyl.base.PresenterBase;
import com.lannevan.kkyl.enumer.SmsEnum;
import com.lannevan.kkyl.network.HttpBack;
import com.lannevan.kkyl.network.NetworkUtils;

import java.util.ArrayList;

/**
 * Code and voice requests share the view and the dialog handling, but each reports success through
 * its own sub-interface.
 */
public class SendSmsP extends PresenterBase {
    protected Face face;
    private CodeFace codeFace;
    private VoiceFace voiceFace;

    public SendSmsP(Face face, Activity activity) {
        this.face = face;
        setActivity(activity);
        // Both checks run, so a view that implements both sub-interfaces fills both fields with
        // the same object. CodeFace and VoiceFace declare the same sendSmsSuccess(String)
        // signature, so one method then receives both code and voice results and cannot tell them
        // apart.
        if (face instanceof CodeFace) codeFace = (CodeFace) face;
        if (face instanceof VoiceFace) voiceFace = (VoiceFace) face;
    }

    /**
     * 获取验证码
     */
    public void sendCodeSms(String phone, SmsEnum smsType) {
        showProgressDialog();
        // The phone number and SmsEnum go to the network layer unchanged. The success path calls
        // codeFace, so this method needs a view that implements CodeFace.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().sendCodeSms(phone, smsType, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                codeFace.sendSmsSuccess(data);
            }

            // List-shaped successes close the dialog without reaching the view.
            @Override
            public void onSuccess(ArrayList<String> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> data, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statues, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            // An error closes the dialog without showing the message, unlike onFailure.
            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取语音验证码
     */
    public void sendVoiceSms(String phone, SmsEnum smsType) {
        showProgressDialog();
        // Same flow as sendCodeSms, but success goes to voiceFace, so the view must implement
        // VoiceFace.
        NetworkUtils.getNetworkUtils().getMainNetworkUtils().sendVoiceSms(phone, smsType, new HttpBack<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                voiceFace.sendSmsSuccess(data);
            }

            @Override
            public void onSuccess(ArrayList<String> data) {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(ArrayList<String> data, int count) {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(int statues, String message) {
                dismissProgressDialog();
                makeText(message);
            }

            @Override
            public void onError(int statues, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Empty marker type that the constructor narrows to CodeFace or VoiceFace.
     */
    public interface Face {
    }

    public interface CodeFace extends Face {
        void sendSmsSuccess(String result);
    }

    public interface VoiceFace extends Face {
        void sendSmsSuccess(String result);
    }
}
