/*
 * Holds a device's do-not-disturb period: the setting's int id, an on/off state, and start and end
 * times. The state and times are Strings with no format or ordering imposed here.
 */
package com.lannevan.kkyl.bean.mine;

/**
 * Do-not-disturb period of a device.
 */
public class QuietSetBean {

    private int id;           //设置id
    /**
     * Kept as text rather than a boolean, so readers compare its value as a string.
     */
    private String state;     //开关
    private String startDate; //开始时间
    private String endDate;   //结束时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
