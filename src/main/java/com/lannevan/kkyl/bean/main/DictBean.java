package com.lannevan.kkyl.bean.main;

/**
 * Dictionary entry; number, unit, time and select are filled in by the screen that lists it.
 */
public class DictBean {

    /**
     * Only name and code describe the entry. The other fields start as null or false until the
     * listing screen fills them.
     */
    private String name;      //名称
    private String code;      //编码
    /**
     * Number and time are text, so parse them before any arithmetic or ordering.
     */
    private String number;    //数量
    private String unit;      //单位
    private String time;      //时间
    private boolean select;   //是否选中

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
