/*
 * Describes one family group: its id and admin id, two name strings, device and member counts, a
 * no-data flag and a service end date, all stored and returned as given.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

public class FamilyListBean implements Serializable {

    private int id;               //家庭组id
    private String name;         //家庭名称
    private int adminUserId;      //管理员
    private String familyName;    //家庭组名称
    /**
     * Counts are primitive ints and read as 0 until set, which cannot be told apart from a real
     * count of zero.
     */
    private int equipmentNum;     //设备数
    private int memberNum;        //成员数
    /**
     * Exposed through getNodata and setNodata, so accessor-based property lookup sees the name
     * nodata while the field itself is isNodata; it defaults to false.
     */
    private boolean isNodata;     //是否无数据
    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String serviceEndDate;//终保日期

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public boolean getNodata() {
        return isNodata;
    }

    public void setNodata(boolean nodata) {
        isNodata = nodata;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public int getEquipmentNum() {
        return equipmentNum;
    }

    public void setEquipmentNum(int equipmentNum) {
        this.equipmentNum = equipmentNum;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
