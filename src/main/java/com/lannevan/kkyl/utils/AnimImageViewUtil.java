package com.lannevan.kkyl.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that plays a frame animation through a set of image resources, e.g. the voice icon
 * while a message plays.
 */
public class AnimImageViewUtil extends ImageView {
    private static final long FRAME_TIME = 300;
    private int[] images;
    private int index = 0;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Shows images[index], then advances with wrap-around and posts itself again every
            // FRAME_TIME ms. With 3 images the order is 0, 1, 2, 0, ...
            setImageResource(images[index]);
            index = (index + 1) % images.length;
            postDelayed(this, FRAME_TIME);
        }
    };

    public AnimImageViewUtil(Context context) {
        super(context);
    }

    public AnimImageViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimImageViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImages(int[] images) {
        this.images = images;
    }

    public void startAnim() {
        // A pending frame is removed first, so a second start does not run two loops at double
        // speed.
        removeCallbacks(nextFrame);
        // A null or empty array stops any running loop and starts none.
        if (images == null || images.length == 0) return;
        index = 0;
        post(nextFrame);
    }

    /**
     * Stops at the frame shown; the caller sets the final image.
     */
    public void stopAnim() {
        removeCallbacks(nextFrame);
    }
}
