/*
 * Holds a device's one-touch call setting as two independent parts: onetouch, which names the
 * chosen member by user id, and dataList, which lists the members that can be picked. Nothing in
 * the bean links the two, so whoever sets selected on an item has to match it against onetouch.
 * Both fields start null until filled, and every int inside reads as 0 when never set.
 */
package com.lannevan.kkyl.bean.home;

import java.util.List;

/**
 * One-touch call setting of a device: who is called (onetouch) and the members to choose from.
 */
public class YjhjszListBean {

    /**
     * Null until filled, so a device with no one-touch setting has to be handled before
     * getFamilyUserId is called.
     */
    private OnetouchBean onetouch; //当前设置
    private List<ItemBean> dataList; //可选成员

    public OnetouchBean getOnetouch() {
        return onetouch;
    }

    public void setOnetouch(OnetouchBean onetouch) {
        this.onetouch = onetouch;
    }

    public List<ItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ItemBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * The member the one-touch call goes to.
     */
    public static class OnetouchBean {

        /**
         * An int, so an absent value reads as 0 and cannot be told apart from an id of 0.
         */
        private int familyUserId; //成员用户id

        public int getFamilyUserId() {
            return familyUserId;
        }

        public void setFamilyUserId(int familyUserId) {
            this.familyUserId = familyUserId;
        }
    }

    /**
     * Member that can be chosen; selected is set by the screen.
     */
    public static class ItemBean {

        /**
         * userId and inviteId are separate ints that both default to 0, so an item may carry one
         * without the other.
         */
        private int userId;   //用户id
        private int inviteId; //邀请id
        /**
         * Kept as text, with no values defined or checked here.
         */
        private String touchType; //呼叫类型
        /**
         * A plain field, false by default, that nothing here derives from the other fields. Its
         * getter is named getSelected, not isSelected.
         */
        private boolean selected; //是否选中
        /**
         * userName and remarkName are both kept, and this class never lets one stand in for the
         * other.
         */
        private String userName; //昵称
        private String remarkName; //备注名
        private String phone; //手机号
        private String photoUrl; //头像
        private String roleName; //角色

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getInviteId() {
            return inviteId;
        }

        public void setInviteId(int inviteId) {
            this.inviteId = inviteId;
        }

        public String getTouchType() {
            return touchType;
        }

        public void setTouchType(String touchType) {
            this.touchType = touchType;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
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
    }
}
