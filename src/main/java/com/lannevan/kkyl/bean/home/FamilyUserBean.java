/*
 * Plain holder of one family member or invitee: names, phone, picture, role, join details and
 * three int flags. It only stores values, so reading the flags as admin, emergency contact or
 * pending invite is left to the caller. Being Serializable, it can travel whole in an Intent
 * extra. No serialVersionUID is declared, so any field change alters the derived one.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

/**
 * Member of a family; a pending invite is shown as one with inviteUser set.
 */
public class FamilyUserBean implements Serializable {

    private int id;           //成员id
    /**
     * Three name fields sit side by side, and the class picks none of them as the display name.
     */
    private String name;      //名称
    private String userName;  //昵称
    private String remarkName; //备注名
    private String phone;     //手机号
    private String photoUrl;  //头像
    private String roleName;  //角色
    private String joinTypeCn; //加入方式
    private String joinDate;  //加入时间
    /**
     * The flags are primitive ints, so a missing value reads 0. For inviteUser, 0 is the joined
     * value; for adminUser and urgentUser, 0 is not the 1 their comments give for yes.
     */
    private int inviteUser;   //是否邀请中，0为已加入
    /**
     * inviteId is an int but inviteUserId is a String, so the two ids are compared and passed in
     * different forms.
     */
    private int inviteId;     //邀请id
    private String inviteUserId; //邀请人id
    private int adminUser;    //是否管理员，1为是
    private int urgentUser;   //是否紧急联系人，1为是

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getJoinTypeCn() {
        return joinTypeCn;
    }

    public void setJoinTypeCn(String joinTypeCn) {
        this.joinTypeCn = joinTypeCn;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public int getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(int inviteUser) {
        this.inviteUser = inviteUser;
    }

    public int getInviteId() {
        return inviteId;
    }

    public void setInviteId(int inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public int getAdminUser() {
        return adminUser;
    }

    public void setAdminUser(int adminUser) {
        this.adminUser = adminUser;
    }

    public int getUrgentUser() {
        return urgentUser;
    }

    public void setUrgentUser(int urgentUser) {
        this.urgentUser = urgentUser;
    }
}
