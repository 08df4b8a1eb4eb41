package com.lannevan.kkyl.bean.main;

/**
 * Area (province, city or county) from the area dictionary.
 */
public class AreaDataBean {

    /**
     * The code is text; compare it as text, not as a number.
     */
    private String id;        //地区编码
    private String name;      //地区名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
