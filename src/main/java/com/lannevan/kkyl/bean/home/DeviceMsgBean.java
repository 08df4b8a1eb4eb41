/*
 * Plain holder of one reminder: when it fires (date, time, frequency), what it says, and its
 * state, with getters and setters only. It is Serializable, so it can be passed whole between
 * screens.
 */
package com.lannevan.kkyl.bean.home;

import java.io.Serializable;

/**
 * Reminder message of a device: type 1 is text, type 2 voice (message then holds the sound file).
 */
public class DeviceMsgBean implements Serializable {

    private int id;           //消息id
    /**
     * The type is text, so telling the two kinds apart compares strings, for example
     * "2".equals(type) for voice.
     */
    private String type;      //类型
    private String date;      //日期
    private String time;      //时间
    private String frequency; //频率
    private String message;   //内容
    /**
     * The status is free text, and this class fixes no set of values for it.
     */
    private String status;    //状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
