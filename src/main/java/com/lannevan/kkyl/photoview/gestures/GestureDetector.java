package com.lannevan.kkyl.photoview.gestures;

import android.view.MotionEvent;

/**
 *
 * 定义了手势检测的基类
 */
public interface GestureDetector {

    /**
     * 定义释放或者获取手势监听器
     * @param listener listener to fire events from
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * Reports whether a scale gesture is currently being tracked.
     */
    boolean isScaling();

    /**
     * Returns true when the event was consumed, as with Android touch handlers.
     */
    boolean onTouchEvent(MotionEvent event);
}
