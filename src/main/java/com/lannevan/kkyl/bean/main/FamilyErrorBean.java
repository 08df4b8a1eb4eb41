package com.lannevan.kkyl.bean.main;

/**
 * EventBus event passed along the album screens when the family data can no longer be loaded; type
 * says which screen reacts next (3 album detail, 2 album, 1 home reloads the families).
 */
public class FamilyErrorBean {

    /**
     * The default 0 of an unset int matches none of the three steps.
     */
    private int type;         //类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
