package com.lannevan.kkyl.bean.mine;

/**
 * Help entry; isShow says whether its text is expanded.
 */
public class BzyfkDictBean {

    private String title;     //标题
    private String text;      //内容
    /**
     * This only tracks whether the text is shown; a new entry starts collapsed (false).
     */
    private boolean isShow;   //是否展开

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
