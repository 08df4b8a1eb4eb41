/*
 * Pairs a list of FamilyUserBean entries with a list of InviteUserBean entries so both arrive in
 * one Serializable object; either list stays null until its setter is called.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;
import java.util.List;

public class FamilyAllUserBean implements Serializable {

    private List<FamilyUserBean> familyUser;
    private List<InviteUserBean> inviteUser;

    public List<FamilyUserBean> getFamilyUser() {
        return familyUser;
    }

    public void setFamilyUser(List<FamilyUserBean> familyUser) {
        this.familyUser = familyUser;
    }

    public List<InviteUserBean> getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(List<InviteUserBean> inviteUser) {
        this.inviteUser = inviteUser;
    }
}
