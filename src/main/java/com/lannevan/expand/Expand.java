package com.lannevan.expand;

import android.content.Context;

import com.lannevan.expand.network.NetUtils;

import okhttp3.OkHttpClient;

/**
 * Entry point of the expand library: holds the application context, the screen width and the
 * shared HTTP client. init(Context) must run once, from the Application's onCreate, before any of
 * the getters is used.
 */
public final class Expand {

    /**
     * Created on the first getInstance() call; its fields stay null or 0 until init(Context) has
     * run.
     */
    private static Expand instance;

    private Context context;
    private int widthPixels;
    private NetUtils netUtils;

    private Expand() {
    }

    public static Expand getInstance() {
        if (instance == null) instance = new Expand();
        return instance;
    }

    /**
     * Keeps the application context, reads the screen width and builds the one OkHttpClient that
     * every request goes through.
     */
    public void init(Context context) {
        // The application context, not the one passed in, so the static instance never holds an
        // Activity.
        this.context = context.getApplicationContext();
        this.widthPixels = this.context.getResources().getDisplayMetrics().widthPixels;
        // A second init would replace the client; a NetUtils handed out earlier keeps the old one.
        this.netUtils = new NetUtils(new OkHttpClient.Builder().build());
    }

    public Context getContext() {
        return context;
    }

    //屏幕宽度(px)
    public int getWidthPixels() {
        return widthPixels;
    }

    public NetUtils getNetUtils() {
        return netUtils;
    }
}
