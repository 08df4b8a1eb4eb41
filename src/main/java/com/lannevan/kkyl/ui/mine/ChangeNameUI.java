/*
 * Edits the user's nickname. The current name arrives as the "content" extra and is shown with a
 * live character count. When the confirm button is tapped, the name is checked and sent through
 * UserInfoP, and on success the screen closes with a result.
 */
package com.lannevan.kkyl.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

public class ChangeNameUI extends SuperActivity implements UserInfoP.NameFace {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Holds the incoming name at first, and later the trimmed text being submitted.
     */
    private String contentStr = "";
    private UserInfoP userInfoP;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initData() {
        super.initData();
        userInfoP = new UserInfoP(this, activity);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contentStr = extras.getString("content");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改昵称");
        et_content.setText(contentStr);
        // The first count uses the untrimmed extra, while later counts use trimmed text. For
        // example, " ab " shows 4 at first and 2 after the next edit.
        tv_number.setText("" + contentStr.length());
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the trim, leading and trailing spaces do not count toward the number
                // shown.
                String currentLen = editable.toString().trim();
                tv_number.setText("" + currentLen.length());
            }
        });
    }

    @OnClick({R.id.btn_enter})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_enter:
                // The trimmed text replaces contentStr, so the value that is checked and sent has
                // no outer spaces.
                contentStr = et_content.getText().toString().trim();
                // An empty or all-space entry is rejected, and focus returns to the field.
                if (TextUtils.isEmpty(contentStr)) {
                    makeText("内容不能为空");
                    et_content.requestFocus();
                    return;
                }
                // The name is sent only when flageHaveHzzmsz returns true. A false result shows
                // the emoji warning and stops.
                if (!DataFlageUtil.flageHaveHzzmsz(contentStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                userInfoP.putChangeNameData(contentStr);
                break;
        }
    }

    @Override
    public void changeNameSuccess(String msg) {
        makeText("修改成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
