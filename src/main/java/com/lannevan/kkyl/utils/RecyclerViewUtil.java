package com.lannevan.kkyl.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that grows to full content height, for lists placed inside another scrolling
 * parent.
 */
public class RecyclerViewUtil extends RecyclerView {

    public RecyclerViewUtil(Context context) {
        super(context);
    }

    public RecyclerViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewUtil(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits; hence
     * MAX_VALUE >> 2. Every item then gets a view at once.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // measure with a near-unbounded height so every item is laid out
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
