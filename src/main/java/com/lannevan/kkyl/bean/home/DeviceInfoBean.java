/*
 * Gathers one device's identity (id, IMEI, product), its binding (member, family, bind time), its
 * state (activation, last online time, battery), and its switches and phone numbers in one object.
 * Each field has only a getter and setter, so nothing here validates or links values. As a
 * Serializable object it can travel whole in an Intent extra. No serialVersionUID is declared, so
 * Java derives one from the fields, and any field change alters it.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

/**
 * Device details and settings.
 */
public class DeviceInfoBean implements Serializable {

    /**
     * id and memberId are primitive ints and read 0 when never set, while familyId is a String,
     * unlike the int familyId of DeviceUserBean.
     */
    private int id;           //设备id
    private int memberId;     //绑定成员id
    private String familyId;  //家庭组id
    /**
     * Kept as text, which preserves any leading zeros that a numeric type would drop.
     */
    private String imei;      //IMEI
    /**
     * The status and all the times below are plain strings; no date format is parsed or checked
     * here.
     */
    private String activateStatus; //激活状态
    private String activateDate; //激活时间
    private String bindTime;  //绑定时间
    private String lastOnlineDate; //最后在线时间
    private String localPhone; //本机号码
    private String installPosition; //安装位置
    private String memberName; //成员名称
    private String remarkName; //备注名
    private String familyName; //家庭组名称
    private String productName; //产品名称
    private String productType; //产品类型
    private String photoUrl;  //图片
    /**
     * The battery level is text, so a gauge has to parse it first, for example "80" to 80.
     */
    private String electric;  //电量
    /**
     * The three switches are strings rather than booleans, so a check compares text, and a null
     * value matches no expected value.
     */
    private String openDisturb; //免打扰
    private String openRescue; //紧急救援
    private String openYm;    //一键呼叫
    /**
     * Both numbers are kept as text, which preserves any leading 0 or + sign.
     */
    private String customTel; //自定义号码
    private String oneTouchCall; //一键呼叫号码

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getActivateDate() {
        return activateDate;
    }

    public void setActivateDate(String activateDate) {
        this.activateDate = activateDate;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(String lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public String getLocalPhone() {
        return localPhone;
    }

    public void setLocalPhone(String localPhone) {
        this.localPhone = localPhone;
    }

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getOpenDisturb() {
        return openDisturb;
    }

    public void setOpenDisturb(String openDisturb) {
        this.openDisturb = openDisturb;
    }

    public String getOpenRescue() {
        return openRescue;
    }

    public void setOpenRescue(String openRescue) {
        this.openRescue = openRescue;
    }

    public String getOpenYm() {
        return openYm;
    }

    public void setOpenYm(String openYm) {
        this.openYm = openYm;
    }

    public String getCustomTel() {
        return customTel;
    }

    public void setCustomTel(String customTel) {
        this.customTel = customTel;
    }

    public String getOneTouchCall() {
        return oneTouchCall;
    }

    /**
     * Setters only store the given value; no other field of the object is updated with it.
     */
    public void setOneTouchCall(String oneTouchCall) {
        this.oneTouchCall = oneTouchCall;
    }
}
