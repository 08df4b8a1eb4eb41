/*
 * Carries the three strings that are returned together for entering a call room: the user
 * signature, the application id and a key. Nothing here checks or derives any of them.
 */
package com.lannevan.kkyl.bean.home;

/**
 * Credentials for entering a call room.
 */
public class UserSignBean {

    private String userSig;   //签名
    private String appId;     //应用id
    private String secertKey; //密钥

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecertKey() {
        return secertKey;
    }

    public void setSecertKey(String secertKey) {
        this.secertKey = secertKey;
    }
}
