/*
 * Pairs one date label with the photos filed under it; both fields stay null until set.
 */
package com.lannevan.kkyl.bean.home;

import java.util.List;

/**
 * Album photos of one date.
 */
public class AlbumMainBean {

    private String time;      //日期
    private List<AlbumItemBean> photos; //照片

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<AlbumItemBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<AlbumItemBean> photos) {
        this.photos = photos;
    }
}
