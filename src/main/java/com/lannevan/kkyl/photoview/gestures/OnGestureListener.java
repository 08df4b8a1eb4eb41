/*
 * Callback contract that receives drag deltas, fling start points and velocities, and scale
 * factors with their focus points.
 */
package com.lannevan.kkyl.photoview.gestures;

/**
 * 手势监听基类
 *
 */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
