package com.lannevan.kkyl.bean.home;

/**
 * Notice settings of a device: six switches, "1" on, anything else off. Each field's name is the
 * type DeviceNoticeSetUI sends to change it.
 */
public class NoticeSetBean {

    /**
     * Compare each switch with "1", so null, empty and "0" all read as off. Renaming a field also
     * changes the type name DeviceNoticeSetUI sends for it.
     */
    private String rcgb;   //日常播报
    private String ztyctx; //状态异常提醒
    private String ddltx;  //低电量提醒
    private String jtcy;   //家庭成员
    private String tqzx;   //天气资讯
    private String yytx;   //用药提醒

    public String getRcgb() {
        return rcgb;
    }

    public void setRcgb(String rcgb) {
        this.rcgb = rcgb;
    }

    public String getZtyctx() {
        return ztyctx;
    }

    public void setZtyctx(String ztyctx) {
        this.ztyctx = ztyctx;
    }

    public String getDdltx() {
        return ddltx;
    }

    public void setDdltx(String ddltx) {
        this.ddltx = ddltx;
    }

    public String getJtcy() {
        return jtcy;
    }

    public void setJtcy(String jtcy) {
        this.jtcy = jtcy;
    }

    public String getTqzx() {
        return tqzx;
    }

    public void setTqzx(String tqzx) {
        this.tqzx = tqzx;
    }

    public String getYytx() {
        return yytx;
    }

    public void setYytx(String yytx) {
        this.yytx = yytx;
    }
}
