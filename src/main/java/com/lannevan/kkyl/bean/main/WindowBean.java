/*
 * Describes one pop-up advert: the picture to show, a title, the tap target given by jumpType and
 * jumpPosition, and a device id and a member id. Every field is a String, ids included, so ids are
 * compared as text.
 */
package com.lannevan.kkyl.bean.main;

/**
 * Pop-up advert: its picture and where a tap leads (jumpType 1 in-app by jumpPosition, 2 web
 * link).
 */
public class WindowBean {

    private String photoUrl;  //图片
    /**
     * Only the values 1 and 2 are described for this field. Compare it as text, since it is a
     * String.
     */
    private String jumpType;  //跳转类型
    private String jumpPosition; //跳转位置
    /**
     * The device and member ids are held as strings, unparsed, next to the jump target.
     */
    private String touchEquipmentId; //设备id
    private String touchMemberId; //成员id
    private String title;     //标题

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpPosition() {
        return jumpPosition;
    }

    public void setJumpPosition(String jumpPosition) {
        this.jumpPosition = jumpPosition;
    }

    public String getTouchEquipmentId() {
        return touchEquipmentId;
    }

    public void setTouchEquipmentId(String touchEquipmentId) {
        this.touchEquipmentId = touchEquipmentId;
    }

    public String getTouchMemberId() {
        return touchMemberId;
    }

    public void setTouchMemberId(String touchMemberId) {
        this.touchMemberId = touchMemberId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
