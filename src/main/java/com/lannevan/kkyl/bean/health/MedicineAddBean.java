/*
 * Holds one medicine entry's medication date, remind date and value as plain strings, each stored
 * and returned unchanged.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;

public class MedicineAddBean  implements Serializable {

    private String medicationDate;
    private String remindDate;
    /**
     * Public, so callers can read or set it directly as well as through its getter and setter.
     */
    public String value;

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
}
