package com.lannevan.kkyl.ui.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;

import butterknife.BindView;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.main.DictP;
import com.lannevan.kkyl.utils.MWebViewUtil;

/**
 *    文件名：    HyzxWebUI
 *    描述：       会员中心：加载字典中 keyword 对应的链接
 */
public class HyzxWebUI extends SuperActivity implements DictP.TitleFace {

    @BindView(R.id.title_bg)
    View title_bg;

    @BindView(R.id.mWebView)
    MWebViewUtil mWebView;

    private DictP dictP;

    private String titleStr = "";
    private String keywordStr = "";

    @Override
    protected void initData() {
        super.initData();
        dictP = new DictP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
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
        mWebView.getSettings().setJavaScriptEnabled(true);
        dictP.getDictByTitle(keywordStr, true);//获取链接
    }

    @Override
    protected void backActivity() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();//返回上一页面
        } else {
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.loadUrl("javascript:App.appreturn();");
            } else if (Build.VERSION.SDK_INT >= 19) {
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
    public void getDictSuccess(String str) {
        mWebView.loadUrl(str);//加载链接
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();//返回上一页面
                return true;
            } else {
                if (Build.VERSION.SDK_INT < 18) {
                    mWebView.loadUrl("javascript:App.appreturn();");
                } else if (Build.VERSION.SDK_INT >= 19) {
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
        return R.layout.activity_hyzx_web;
    }
}
