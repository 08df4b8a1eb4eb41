/*
 * Carries one medication reminder: an int remindId plus medication date, remind date, value and
 * unit strings, each stored and returned as given with no parsing or checks.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;

/**
 * 用药提醒
 */
public class MedicineItemBean implements Serializable {

    /**
     * Primitive int, so it reads as 0 until set rather than null.
     */
    private int remindId;
    private String medicationDate;
    private String remindDate;
    private String value;
    /**
     * Kept apart from value, so the amount and its unit are set and read separately.
     */
    private String unit;

    public int getRemindId() {
        return remindId;
    }

    public void setRemindId(int remindId) {
        this.remindId = remindId;
    }

    public String getMedicationDate() {
        return medicationDate;
    }

    public void setMedicationDate(String medicationDate) {
        this.medicationDate = medicationDate;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
