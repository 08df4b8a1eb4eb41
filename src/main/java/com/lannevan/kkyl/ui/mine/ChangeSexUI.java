/*
 * Activity for choosing the user's sex between two rows. It starts from a value passed in the
 * "sex" extra: "1" highlights the male row, and any other non-empty value highlights the female
 * row. Tapping a row restyles both rows and sets sexStr to "1" or "0". The confirm button passes
 * sexStr to UserInfoP.putChangeSexData, and the changeSexSuccess callback shows a toast and
 * finishes with a result. initData must run before codeLogic, because codeLogic reads the sexStr
 * that initData may replace.
 */
package com.lannevan.kkyl.ui.mine;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.presenter.mine.UserInfoP;
import com.lannevan.kkyl.utils.AntiShake;

public class ChangeSexUI  extends SuperActivity implements UserInfoP.SexFace {
    @BindView(R.id.tv_sexMan)
    TextView tv_sexMan;
    @BindView(R.id.iv_sexMan)
    ImageView iv_sexMan;
    @BindView(R.id.tv_sexWoman)
    TextView tv_sexWoman;
    @BindView(R.id.iv_sexWoman)
    ImageView iv_sexWoman;


    private UserInfoP userInfoP;

    /**
     * Defaults to "1" only when the intent has no extras. When extras exist but lack "sex",
     * getString returns null and that null replaces the default.
     */
    private String sexStr="1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_sex;
    }
    @Override
    protected void initData() {
        super.initData();
        userInfoP = new UserInfoP(this,activity);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            sexStr = bundle.getString("sex");
        }
    }
    @Override
    protected void codeLogic() {
        super.codeLogic();

        setBackBtn();
        setTitle("选择性别");

        // A null or empty value leaves both rows as the layout draws them, and sexStr stays in
        // that state until a row is tapped.
        if(!TextUtils.isEmpty(sexStr)){
            if("1".equals(sexStr)){//男
                setSexSelectData(tv_sexMan,tv_sexWoman,iv_sexMan,iv_sexWoman);
            }else{
                setSexSelectData(tv_sexWoman,tv_sexMan,iv_sexWoman,iv_sexMan);
            }
        }




    }

    @OnClick({R.id.ll_sexMan, R.id.ll_sexWoman,R.id.btn_enter})
    public void onViewClicked(View view) {
        // Returns without acting when AntiShake.check returns true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_sexMan:
                setSexSelectData(tv_sexMan,tv_sexWoman,iv_sexMan,iv_sexWoman);
                sexStr = "1";
                break;
            case R.id.ll_sexWoman:
                setSexSelectData(tv_sexWoman,tv_sexMan,iv_sexWoman,iv_sexMan);
                sexStr = "0";
                break;
            case R.id.btn_enter:
                // Sends whatever sexStr holds at this moment, which is either the initial extra
                // value or the last row tapped.
                userInfoP.putChangeSexData(sexStr);
                break;
        }
    }

    /**
     * The first TextView/ImageView pair is styled as chosen (bold, size 15, checked box), and the
     * second pair as not chosen (normal, size 14, empty box).
     */
    private void setSexSelectData(TextView rightTv,TextView errorTv,ImageView rightIv,ImageView errorIv){
        rightTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        errorTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rightTv.setTextSize(15);
        errorTv.setTextSize(14);
        rightIv.setBackgroundResource(R.mipmap.ic_checkbox_checked);
        errorIv.setBackgroundResource(R.mipmap.ic_checkbox_normal);
    }


    @Override
    public void changeSexSuccess(String msg) {
        makeText("修改成功");
        finishActivityForResult(null);
    }

    /**
     * The back key finishes through activityFinish. Every key returns true, so other keys are
     * consumed as well and get no default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
