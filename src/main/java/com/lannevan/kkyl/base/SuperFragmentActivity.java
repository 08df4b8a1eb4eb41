/*
 * Base activity that sets a layout chosen by the subclass, binds views with ButterKnife, registers
 * itself with the application's activity manager, then runs the codeLogic hook and configures the
 * status bar with ImmersionBar. initData points the shared activity and intent fields at this
 * instance and a fresh Intent, and all navigation and finishing helpers reuse them. It also wires
 * optional title-bar views (title text, back button, goto button) found by id, and shows styled
 * toasts with an icon. onDestroy removes the ToastUtil toast and passes this activity to the app
 * manager's finishActivity.
 */
package com.lannevan.kkyl.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.utils.ToastUtil;

public abstract class SuperFragmentActivity extends FragmentActivity {
    protected Intent intent;
    protected Activity activity;

    /**
     * Target of the back button wired in setBackBtn; it just finishes the activity.
     */
    protected void backActivity(){
        finishActivity();
    }
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since binding looks up views in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        MApplication.getAppManager().addActivity(this);
        // initData runs before codeLogic so subclass logic can use the intent and activity fields
        // and the navigation helpers.
        initData();
        codeLogic();
        // The status bar is configured last, after the subclass has set up its screen.
        setStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {//当从后台重新回到前台时被调用
        super.onResume();
    }

    @Override
    protected void onPause() {//Activity处于暂停状态，但还是可见的
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.removeToast();
        MApplication.getAppManager().finishActivity(this);
    }

    protected void initData() {
        activity = this;
        intent = new Intent();
    }

    protected void startActivity(Class<? extends Activity> cls, Bundle extras, boolean isAni) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (isAni) {
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    protected void startActivity(Class<? extends Activity> cls, Bundle extras) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * A requestCode of 0 means a plain animated start; any other value starts for a result with
     * that code, e.g. 7 calls startActivityForResult(cls, null, true, 7). If the name cannot be
     * loaded the exception is printed and nothing starts.
     */
    protected void startActivityClass(String className, int requestCode) {
        try {
            Class cls = Class.forName(className);
            if (requestCode == 0) {
                startActivity(cls, null, true);
            } else {
                startActivityForResult(cls, null, true, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivityForResult(Class<? extends Activity> cls, Bundle extras, boolean isAni, int requestCode) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
        if (isAni) {
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    protected void startActivityForResult(Class<? extends Activity> cls, Bundle extras, int requestCode) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void finishActivity() {
        activity.finish();// 在调用了finish（）方法之后，该Activity就会被销毁掉
    }

    protected void activityFinish() {
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    protected void finishActivityForResult(Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.setResult(RESULT_OK, intent);// 回传结果
        finishActivity();
    }

    /**
     * The result is set and the exit animation chosen before finish, so the caller gets RESULT_OK
     * with the intent's extras and the right_in/right_out transition is used.
     */
    protected void activityFinishForResult(Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.setResult(RESULT_OK, intent);// 回传结果
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    /**
     * Does nothing when the current layout has no tv_title view.
     */
    protected void setTitle(String title) {
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * Shows the btn_back layout and routes its clicks to backActivity, so subclasses change back
     * behaviour by overriding that method; layouts without btn_back are left untouched.
     */
    protected void setBackBtn() {
        // 左返回按钮
        LinearLayout btn_back = (LinearLayout) this.findViewById(R.id.btn_back);
        if (btn_back != null) {
            btn_back.setVisibility(View.VISIBLE);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backActivity();
                }
            });
        }
    }

    /**
     * Only when btn_goto exists is its label set, the button shown and its clicks sent to the
     * gotoClick hook.
     */
    protected void setGotoBtn(String gotoTitle) {
        LinearLayout btn_gotoTitle = (LinearLayout) this.findViewById(R.id.btn_goto);
        TextView tv_gotoTitle = (TextView) this.findViewById(R.id.tv_goto);
        if (btn_gotoTitle != null) {
            tv_gotoTitle.setText(gotoTitle);
            btn_gotoTitle.setVisibility(View.VISIBLE);
            btn_gotoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoClick();
                }
            });
        }
    }

    //错误信息提示
    protected void showErrorMsg(String msg) {
        // The toast is centered, then shifted 20 px on both axes.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 20, 20);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        linearLayout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        // Child 0 is read before the icon is inserted, so it is still the toast's message text.
        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
        messageTextView.setTextColor(Color.WHITE);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_warning);
        // Inserting at index 0 places the warning icon ahead of the message inside the toast's
        // layout.
        linearLayout.addView(imageView, 0);
        linearLayout.setPadding(100, 85, 100, 85);
        toast.show();
    }

    //成功信息提示
    protected void showSuccMsg(String msg) {
        // Same layout as showErrorMsg, differing only in the succeed icon.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 20, 20);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        linearLayout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
        messageTextView.setTextColor(Color.WHITE);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_succeed);
        linearLayout.addView(imageView, 0);
        linearLayout.setPadding(100, 85, 100, 85);
        toast.show();
    }

    protected void makeText(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置沉浸式
     */
    protected void setStatusBar() {
        // The simple class name, e.g. "MainActivity", is matched against the strings "0" to "3";
        // any other name yields -1 and falls to the default branch.
        String className = getClass().getSimpleName();

        // 0: 浅色状态栏字体, 1: 深色状态栏字体, 2: 监测软键盘输入, 3: 黑色状态栏, 其余: 默认
        int number;

        switch (className) {
            case "0":
                number = 0;
                break;
            case "1":
                number = 1;
                break;
            case "2":
                number = 2;
                break;
            case "3":
                number = 3;
                break;
            default:
                number = -1;
                break;
        }

        switch (number) {
            case 1:
                ImmersionBar.with(this).statusBarDarkFont(true).init();
                break;
            case 2:
                ImmersionBar.with(this).keyboardEnable(true).init();
                break;
            case 0:
                ImmersionBar.with(this).statusBarDarkFont(false).init();
                break;
            // Used for -1 and any other value: appBg status bar color, content kept clear of
            // system windows and automatic dark font.
            default:
                //标题栏颜色
                ImmersionBar.with(this).statusBarColor(R.color.appBg).fitsSystemWindows(true).autoDarkModeEnable(true).init();
                break;

            // Case 3 still matches although it is written after default, because a switch selects
            // by value, not by position.
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.black).fitsSystemWindows(true).autoDarkModeEnable(true).init();
                break;
        }
    }

    /**
     * Hook for subclass screen logic, called once from onCreate after views are bound and fields
     * initialized.
     */
    protected void codeLogic() {
    }


    //重写此函数，设置跳转键点击事件
    protected void gotoClick(){
    }

    //重写此函数，设置分享键击事件
    protected void shareClick(){
    }
}
