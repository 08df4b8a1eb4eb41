/*
 * Base for presenters that do work for an Activity: it holds that Activity and its MApplication,
 * shows toasts, builds server URLs and drives one MProgressDialog that is created on first use.
 * setActivity must run first, because the toast, URL and show-dialog methods read activity or
 * application. All show methods share the same dialog instance, so a new message reuses it, and
 * dismissProgressDialog hides whichever one is showing.
 */
package com.lannevan.kkyl.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.utils.MProgressDialog;

/**异步操作的基类*/
public class PresenterBase {
    protected Activity activity; //持有Activity
    protected MApplication application;
    private MProgressDialog progressDialog;

    /**
     * The handler has no message cases; it is used only to post Runnables, which run on the looper
     * of the thread that created this presenter.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

            }
        }
    };

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity){
        this.activity=activity;
        // The Application is cast to MApplication, so this throws ClassCastException if the app
        // uses another Application class.
        this.application=(MApplication)activity.getApplication();
    }

    //提示
    protected void makeText(final String content){
        // Posting lets makeText be called from a worker thread when the presenter was made on the
        // main thread; the toast appears later, not before makeText returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**警告*/
    protected void showErrorMsg(String msg){
        Toast toast= Toast.makeText(getActivity(),msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,20,20);
        // The default toast view is treated as a LinearLayout whose child 0 is the message
        // TextView; the warning icon is then inserted at index 0 so it sits before the text.
        LinearLayout layout=(LinearLayout)toast.getView();
        layout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        TextView textView=(TextView)layout.getChildAt(0);
        textView.setTextColor(Color.WHITE);
        ImageView imageView=new ImageView(getActivity());
        imageView.setImageResource(R.mipmap.ico_warning);
        layout.addView(imageView,0);
        layout.setPadding(100,85,100,85);
        toast.show();
    }

    /**
     * The host string and the path string are joined as they are, with no separator added: a host
     * of "A/" and a path of "b" give "A/b".
     */
    protected String getServerUrl(int resId ){
        String serverUrl=application.getResources().getString(R.string.service_host_address);
        return serverUrl.concat(getActivity().getString(resId));
    }

    /**
     * Creates the dialog on first use and shows it with no message; any exception while showing is
     * printed and swallowed.
     */
    public synchronized void showProgressDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new MProgressDialog();
            }
            progressDialog.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized void showMsgDialog(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new MProgressDialog();
            }
            // Shares the same dialog as showProgressDialog, so only the message changes between
            // the show variants.
            progressDialog.show(activity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示加载对话框
    public synchronized void showLoadDialog() {
        showMsgDialog("加载中...");
    }

    //显示登录对话框
    public synchronized void showLoginDialog() {
        showMsgDialog("正在登录中...");
    }

    //显示提交对话框
    public synchronized void showSubmitDialog() {
        showMsgDialog("提交数据中...");
    }

    //显示更新对话框
    public synchronized void showUpdateDialog() {
        showMsgDialog("检查更新中...");
    }

    //显示下载对话框
    public synchronized void showDownloadDialog() {
        showMsgDialog("正在下载中...");
    }

    public void dismissProgressDialog() {
        try {
            // Dismisses only a dialog that exists and reports itself as showing; exceptions are
            // printed and swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a non-null dialog, creating it if needed, so callers can set it up before the
     * first show.
     */
    public synchronized MProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MProgressDialog();
        }
        return progressDialog;
    }

    /**
     * Does nothing before a dialog exists; unlike the show methods, it never creates one.
     */
    public synchronized void setProgress(String msg) {
        if (progressDialog != null) {
            progressDialog.setProgress(msg);
        }
    }
}
