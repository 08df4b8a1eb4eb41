/*
 * Shows the app version on an about screen and opens one detail screen for three agreement rows,
 * passing each row's title and keyword in a Bundle. codeLogic reads both the version name and
 * code, logs both, and displays only the name.
 */
package com.lannevan.kkyl.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.ui.main.DictDetailUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.VersionUtil;
import com.zizoy.okgo.utils.OkLogger;

public class AboutUsUI extends SuperActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Set from VersionUtil in codeLogic and used only in the log line.
     */
    private int olderVerCode;
    private String versionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("关于康康");
        versionName = VersionUtil.getVerName(activity);
        olderVerCode = VersionUtil.getVerCode(activity);
        OkLogger.e("得到的本程序的版本号为："+olderVerCode+" 程序版本名称为："+versionName);
        tv_version.setText(versionName);
    }

    @OnClick({R.id.ll_yhxy, R.id.ll_yszc, R.id.ll_fwxy})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check for this view id ends the handler before any screen
        // opens.
        if (AntiShake.check(view.getId())) {
            return;
        }
        Bundle mBundle = new Bundle();
        // All three rows launch DictDetailUI with the same two keys. Only the first row uses a
        // title that differs from its keyword.
        switch (view.getId()) {
            case R.id.ll_yhxy:// 用户协议
                mBundle.putString("keyword", "用户协议");
                mBundle.putString("title", "敬老通用户协议");
                startActivity(DictDetailUI.class, mBundle);
                break;
            case R.id.ll_yszc:// 隐私政策
                mBundle.putString("title", "隐私政策");
                mBundle.putString("keyword", "隐私政策");
                startActivity(DictDetailUI.class, mBundle);
                break;
            case R.id.ll_fwxy:
                mBundle.putString("title", "服务协议");
                mBundle.putString("keyword", "服务协议");
                startActivity(DictDetailUI.class, mBundle);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event returns true, so all keys are consumed here. Only Back ends the screen,
        // through activityFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
