/*
 * Wraps a list of RecordItemBean entries so the whole record set travels as one Serializable
 * object; the list stays null until set.
 */
package com.lannevan.kkyl.bean.health;

import java.io.Serializable;
import java.util.List;

public class BsTrackBean implements Serializable{

    private List<RecordItemBean> recordDatas;

    public List<RecordItemBean> getRecordDatas() {
        return recordDatas;
    }

    public void setRecordDatas(List<RecordItemBean> recordDatas) {
        this.recordDatas = recordDatas;
    }
}
