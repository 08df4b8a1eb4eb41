package com.lannevan.expand.utils;

import com.lannevan.expand.m;

/**
 * Reads dimension resources through the context held by m.
 */
public class DisplayUtil {

    //尺寸资源转为像素值
    public static int getDimenUtils(int dimenResId) {
        return m.getInstance().getContext().getResources().getDimensionPixelSize(dimenResId);
    }
}
