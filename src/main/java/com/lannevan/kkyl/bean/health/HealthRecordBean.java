/*
 * Wraps the page's readings in a single list field, which stays null until set.
 */
package com.lannevan.kkyl.bean.health;

import java.util.List;

/**
 * One page of health readings.
 */
public class HealthRecordBean {

    private List<RecordItemBean> data; //记录

    public List<RecordItemBean> getData() {
        return data;
    }

    public void setData(List<RecordItemBean> data) {
        this.data = data;
    }
}
