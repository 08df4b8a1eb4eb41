package com.lannevan.kkyl.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.utils.MWebViewUtil;

/**
 * packageName：com.lannevan.kkyl.ui.main
 */

public class AdvertWebUI extends SuperActivity {

    @BindView(R.id.mWebView)
    MWebViewUtil mWebView;

    private String linkStr="";
    private String titleStr="";

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            linkStr = bundle.getString("link");
            titleStr = bundle.getString("title");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle(titleStr);
        //网址没有协议头时补上http://
        if(linkStr.indexOf("http://") == -1 && linkStr.indexOf("https://") == -1){
            linkStr = "http://" + linkStr;
            mWebView.loadUrl(linkStr);
        }else{
            mWebView.loadUrl(linkStr);
        }
    }

    @Override
    protected void backActivity() {
        if(mWebView.canGoBack()){
            mWebView.goBack();//返回上一页面
        } else {
            // Below JELLY_BEAN_MR2 the script runs through loadUrl. evaluateJavascript exists only
            // from KITKAT on, and the value it returns is ignored here.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true) while the page has history. After finishing, the method
        // returns false. Every other key goes to the superclass.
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
        return R.layout.activity_advert_web;
    }
}
