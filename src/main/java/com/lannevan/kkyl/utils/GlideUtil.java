package com.lannevan.kkyl.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images with Glide, cropped to the view.
 */
public class GlideUtil {
    private static GlideUtil instance;

    /**
     * Made lazily, one per process; it keeps no state of its own.
     */
    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    /**
     * Centre-cropped, with the placeholder shown while loading and on failure.
     */
    public void loadImageCrop(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with(context) ties the request to that context's lifecycle, so it is dropped when
        // an activity is destroyed.
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public void loadImageCrop(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * Cropped to a circle, with the placeholder shown while loading and on failure.
     */
    public void loadCircleCrop(Context context, String url, ImageView imageView, int placeholder) {
        // Placeholder and error images are shown as given, not cut to a circle; only the loaded
        // image is transformed.
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
