/*
 * Base Activity for screens. Its onCreate removes the title bar, sets the layout from getLayoutId,
 * binds views with ButterKnife, registers the screen with the app manager, and then calls
 * initData, codeLogic and setStatusBar in that order. Subclasses override these hooks and the
 * click hooks wired by setBackBtn and setGotoBtn. One Intent is reused by every navigation helper.
 * The class also offers toast helpers, routes WindowBean jumps to tabs or screens, and counts
 * granted permissions for REQ_PERMISSION_CODE before calling onPermissionGranted.
 */
package com.lannevan.kkyl.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.ui.home.DeviceJjjyfwUI;
import com.lannevan.kkyl.ui.home.HomeMsgUI;
import com.lannevan.kkyl.ui.main.AdvertWebUI;
import com.lannevan.kkyl.ui.main.HealthUI;
import com.lannevan.kkyl.ui.main.HomeUI;
import com.lannevan.kkyl.ui.main.MainUI;
import com.lannevan.kkyl.ui.main.MineUI;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ToastUtil;

public abstract class SuperActivity extends Activity {
    protected Activity activity;//持有Acitivty的引用
    /**
     * The same Intent object serves every start and result helper, so extras put by an earlier
     * call stay on it for later ones.
     */
    protected Intent intent;//持有跳转的引用

    protected static final int REQ_PERMISSION_CODE = 0x1000;
    /**
     * Counts granted results within one permission callback; it is reset to zero after each
     * matching callback.
     */
    protected int mGrantedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int lid=getLayoutId();
        setContentView(lid);
        // Binding needs the content view to be set already, so it follows setContentView.
        ButterKnife.bind(this);
        MApplication.getAppManager().addActivity(this);
        // initData sets activity and intent, which the navigation helpers use, so subclasses that
        // override it must call super before relying on them in codeLogic.
        initData();
        codeLogic();
        setStatusBar();
    }

    protected abstract int getLayoutId();
    /**逻辑处理*/
    protected void codeLogic(){

    }

    /**初始化*/
    protected void initData(){
        activity=this;//记录当前的Acitivry
        intent=new Intent();//用于跳转
    }

    //点击返回按钮
    protected void backActivity(){
        finishActivity();
    }
    //点击分享按钮
    protected void shareClick(){

    }
    //点击前往按钮
    protected void gotoClick(){

    }

    /**跳转到其它的界面*/
    protected void startActivity(Class<? extends Activity> mActivity,
                                 Bundle bundle,boolean isAnim){
        intent.setClass(activity,mActivity);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        //添加界面跳转的动画效果
        if(isAnim){
            // The left-in and left-out transition is applied right after the start call when
            // isAnim is true.
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
    /**跳转到其它的界面*/
    protected void startActivity(Class<? extends Activity> mActivity, Bundle bundle){
        intent.setClass(activity,mActivity);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    /**跳转到其它的界面*/
    protected void startActivityClass(String mActivity, int code){
        try {
            // mActivity must be a fully qualified class name; a name that is not found, or a start
            // that fails, is printed and ignored. A code of 0 starts the screen normally with
            // animation; any other code starts it for a result with that request code.
            Class cls=Class.forName(mActivity);
            if(code==0){
                startActivity(cls,null,true);
            }else{
                startActivityForResult(cls,null,true,code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //跳转到其它界面
    protected void startActivityForResult(Class<? extends Activity> mActivity,
                                          Bundle bundle, boolean isAnim, int code){
        intent.setClass(activity, mActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
        //添加界面跳转动画效果
        if (isAnim) {
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }
    //跳转到其它界面
    protected void startActivityForResult(Class<? extends Activity> mActivity,
                                          Bundle bundle,int code){
        intent.setClass(activity, mActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
    }

    //结束当前的界面
    protected void finishActivity(){
        // backActivity, activityFinish and both result variants all end here.
        activity.finish();
    }
    //带动画效果
    protected void activityFinish(){
        // The right-in and right-out transition is set before finish is called.
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    //结束当前界面并返回到另一界面
    protected void finishActivityForResult(Bundle bundle){
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result is always RESULT_OK and carries the shared intent, including any extras it
        // already held.
        activity.setResult(RESULT_OK, intent);
        finishActivity();
    }

    //结束当前界面并返回到另一界面
    protected void activityFinishForResult(Bundle bundle){
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(RESULT_OK, intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finishActivity();
    }

    //设置标题
    protected void setTitle(String title){
        // Views are looked up by id in the current layout; screens without tv_title are skipped
        // without error.
        TextView tv_title=findViewById(R.id.tv_title);
        if(tv_title!=null){
            tv_title.setText(title);
        }
    }

    //显示按钮返回
    protected void setBackBtn(){
        LinearLayout btn_back=findViewById(R.id.btn_back);
        if(btn_back!=null){
            btn_back.setVisibility(View.VISIBLE);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backActivity();
                }
            });
        }
    }

    //显示按钮返回图标
    protected void setBackBtnIv(int resId){
        LinearLayout btn_back=findViewById(R.id.btn_back);
        if(btn_back!=null){
            btn_back.setVisibility(View.VISIBLE);
            // Only btn_back is null-checked, so any layout that has btn_back must also have
            // iv_back.
            ImageView iv_back=findViewById(R.id.iv_back);
            iv_back.setImageResource(resId);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backActivity();
                }
            });
        }
    }

    //显示前往按钮
    protected void setGotoBtn(){
        LinearLayout btn_goto=findViewById(R.id.btn_goto);
        if(btn_goto!=null){
            btn_goto.setVisibility(View.VISIBLE);
            btn_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoClick();
                }
            });
        }
    }

    //显示带文字的前往按钮
    protected void setGotoBtn(String gt){
        LinearLayout btn_goto=findViewById(R.id.btn_goto);
        // tv_goto must exist whenever btn_goto does, because only btn_goto is checked before the
        // text is set.
        TextView tv_goto=findViewById(R.id.tv_goto);
        if(btn_goto!=null){
            tv_goto.setText(gt);
            btn_goto.setVisibility(View.VISIBLE);
            btn_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoClick();
                }
            });
        }
    }

    protected void showErrorMsg(String msg){
        Toast toast= Toast.makeText(activity,msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,20,20);
        // Relies on the toast's default view being a LinearLayout with its text at child 0; the
        // warning icon is added in front of it.
        LinearLayout layout=(LinearLayout)toast.getView();
        layout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        TextView textView=(TextView)layout.getChildAt(0);
        textView.setTextColor(Color.WHITE);
        ImageView imageView=new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_warning);
        layout.addView(imageView,0);
        layout.setPadding(100,85,100,85);
        toast.show();
    }

    protected void showSuccMsg(String msg){
        // Same layout as showErrorMsg, but with the success icon in place of the warning icon.
        Toast toast= Toast.makeText(activity,msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,20,20);
        LinearLayout layout=(LinearLayout)toast.getView();
        layout.setBackgroundResource(R.drawable.view_progress_dialog_bg);
        TextView textView=(TextView)layout.getChildAt(0);
        textView.setTextColor(Color.WHITE);
        ImageView imageView=new ImageView(activity);
        imageView.setImageResource(R.mipmap.ico_succeed);
        layout.addView(imageView,0);
        layout.setPadding(100,85,100,85);
        toast.show();
    }

    //显示提示
    protected void makeText(String content){
        Toast.makeText(activity,content,Toast.LENGTH_SHORT).show();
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any toast held by ToastUtil and removes this screen from the app manager that
        // onCreate added it to.
        ToastUtil.removeToast();
        MApplication.getAppManager().finishActivity(this);
    }

    //设置状态栏
    protected void setStatusBar(){
        // The style is chosen by the class's simple name, so a renamed screen class falls to the
        // default style unless its case label is updated too.
        String activityName=this.getClass().getSimpleName();
        switch (activityName){
            case "1":
                ImmersionBar.with(this)
                        .keyboardEnable(true)
                        .init();
                break;
            case "2":// 黑色状态栏背景
                ImmersionBar.with(this)
                        .statusBarColor(R.color.black)
                        .fitsSystemWindows(true)
                        .autoDarkModeEnable(true)
                        .init();
                break;
            case "HealthUI": // 全屏，深色文字。
            case "HomeUI":
            case "MineUI":
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case "HyzxWebUI":
            case "MWebViewUI":
            case "DictDetailUI": // 全屏，顶部显示白色背景，深色文字。
                ImmersionBar.with(this)
                        .statusBarColor(R.color.white)
                        .fitsSystemWindows(true)
                        .autoDarkModeEnable(true)
                        .init();
                break;

            case "SplashUI": // 全屏，浅色文字。
            case "DeviceImSpthUI":
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                break;
            default: // 非全屏，顶部合浅色背景，深色文字。
                ImmersionBar.with(this)
                        .statusBarColor(R.color.appBg)
                        .fitsSystemWindows(true)
                        .autoDarkModeEnable(true)
                        .init();
                break;
        }
    }

    /**广告跳转页面*/
    protected void flageWindowIntentAct(WindowBean bean){
        // jumpType "1" picks an in-app target named by jumpPosition; "2" treats jumpPosition as
        // the link for AdvertWebUI. Other types, and unknown positions, do nothing.
        if(bean!=null){
            Activity nowActivity = MApplication.getAppManager().currentActivity();
            String jumpType= DataFlageUtil.getStringValue(bean.getJumpType());
            String jumpPosition= DataFlageUtil.getStringValue(bean.getJumpPosition());
            if("1".equals(jumpType)){//内部跳转
                if("family".equals(jumpPosition)){
                    // For tab targets, the app manager's finishActivity() is called first unless
                    // the current activity is a main tab class; then MainUI's tab UI switches
                    // tabs: family to 1, health to 0, mine to 2.
                    if(!flageMainClass(nowActivity.getClass())){//如果不是主页面则关闭当前
                        MApplication.getAppManager().finishActivity();
                    }
                    MainUI.getTabUI().setTab(1);
                }else if("health".equals(jumpPosition)){//健康管理
                    if(!flageMainClass(nowActivity.getClass())){
                        MApplication.getAppManager().finishActivity();
                    }
                    MainUI.getTabUI().setTab(0);
                }else if("mine".equals(jumpPosition)){//我的
                    if(!flageMainClass(nowActivity.getClass())){
                        MApplication.getAppManager().finishActivity();
                    }
                    MainUI.getTabUI().setTab(2);
                }else if ("message".equals(jumpPosition)) {
                    //消息中心
                    startActivity(HomeMsgUI.class, null);
                }else if("help".equals(jumpPosition)){ //求救
                    Bundle bundle=new Bundle();
                    // The help target opens DeviceJjjyfwUI for a result with request code 111,
                    // passing the bean's equipment and member ids as deviceId and memberId.
                    bundle.putString("deviceId",DataFlageUtil.getStringValue(bean.getTouchEquipmentId()));
                    bundle.putString("memberId",DataFlageUtil.getStringValue(bean.getTouchMemberId()));
                    startActivityForResult(DeviceJjjyfwUI.class, bundle,111);
                }
            }else if("2".equals(jumpType)){//外部跳转
                //轮播详情
                String ggtitle=DataFlageUtil.getStringValue(bean.getTitle());
                Bundle bundle = new Bundle();
                bundle.putString("title", ggtitle);
                // jumpPosition travels as the link extra, and the bean title as the title extra.
                bundle.putString("link", jumpPosition);
                startActivity(AdvertWebUI.class,bundle);
            }
        }
    }
    private boolean flageMainClass(Class<? extends Activity> cls){
        // Compares exact classes, so only these four count as main screens; their subclasses do
        // not.
        if(cls==MainUI.class||cls==HealthUI.class||cls==HomeUI.class||cls==MineUI.class){
            return true;
        }
        return false;
    }

    /***
     * 用户权限处理,
     * 如果全部获取, 则直接过.
     * 如果权限缺失, 则提示Toast.
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQ_PERMISSION_CODE) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++;
                }
            }

            // For example, three permissions with results granted, denied and granted give a count
            // of 2, which is not 3, so the failure toast shows and onPermissionGranted is not
            // called.
            if (mGrantedCount == permissions.length) {
                onPermissionGranted();
            } else {
                ToastUtil.showMessage(activity,"用户没有允许需要的权限，加入通话失败");
            }
            // Reset so the next callback starts counting from zero.
            mGrantedCount = 0;
        }
    }

    /**
     * Hook for subclasses, called only when the number of granted results equals the number of
     * requested permissions.
     */
    protected void onPermissionGranted() {

    }

}
