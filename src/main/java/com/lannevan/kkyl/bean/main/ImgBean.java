/*
 * Holds an image path, an image type and a selection flag, and can be passed between Android
 * components through a Parcel using the CREATOR below.
 */
package com.lannevan.kkyl.bean.main;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class ImgBean implements Parcelable {

    private int imgType;    //图片类型
    private String img;      //图片路径
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts unselected.
     */
    private boolean isSelecte=false;     //是否选择

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    //与图片类型或图片路径相等时视为相等
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // Delegates to the argument's own equals with the boxed imgType, then with img, so with
        // imgType 2, equals(Integer.valueOf(2)) returns true, as does a String equal to img.
        if (obj.equals(imgType)) {
            return true;
        } else {
            if (obj.equals(img)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public ImgBean() {
    }

    /**
     * Reads imgType then img, matching the order in writeToParcel; changing one order without the
     * other misreads the parcel.
     */
    protected ImgBean(Parcel in) {
        imgType = in.readInt();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imgType);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel in) {
            return new ImgBean(in);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };
}
