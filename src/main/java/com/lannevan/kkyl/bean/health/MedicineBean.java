/*
 * Keeps one plan's fields and its reminder entries in one object; nothing here checks or computes
 * any value.
 */
package com.lannevan.kkyl.bean.health;

import java.util.List;

/**
 * Medicine plan of a member with its reminder times.
 */
public class MedicineBean {

    /**
     * id names the plan and memberId the member it belongs to; both are primitive ints and read 0
     * when never set.
     */
    private int id;           //用药id
    private int memberId;     //成员id
    private String drug;      //药品名称
    private String take;      //服用方式
    private String unit;      //用药单位
    /**
     * The switch is text rather than a boolean, so a check compares strings.
     */
    private String status;    //提醒开关
    /**
     * Null until set, so code that walks the reminders has to handle a missing list.
     */
    private List<MedicineItemBean> childs; //提醒时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDrug() {
        return drug;
    }

    public void setDrug(String drug) {
        this.drug = drug;
    }

    public String getTake() {
        return take;
    }

    public void setTake(String take) {
        this.take = take;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<MedicineItemBean> getChilds() {
        return childs;
    }

    public void setChilds(List<MedicineItemBean> childs) {
        this.childs = childs;
    }
}
