/*
 * Carries one pending invitation: its own id, the invitee's name and phone, and the invited user's
 * id. It implements Serializable so an instance can be written out and passed as a whole.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

/**
 * Invitation still waiting to be accepted.
 */
public class InviteUserBean implements Serializable {

    /**
     * This is the invitation's id. userId is a separate number for the invited account, and both
     * read as 0 when unset.
     */
    private int id;           //邀请id
    private String name;      //名称
    private String phone;     //手机号
    private int userId;       //被邀请用户id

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
