/*
 * Plain holder of one measurement with every value kept as text, so the same class carries both
 * single readings and two-part pressure readings.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;

/**
 * One health reading; blood pressure uses highPressure/lowPressure, the others value.
 */
public class RecordItemBean implements Serializable {

    /**
     * The numbers are strings, so a chart or comparison has to parse them first, for example "120"
     * to 120.
     */
    private String value;     //数值
    private String createDate; //测量时间
    private String highPressure; //高压
    private String lowPressure; //低压
    /**
     * Text like the other fields; this class fixes no set of allowed values for it.
     */
    private String sugarType; //血糖类型

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(String highPressure) {
        this.highPressure = highPressure;
    }

    public String getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(String lowPressure) {
        this.lowPressure = lowPressure;
    }

    public String getSugarType() {
        return sugarType;
    }

    public void setSugarType(String sugarType) {
        this.sugarType = sugarType;
    }
}
