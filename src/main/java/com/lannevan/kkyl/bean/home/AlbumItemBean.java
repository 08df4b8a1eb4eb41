/*
 * Carries one photo's id, address and like flag between screens. writeToParcel flattens the three
 * fields, and CREATOR rebuilds them through the Parcel constructor.
 */
package com.lannevan.kkyl.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the family album, passed between the album screens as a Parcelable.
 */
public class AlbumItemBean implements Parcelable {

    private int id;              //照片id
    private String url;          //照片路径
    /**
     * A check compares text, as in "true".equals(likeState), and in that form a null value counts
     * as not liked.
     */
    private String likeState;    //是否已点赞，"true"为已点赞

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLikeState() {
        return likeState;
    }

    public void setLikeState(String likeState) {
        this.likeState = likeState;
    }

    public AlbumItemBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AlbumItemBean(Parcel in) {
        id = in.readInt();
        url = in.readString();
        likeState = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, string, string. A new field must be written here and read in the
        // constructor at the same place, or every later read shifts.
        dest.writeInt(id);
        dest.writeString(url);
        dest.writeString(likeState);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that name.
     */
    public static final Creator<AlbumItemBean> CREATOR = new Creator<AlbumItemBean>() {
        @Override
        public AlbumItemBean createFromParcel(Parcel in) {
            return new AlbumItemBean(in);
        }

        @Override
        public AlbumItemBean[] newArray(int size) {
            return new AlbumItemBean[size];
        }
    };
}
