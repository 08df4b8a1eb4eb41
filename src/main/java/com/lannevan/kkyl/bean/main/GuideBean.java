/*
 * Holds one image entry with a jump target: image id and path plus a jump id, jump type and jump
 * path, each returned exactly as set.
 */
package com.lannevan.kkyl.bean.main;

import java.io.Serializable;

public class GuideBean implements Serializable {

    private int id;               //图片id
    private int jumpid;           //跳转id
    /**
     * An int code with no meaning defined here; ints default to 0 until set, so an unset type
     * reads as 0.
     */
    private int jumptype;         //跳转类型
    private String imgurl;         //图片路径
    private String jumpurl;       //跳转路径

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJumpid() {
        return jumpid;
    }

    public void setJumpid(int jumpid) {
        this.jumpid = jumpid;
    }

    public int getJumptype() {
        return jumptype;
    }

    public void setJumptype(int jumptype) {
        this.jumptype = jumptype;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getJumpurl() {
        return jumpurl;
    }

    public void setJumpurl(String jumpurl) {
        this.jumpurl = jumpurl;
    }
}
