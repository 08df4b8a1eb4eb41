/*
 * Carries the signed-in user's profile together with the session: the numeric id, the login token,
 * avatar address, nickname, phone, sex, province and city names, real-name status, real name and
 * ID number. Every field is a plain value with a getter and setter. id is an int (0 when unset)
 * and each other field is a String (null when unset).
 */
package com.lannevan.kkyl.bean.main;

/**
 * Signed-in user: nickname (userName) and real name (name) are separate.
 */
public class UserInfoBean {

    private String photoUrl;  //头像
    private String userName;  //昵称
    private String phone;     //手机号
    private String sex;       //性别
    private String provinceCn; //省
    private String cityCn;    //市
    /**
     * Kept as a String status, not a boolean, so checks have to compare its text.
     */
    private String realAuth;  //实名认证状态
    private String name;      //真实姓名
    private String idcard;    //身份证号
    private int id;           //用户id
    /**
     * The login credential sits next to the profile fields, so anything that copies or stores this
     * object carries the token with it.
     */
    private String token;     //登录凭证

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvinceCn() {
        return provinceCn;
    }

    public void setProvinceCn(String provinceCn) {
        this.provinceCn = provinceCn;
    }

    public String getCityCn() {
        return cityCn;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public String getRealAuth() {
        return realAuth;
    }

    public void setRealAuth(String realAuth) {
        this.realAuth = realAuth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
