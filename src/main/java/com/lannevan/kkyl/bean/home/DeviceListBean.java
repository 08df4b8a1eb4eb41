/*
 * Lighter list-row form of a device: its identity, the member it is bound to, where it is
 * installed, its picture and its battery, with getters and setters only. It is Serializable, so
 * one row can be passed whole in an Intent extra.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

/**
 * Device in the family device list.
 */
public class DeviceListBean implements Serializable {

    /**
     * A primitive int, so an unset id reads 0.
     */
    private int id;           //设备id
    private String imei;      //IMEI
    private String productType; //产品类型
    private String memberName; //成员名称
    private String productName; //产品名称
    /**
     * This field is called position here but installPosition in DeviceInfoBean, so code that
     * copies one into the other has to map the two names.
     */
    private String position;  //安装位置
    private String remarkName; //备注名
    private String photoUrl;  //图片
    /**
     * The battery level is text, so it needs a parse before any numeric comparison.
     */
    private String electric;  //电量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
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
}
