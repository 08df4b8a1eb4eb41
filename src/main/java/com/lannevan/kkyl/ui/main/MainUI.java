/*
 * Hosts the main tabbed screen. onCreate sets the layout and immersive bar, then runs initData and
 * codeLogic in that order. initData stores the activity in a static field, reads the tab enum and
 * the app version, and creates LogP. codeLogic builds one tab per MainTabEnum constant and wires
 * each constant's RadioButton to menuChange. It then selects the second constant, starts
 * third-party authorization, push setup and ToolKitService, and logs the app start. Every tab
 * switch goes through setCurrentTabByTag, which keeps the radio buttons in step with the TabHost.
 * Other screens reach it through the static getTabUI and setTab.
 */
package com.lannevan.kkyl.ui.main;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.api.MApplication;
import com.lannevan.kkyl.enumer.MainTabEnum;
import com.lannevan.kkyl.presenter.main.LogP;
import com.lannevan.kkyl.service.ToolKitService;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.VersionUtil;
import com.zizoy.okgo.utils.OkLogger;

/**
 * 文件名：MainUI
 * 描述：首页界面
 */
public class MainUI extends TabActivity implements LogP.StartFace {

    /**
     * Set in initData and returned by getTabUI. It is null until onCreate has run.
     */
    private static MainUI activity;

    private MainTabEnum[] enumArray;
    private Intent intent;
    private TabHost.TabSpec spec;
    private LogP logP;
    private String versionName;
    private int olderVerCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this).init();
        initData();
        codeLogic();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        activity = MainUI.this;
        // The enum's declaration order gives both the tab order and the indexes setTab accepts.
        enumArray = MainTabEnum.values();
        logP = new LogP(this, activity);

        versionName = VersionUtil.getVerName(activity);
        olderVerCode = VersionUtil.getVerCode(activity);
        OkLogger.e("得到的本程序的版本号为：" + olderVerCode + " 程序版本名称为：" + versionName);
    }


    @SuppressLint("NewApi")
    private void codeLogic() {
        for (int i = 0; i < enumArray.length; i++) {
            // Each constant's id must name a RadioButton in activity_main, because
            // setCurrentTabByTag later calls setChecked on all of them.
            enumArray[i].setRadioButton((RadioButton) findViewById(enumArray[i].getId()));
            enumArray[i].getRadioButton().setOnClickListener(menuChange);
            enumArray[i].getRadioButton().setText(enumArray[i].getTitle());
            intent = new Intent().setClass(this, enumArray[i].getClazz());

            // 初始化Spec的同时为其设置Tag标签
            spec = getTabHost().newTabSpec(enumArray[i].getTag()).setIndicator(enumArray[i].getTag()).setContent(intent);
            getTabHost().addTab(spec);
        }
        // Opens on the constant at index 1, so the enum needs at least two entries.
        setCurrentTabByTag(enumArray[1]);

        //第三方 授权
        MApplication application = (MApplication) getApplication();
        application.thirdAuthorize();

        //Push
        initPushData();

        ToolKitService.start(this);

        logP.addStartAppLog(versionName, "Android");

    }

    private final View.OnClickListener menuChange = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (MainTabEnum mte : MainTabEnum.values()) {
                // Finds the constant whose id matches the clicked view. If no id matches, the tab
                // stays as it was.
                if (mte.getId() == v.getId()) {
                    setCurrentTabByTag(mte);
                    break;
                }
            }
        }
    };


    /**
     * 根据tag名选择要显示的界面
     */
    public void setCurrentTabByTag(MainTabEnum mte) {
        for (MainTabEnum e : MainTabEnum.values()) {
            // Checks only the chosen button and clears the rest, so a tab switched from code still
            // shows the right button.
            e.getRadioButton().setChecked(e == mte);
        }
        getTabHost().setCurrentTabByTag(mte.getTag());
    }

    public static MainUI getTabUI() {
        return activity;
    }

    /**
     * 切换到指定下标的标签页
     */
    public void setTab(int flage) {
        // flage indexes enumArray, and a value outside 0..length-1 throws
        // ArrayIndexOutOfBoundsException.
        setCurrentTabByTag(enumArray[flage]);
    }


    /**
     * 极光推送
     */
    private void initPushData() {
        try {
            //===========================极光推送===========================
            String userID = "" + DataUtil.getIntData(activity, "userId", 0);
            if (!TextUtils.isEmpty(userID)) {
                // The stored pushAlias flag makes the alias (device alias name followed by the
                // user id) be set once, and later launches skip it. resumePush still runs on every
                // launch.
                boolean isSetPush = DataUtil.getBooleanData(getApplication(), "pushAlias", "push", false);
                if (!isSetPush) {
                    String deviceFaceId = DataFlageUtil.getJPushAliasName(getApplicationContext());
                    String aliaStr = deviceFaceId + userID;
                    JPushInterface.setAlias(getApplication(), 1, aliaStr);
                    DataUtil.setBooleanData(getApplication(), "pushAlias", "push", true);
                }
                JPushInterface.resumePush(getApplicationContext());
            }
            //===========================极光推送===========================
        } catch (Exception e) {
            // Any push setup failure is printed and swallowed, so onCreate carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void addStartLogSuccess(String msg) {

    }

}
