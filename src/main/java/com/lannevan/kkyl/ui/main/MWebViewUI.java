/*
 * Shows a web page in a WebView inside the shared activity frame. initData reads the "url" and
 * "title" extras from the launching intent, and codeLogic then uses them to set the title bar and
 * load the page with JavaScript on. The toolbar back button (backActivity) and the hardware back
 * key (onKeyDown) share the same steps. First they walk back through the WebView's history. When
 * there is no history left, they run the page's App.appreturn() script and then finish the
 * activity.
 */
package com.lannevan.kkyl.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.utils.MWebViewUtil;

/**
 *    文件名：    MWebViewUI
 *    描述：       WebView界面
 */
public class MWebViewUI extends SuperActivity {

    /**
     * Bound from R.id.mWebView by MWebViewUI_ViewBinding, which throws if the layout lacks that
     * id.
     */
    @BindView(R.id.mWebView)
    MWebViewUtil mWebView;

    @BindView(R.id.title_bg)
    View title_bg;

    /*界面属性*/
    private String urlStr = "";
    private String titleStr = "";


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, both fields stay empty strings.
        if (bundle != null) {
            urlStr = bundle.getString("url");
            titleStr = bundle.getString("title");
        }
    }


    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle(titleStr);
        title_bg.setBackgroundColor(getResources().getColor(R.color.white));

        // JavaScript must be on before loading, so the page's scripts, App.appreturn included, can
        // run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(urlStr);
    }


    /**
     * 返回界面
     */
    @Override
    protected void backActivity() {
        // While the page has history, back only steps back inside the WebView.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Below API 18 the script runs through a javascript: URL, and from API 19 through
            // evaluateJavascript, whose result is ignored. On API 18 neither branch matches, so no
            // script is sent.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl("javascript:App.appreturn();");
            } else {
                // 此处根据传入版本不同采取不同方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript("javascript:App.appreturn();",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                }
            }
            // Runs right after the script is sent. evaluateJavascript does not wait for the
            // script, so its result is never awaited.
            activityFinish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                // Returning true consumes the key, so the activity stays open.
                return true;
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript:App.appreturn();");
                } else {
                    // 此处根据传入版本不同采取不同方法
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:App.appreturn();",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                    }
                }
                activityFinish();
                // The finish has already been asked for, yet false reports the key as unhandled.
                return false;
            }
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_webview;
    }
}
