package com.lannevan.kkyl.bean.home;

import java.util.List;

/**
 * One page of the family album, grouped by date.
 */
public class AlbumDataBean {

    private List<AlbumMainBean> data; //相册分组

    public List<AlbumMainBean> getData() {
        return data;
    }

    public void setData(List<AlbumMainBean> data) {
        this.data = data;
    }
}
