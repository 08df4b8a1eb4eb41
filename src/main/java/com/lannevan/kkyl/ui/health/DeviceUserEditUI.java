/*
 * Shows one device user's name, remark and sex for editing, and saves or deletes that user.
 * initData takes healthPos, memberId and the admin flag from the extras, and codeLogic asks
 * DeviceP for the user. getUserInfoSuccess fills the form and enables controls according to the
 * admin flag. Saving and deleting go through MemberP, whose success callbacks close the screen
 * with a result for DeviceUserChoiceUI.
 */
package com.lannevan.kkyl.ui.health;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.presenter.home.MemberP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;

public class DeviceUserEditUI extends SuperActivity implements DeviceP.UserInfoFace, MemberP.ChangeFace,
        MemberP.RemarkFace, MemberP.DeleteFace {

    private DeviceP deviceP;
    private MemberP memberP;

    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.ll_sexMan)
    LinearLayout ll_sexMan;
    @BindView(R.id.iv_sexMan)
    ImageView iv_sexMan;
    @BindView(R.id.tv_sexMan)
    TextView tv_sexMan;
    @BindView(R.id.ll_sexWoman)
    LinearLayout ll_sexWoman;
    @BindView(R.id.iv_sexWoman)
    ImageView iv_sexWoman;
    @BindView(R.id.tv_sexWoman)
    TextView tv_sexWoman;
    @BindView(R.id.et_userRemark)
    EditText et_userRemark;

    @BindView(R.id.btn_edit)
    BLTextView btn_edit;
    @BindView(R.id.btn_delete)
    BLTextView btn_delete;
    /**
     * Received from the chooser and handed back unchanged on delete, so the chooser can tell
     * whether the shown member was removed.
     */
    private int healthPos = 0;
    private String userNameStr = "", memberIdStr = "";
    /**
     * "1" marks man and "0" woman; the default "1" is replaced by the server value once the member
     * loads.
     */
    private String sexStr = "1", remarkStr = "";
    private boolean adminUserFlage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_user_edit;
    }

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);
        memberP = new MemberP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            healthPos = bundle.getInt("healthPos");
            memberIdStr = bundle.getString("memberId");
            adminUserFlage = bundle.getBoolean("adminUserFlage");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("修改使用者");
        deviceP.getDeviceUserInfo(memberIdStr);
    }

    @OnClick({R.id.ll_sexMan, R.id.ll_sexWoman, R.id.btn_edit, R.id.btn_delete})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check for this view id drops the click entirely.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_sexMan:
                setSexSelectData(tv_sexMan, tv_sexWoman, iv_sexMan, iv_sexWoman);
                sexStr = "1";
                break;
            case R.id.ll_sexWoman:
                setSexSelectData(tv_sexWoman, tv_sexMan, iv_sexWoman, iv_sexMan);
                sexStr = "0";
                break;
            case R.id.btn_edit:
                userNameStr = et_userName.getText().toString().trim();
                remarkStr = et_userRemark.getText().toString().trim();
                // Admins save name, remark and sex, but only the name is checked: an empty name is
                // refused, and a false result from DataFlageUtil.flageHaveHzzmsz blocks the save
                // with the emoji warning. Others save only the remark, which gets the same check
                // but may be empty.
                if (adminUserFlage) {
                    if (TextUtils.isEmpty(userNameStr)) {
                        makeText("使用者名称不能为空");
                        et_userName.requestFocus();
                        return;
                    }
                    if (!DataFlageUtil.flageHaveHzzmsz(userNameStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                    memberP.putChangeMemberInfoData(memberIdStr, userNameStr, remarkStr, sexStr);
                } else {
                    if (!DataFlageUtil.flageHaveHzzmsz(remarkStr)) {
                        makeText("文字含有表情符号，请修改后再提交");
                        return;
                    }
                    memberP.putChangeMemberRemarkData(memberIdStr, remarkStr);
                }
                break;
            case R.id.btn_delete:
                // Deletion waits for the dialog's confirm button; cancel does nothing and the
                // screen stays open.
                new ChoiceDialog(activity, "提示", "您确定要删除该使用者吗", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        memberP.putDeleteMemberData(memberIdStr);
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                break;
        }
    }


    /**
     * The first text and icon get the selected look (bold, size 15, checked box) and the second
     * the normal look (size 14, empty box); callers swap the argument order to pick man or woman.
     */
    private void setSexSelectData(TextView textView1, TextView textView2, ImageView imageView1, ImageView imageView2) {
        textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView1.setTextSize(15);
        textView2.setTextSize(14);
        imageView1.setBackgroundResource(R.mipmap.ic_checkbox_checked);
        imageView2.setBackgroundResource(R.mipmap.ic_checkbox_normal);
    }

    @Override
    public void getUserInfoSuccess(DeviceUserBean result) {
        if (result != null) {
            et_userName.setText(DataFlageUtil.getStringValue(result.getName()));
            et_userRemark.setText(DataFlageUtil.getStringValue(result.getRemarkName()));
            // Any sex value other than "1", including null, is shown as woman, while sexStr keeps
            // the raw server value until the user taps a choice.
            sexStr = result.getSex();
            if ("1".equals(result.getSex())) {
                setSexSelectData(tv_sexMan, tv_sexWoman, iv_sexMan, iv_sexWoman);
            } else {
                setSexSelectData(tv_sexWoman, tv_sexMan, iv_sexWoman, iv_sexMan);
            }
            // Non-admins get the name field and both sex options disabled and no delete button,
            // which matches the remark-only save path.
            if (adminUserFlage) {
                ll_sexMan.setEnabled(true);
                ll_sexWoman.setEnabled(true);
                et_userName.setEnabled(true);
                btn_delete.setVisibility(View.VISIBLE);
            } else {
                ll_sexMan.setEnabled(false);
                ll_sexWoman.setEnabled(false);
                et_userName.setEnabled(false);
                btn_delete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void changeMemberInfoSuccess(String result) {
        makeText("修改成功");
        // Edits finish with no bundle, so the chooser receives no healthPos and only reloads its
        // list.
        finishActivityForResult(null);
    }

    @Override
    public void changeMemberRemarkSuccess(String result) {
        makeText("修改成功");
        finishActivityForResult(null);
    }

    @Override
    public void deleteMemberSuccess(String memberId) {
        makeText("使用者删除成功");
        Bundle bundle = new Bundle();
        // healthPos goes back so the chooser can reset its selection if the deleted member was the
        // one shown.
        bundle.putInt("healthPos", healthPos);
        finishActivityForResult(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes through activityFinish instead of the result path used after saving or
            // deleting; every key event is reported as handled.
            activityFinish();
        }
        return true;
    }
}
