/*
 * Plain holder of one bound member's profile: each field has a getter and setter and no other
 * logic. Being Serializable, the whole object can go into an Intent extra or a Bundle. No
 * serialVersionUID is declared, so Java derives one from the class shape, and adding or removing a
 * field changes it.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;

/**
 * Elderly member a device is bound to.
 */
public class DeviceUserBean implements Serializable {

    /**
     * Both ids are primitive ints and read 0 until set; familyId is an int here, while
     * DeviceInfoBean keeps it as a String.
     */
    private int id;           //成员id
    private int familyId;     //家庭组id
    private String name;      //名称
    private String remarkName; //备注名
    private String sex;       //性别
    private String realName;  //真实姓名
    private String idcard;    //身份证号
    private String sparePhone; //备用电话
    private String address;   //地址
    /**
     * The province, city and county are three separate strings, and nothing in this class joins
     * them into one address line.
     */
    private String province;  //省
    private String city;      //市
    private String county;    //区县

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSparePhone() {
        return sparePhone;
    }

    public void setSparePhone(String sparePhone) {
        this.sparePhone = sparePhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
