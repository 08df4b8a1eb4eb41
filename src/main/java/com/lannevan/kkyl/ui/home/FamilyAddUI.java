/*
 * Lets the user enter a name for a new family, checks it, and asks FamilyP to add it.
 * addFamilySuccess then closes the screen and returns the name to the caller.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.home.FamilyP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

public class FamilyAddUI extends SuperActivity implements FamilyP.AddFace {
    @BindView(R.id.et_name)
    EditText et_name;
    private FamilyP familyP;
    /**
     * Kept from the click so that addFamilySuccess can put the same name in the result bundle
     * under "addFamilyName".
     */
    private String nameStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_add;
    }

    @Override
    protected void initData() {
        super.initData();
        familyP = new FamilyP(this, activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("新增家庭");
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        // Clicks that AntiShake.check reports for this view id are dropped before any validation
        // runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_add:
                // Because of the trim, a name made only of spaces counts as empty and is rejected
                // with a toast.
                nameStr = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    makeText("家庭名称不能为空");
                    et_name.requestFocus();
                    return;
                }
                // A name that DataFlageUtil.flageHaveHzzmsz rejects is not sent, and the user is
                // told it contains emoji.
                if(!DataFlageUtil.flageHaveHzzmsz(nameStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                familyP.putAddFamilyData(nameStr);
                break;
        }
    }

    @Override
    public void addFamilySuccess(String result) {
        makeText("成功添加新的家庭");
        Bundle bu = new Bundle();
        bu.putString("addFamilyName", nameStr);
        finishActivityForResult(bu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen without a result bundle, unlike the success path.
            activityFinish();
        }
        return true;
    }
}
