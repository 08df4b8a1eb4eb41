/*
 * Each public method picks a BitmapDisplayer (plain, circle or rounded) and hands it to display.
 * display sets up the shared Universal-Image-Loader singleton once with its default configuration,
 * then starts an asynchronous load into the view.
 */
package com.lannevan.kkyl.utils;

import android.widget.ImageView;

import com.lannevan.kkyl.api.MApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Shows images through Universal-Image-Loader, cached in memory and on disk; the default image
 * stands while loading, for an empty address and on failure.
 */
public class ImageLoaderUtil {
    /**
     * Created on the first getInstance call; synchronized so that concurrent first calls share one
     * object.
     */
    private static ImageLoaderUtil instance;

    public static synchronized ImageLoaderUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoaderUtil();
        }
        return instance;
    }

    public void loadImage(String url, ImageView imageView, int defaultRes) {
        display(url, imageView, defaultRes, new SimpleBitmapDisplayer());
    }

    public void loadCircleImage(String url, ImageView imageView, int defaultRes) {
        display(url, imageView, defaultRes, new CircleBitmapDisplayer());
    }

    /**
     * Rounded corners of the given radius in pixels.
     */
    public void loadRadianImage(String url, ImageView imageView, int defaultRes, int radius) {
        display(url, imageView, defaultRes, new RoundedBitmapDisplayer(radius));
    }

    private void display(String url, ImageView imageView, int defaultRes, BitmapDisplayer displayer) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before displayImage. The application context is used, so
        // the loader holds no single screen.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(MApplication.getContext()));
        }
        // Options are built fresh on each call because the displayer and default image differ from
        // call to call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(displayer)
                .build();
        // The url may be null or empty; the options above then show defaultRes instead of loading
        // anything.
        imageLoader.displayImage(url, imageView, options);
    }
}
