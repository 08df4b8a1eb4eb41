/*
 * Every constructor calls init, so views built from code and views inflated from a layout get the
 * same settings and clients.
 */
package com.lannevan.kkyl.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for the app's pages: JavaScript and DOM storage on, pages fitted to the width,
 * and links opened inside the view.
 */
public class MWebViewUtil extends WebView {

    public MWebViewUtil(Context context) {
        super(context);
        init();
    }

    public MWebViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MWebViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode makes a page with a wide layout zoom out to
        // fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from API 21; this mode lets an https page load some http
        // content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient());
    }
}
