/*
 * Shows dictionary content for a keyword in a web view, either as a link to load or as HTML source
 * to render. initData reads webType, title and keyword from the extras. codeLogic styles the title
 * bar white, enables JavaScript and asks dictP for the content, which comes back through
 * getDictSuccess. webType decides how that string is used. Back handling steps through page
 * history first, then calls App.appreturn() in the page and finishes the activity.
 */
package com.lannevan.kkyl.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.main.DictP;
import com.lannevan.kkyl.utils.MWebViewUtil;

/**
 * packageName：com.lannevan.kkyl.ui.main
 */

public class DictDetailUI extends SuperActivity  implements DictP.TitleFace {

    @BindView(R.id.title_bg)
    View title_bg;

    @BindView(R.id.mWebView)
    MWebViewUtil mWebView;

    private DictP dictP;

    /**
     * Bundle.getInt returns 0 for a missing key, so an intent without webType treats the result as
     * a link.
     */
    private int webType = 0;//0：链接，其他：源码

    private String titleStr="";
    private String keywordStr="";

    @Override
    protected void initData() {
        super.initData();
        dictP = new DictP(this,activity);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            webType = bundle.getInt("webType");
            titleStr = bundle.getString("title");
            keywordStr = bundle.getString("keyword");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle(titleStr);
        title_bg.setBackgroundColor(getResources().getColor(R.color.white));
        // Enabled before the content request so that the loaded page's scripts, and
        // App.appreturn() on exit, can run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        dictP.getDictByTitle(keywordStr, true);//获取内容
    }

    @Override
    protected void backActivity() {
        if(mWebView.canGoBack()){
            mWebView.goBack();//返回上一页面
        } else {
            // loadUrl runs the script below JELLY_BEAN_MR2, and evaluateJavascript runs it from
            // KITKAT on. Its callback discards the returned value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWebView.loadUrl("javascript:App.appreturn();");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("javascript:App.appreturn();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //此处为 js 返回的结果
                    }
                });
            }
            activityFinish();
        }
    }

    /**
     * 显示内容
     */
    private void showWebContext(final String textUrl) {
        if (!TextUtils.isEmpty(textUrl)) {
            // Uses a null base URL and a null history URL, and renders the string as UTF-8 HTML.
            // An empty or null string loads nothing.
            mWebView.loadDataWithBaseURL(null, textUrl, "text/html", "utf-8", null);
        }
    }


    @Override
    public void getDictSuccess(String str) {
        // For example, webType 0 with a link string navigates to that link, while webType 1
        // renders the same string as markup.
        if(webType == 0){//链接
            mWebView.loadUrl(str);//加载链接
        }else{
            showWebContext(str);//显示源码
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true while history remains and false after finishing. Other keys go to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            if(mWebView.canGoBack()){
                mWebView.goBack();//返回上一页面
                return true;
            }else{
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mWebView.loadUrl("javascript:App.appreturn();");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mWebView.evaluateJavascript("javascript:App.appreturn();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                        }
                    });
                }
                activityFinish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dict_detail;
    }
}
