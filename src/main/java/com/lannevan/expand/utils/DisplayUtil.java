package com.lannevan.expand.utils;

import com.lannevan.expand.Expand;

/**
 * Reads dimension resources through the context held by Expand.
 */
public class DisplayUtil {

    //尺寸资源转为像素值
    public static int getDimenUtils(int dimenResId) {
        // Needs Expand.init first. Rounds to whole pixels; a non-zero size gives at least 1.
        return Expand.getInstance().getContext().getResources().getDimensionPixelSize(dimenResId);
    }
}
