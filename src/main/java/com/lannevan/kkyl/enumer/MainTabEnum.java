/*
 * Lists the main screen's tabs, each tying together a tag, a radio button id, a title and a screen
 * class.
 */
package com.lannevan.kkyl.enumer;

import android.widget.RadioButton;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MineUI;

public enum MainTabEnum {
    TAB1("tab1", R.id.rb_main_health, "健康", HealthUI.class),
    TAB2("tab2", R.id.rb_main_home, "家", HomeUI.class),
    TAB4("tab4", R.id.rb_main_mine, "我的", MineUI.class);
    private int id;
    private String tag;
    private String title;
    private Class<?> clazz;
    /**
     * Holds a view reference stored on the constant itself, so it is shared by all code using that
     * tab and keeps whichever RadioButton was set last.
     */
    private RadioButton radioButton;

    /**
     * Takes its arguments in tag-then-id order, unlike the order of the field declarations.
     */
    private MainTabEnum(String tag, int id, String title, Class<?> clazz){
        this.tag=tag;
        this.id=id;
        this.title=title;
        this.clazz=clazz;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButton(RadioButton rb) {
        radioButton = rb;
    }
}
