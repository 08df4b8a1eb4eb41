/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views with ButterKnife,
 * then runs the subclass hook codeLogic, and offers helpers to start or finish the host activity.
 * onCreateView fills the shared intent and activity fields through initData, and every navigation
 * helper reuses those two fields, so the helpers may only be called after the view has been
 * created. Views bound in onCreateView are released in onDestroyView through the stored Unbinder,
 * and onDestroy asks ToastUtil to remove its toast.
 */
package com.lannevan.kkyl.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.ToastUtil;

public abstract class SuperFragment extends Fragment {
    private Unbinder unbinder;
    protected Intent intent;
    protected Activity activity;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// 当Fragment显示在界面上时，会调用该方法，返回用于显示的View
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initData and codeLogic so subclass logic can already use the
        // injected views.
        unbinder = ButterKnife.bind(this, view);                //绑定fragment
        initData();
        codeLogic(); // 孩子会重写该函数实现功能
        return view;
    }

    protected void initData() {
        intent = new Intent(); // Intent是各个组件间传递信息的桥梁
        activity = getActivity(); // Fragment通过调用 getActivity() 方法来获得所在的 Activity的实例
    }

    /**
     * Calling overridePendingTransition right after startActivity makes the left_in/left_out
     * animation apply to the transition just started.
     */
    protected void startActivity(Class<? extends Activity> cls, Bundle extras, boolean isAni) {
        intent.setClass(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (isAni) {
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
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
     * The class is loaded by name; a requestCode of 0 starts it with animation and no result, and
     * any other value starts it for a result, e.g. startActivityClass(name, 5) reaches
     * startActivityForResult(cls, null, true, 5). A name that cannot be loaded only prints the
     * stack trace and starts nothing.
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
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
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
        activity.finish();
    }

    protected void activityFinish() {
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    protected void finishActivityForResult(Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result is set before finishing so the caller receives RESULT_OK with the intent's
        // extras.
        activity.setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    protected void activityFinishForResult(Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    protected void makeText(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {//停止
        super.onStop();
    }

    @Override
    public void onResume() {//当从后台重新回到前台时被调用
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.removeToast();
    }

    @Override
    public void onDestroyView() {//会调用到该方法，结束视图
        super.onDestroyView();
        unbinder.unbind(); //解绑fragment
    }

    protected void codeLogic() {

    }
}
