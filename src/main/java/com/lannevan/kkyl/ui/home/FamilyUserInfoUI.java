/*
 * Shows one family member's details and lets the viewer act on them, choosing between a joined
 * member and a pending invitee from the launch extras. initData reads the extras and builds the
 * two presenters, and codeLogic asks FamilyP for either the invite record or the member record.
 * The presenter answers through getUserInfoSuccess or getInviteUserSuccess, which fill the views,
 * keep the name and phone for later clicks, and decide which action buttons appear. Clicks go
 * through onViewClicked, mostly behind a confirmation dialog, and each successful action closes
 * the page through backActResult, except a remark save, which reloads the same record.
 */
package com.lannevan.kkyl.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.dialog.WarningDialog;
import com.lannevan.kkyl.presenter.home.FamilyP;
import com.lannevan.kkyl.presenter.home.InviteP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

/**
 * 家庭用户详情
 */
public class FamilyUserInfoUI extends SuperActivity implements FamilyP.UserInfoFace, FamilyP.InviteUserFace,
        FamilyP.QuiteFace, FamilyP.TransferFace, FamilyP.RemoveFace, InviteP.AddFace, InviteP.CancelFace, FamilyP.UserRemarkFace{
    @BindView(R.id.iv_userIco)
    ImageView iv_userIco;//头像
    @BindView(R.id.tv_userName)
    TextView tv_userName;//姓名
    @BindView(R.id.tv_userPhone)
    TextView tv_userPhone;//手机号码
    @BindView(R.id.et_userRemark)
    EditText et_userRemark;//备注信息
    @BindView(R.id.tv_familySfzt)
    TextView tv_familySfzt;//身份状态
    @BindView(R.id.tv_familyTimeHint)
    TextView tv_familyTimeHint;//邀请时间提示
    @BindView(R.id.tv_familyTimeValue)
    TextView tv_familyTimeValue;//邀请时间
    @BindView(R.id.tv_familyJrfs)
    TextView tv_familyJrfs;//加入方式
    @BindView(R.id.btn_familyTcjt)
    BLTextView btn_familyTcjt;//退出家庭
    @BindView(R.id.ll_operate)
    LinearLayout ll_operate;//操作区域
    @BindView(R.id.btn_familyZrgly)
    BLTextView btn_familyZrgly;//转让管理员
    @BindView(R.id.btn_familyYccy)
    BLTextView btn_familyYccy;//移除成员
    @BindView(R.id.btn_familyCfyq)
    BLTextView btn_familyCfyq;//重发邀请
    @BindView(R.id.btn_familyQxyq)
    BLTextView btn_familyQxyq;//取消邀请
    @BindView(R.id.tv_invite)
    TextView tv_invite;//已邀请提示
    private FamilyP familyP;
    private InviteP inviteP;//邀请成员
    /**
     * Read from the "adminUserFlage" extra; when true, another member's record shows the transfer
     * and remove buttons, and an invite record shows the resend and cancel buttons.
     */
    private boolean adminUserFlage = false;//管理员标记
    private String inviteIdStr = "";//邀请ID
    private String familyIdStr = "";//家庭ID
    private String userIdStr = "";//用户ID
    /**
     * phoneStr and nameStr are set only by the two success callbacks, so copy, call and resend
     * work with empty values until a record has loaded; copy and call skip an empty phone.
     */
    private String phoneStr = "";//用户手机号
    private String nameStr = "";//用户姓名
    /**
     * A value of 1 selects the invite record path in codeLogic and changeUserRemarkSuccess; any
     * other value, including the default 0 when the extra is absent, selects the member record
     * path.
     */
    private int inviteUser = 0;//是否为邀请用户

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_user_info;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each presenter is given this instance, which implements the FamilyP and InviteP result
        // interfaces that receive their responses.
        familyP = new FamilyP(this, activity);
        inviteP = new InviteP(this, activity);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: not admin, empty ids, inviteUser 0.
        // Bundle.getString returns null for a missing key, so an extra that is absent from a
        // non-null bundle leaves that id field null rather than empty.
        if (null != bundle) {
            adminUserFlage = bundle.getBoolean("adminUserFlage", false);
            inviteIdStr = bundle.getString("inviteId");
            familyIdStr = bundle.getString("familyId");
            inviteUser = bundle.getInt("inviteUser", 0);
            userIdStr = bundle.getString("userId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("成员详情");
        // The same branch is repeated in changeUserRemarkSuccess, so both loads always fetch the
        // same kind of record.
        if (1 == inviteUser) {
            familyP.getInviteUserInfo(familyIdStr, inviteIdStr);
        } else {
            familyP.getFamilyUserInfo(familyIdStr, userIdStr);
        }
    }

    @Override
    protected void backActivity() {
        // Leaving by the title bar reports quiteFamily as false, telling the caller no exit took
        // place.
        backActResult(false);
    }

    @OnClick({R.id.btn_familyCfyq, R.id.btn_familyQxyq, R.id.btn_familyTcjt, R.id.btn_phoneCopy
            , R.id.btn_phoneCall, R.id.btn_familyYccy, R.id.btn_familyZrgly, R.id.btn_remarkSave})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check for this id treats the tap as a repeat and ignores
        // it, on top of the debouncing already done by the binding's click listeners.
        if (AntiShake.check(view.getId())) {      //判读是否重复点击
            return;
        }
        switch (view.getId()) {
            case R.id.btn_familyCfyq://重发邀请
                // Resend sends the name and phone kept from the last loaded record, with no
                // confirmation step.
                inviteP.putAddInviteUserData(familyIdStr, phoneStr, nameStr);
                break;
            case R.id.btn_familyQxyq://取消邀请
                // In each confirmation dialog the request runs only from doEnter; doCancel is
                // empty, so dismissing changes nothing.
                new ChoiceDialog(activity, "提示", "您确定要取消邀请该用户吗？", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        inviteP.putCancelInviteUserData(userIdStr);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                break;
            case R.id.btn_familyTcjt://退出家庭
                // Exit uses WarningDialog rather than ChoiceDialog; on success quiteFamilySuccess
                // is the one path that reports true to the caller.
                new WarningDialog(activity, "提示", "您确定要退出该家庭吗？", "确定", "取消").setDialogClick(new WarningDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        familyP.putQuiteFamilyData(familyIdStr);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                break;
            case R.id.btn_familyYccy://移除成员
                new ChoiceDialog(activity, "提示", "您确定要移除该家庭成员吗？", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        familyP.putRemoveUserData(familyIdStr, userIdStr);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                break;
            case R.id.btn_familyZrgly://转让管理员
                new ChoiceDialog(activity, "提示", "您确定要转让管理员到该用户吗？", "确定", "取消").setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        familyP.putAdminTransferData(familyIdStr, userIdStr);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
                break;
            case R.id.btn_phoneCopy://复制手机号
                if (!TextUtils.isEmpty(phoneStr)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The phone number goes to the clipboard as plain text.
                    ClipData mClipData = ClipData.newPlainText("Label", phoneStr);
                    cm.setPrimaryClip(mClipData);
                    makeText("手机号复制成功");
                }
                break;
            case R.id.btn_phoneCall://拨打手机号
                if (!TextUtils.isEmpty(phoneStr)) {
                    DataFlageUtil.callPhone(activity, phoneStr);
                }
                break;
            case R.id.btn_remarkSave://保存备注
                // The remark is trimmed before it is checked and sent; if the check fails, nothing
                // is sent and the message asks the user to edit the text.
                String remarkStr = et_userRemark.getText().toString().trim();
                if (!DataFlageUtil.flageHaveHzzmsz(remarkStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                familyP.changeFamilyUserRemark(userIdStr, remarkStr);
                break;
        }
    }

    /**
     * 关闭页面并回传结果
     */
    private void backActResult(boolean quiteFamilyFlage) {
        // Every way of leaving the page comes through here, so the caller always receives a
        // "quiteFamily" boolean; only quiteFamilySuccess passes true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("quiteFamily", quiteFamilyFlage);
        finishActivityForResult(bundle);
    }

    @Override
    public void getUserInfoSuccess(FamilyUserBean familyUserBean) {
        // A null bean leaves every view and stored field as it was.
        if (null !=familyUserBean){
            tv_userName.setText(DataFlageUtil.getStringValue(familyUserBean.getUserName()));
            tv_userPhone.setText(DataFlageUtil.getStringValue(familyUserBean.getPhone()));
            tv_familySfzt.setText(DataFlageUtil.getStringValue(familyUserBean.getRoleName()));
            tv_familyJrfs.setText(DataFlageUtil.getStringValue(familyUserBean.getJoinTypeCn()));
            et_userRemark.setText(DataFlageUtil.getStringValue(familyUserBean.getRemarkName()));
            tv_familyTimeValue.setText(DataFlageUtil.getStringValue(familyUserBean.getJoinDate()));
            String photoStr = DataFlageUtil.getImgUrl(activity, DataFlageUtil.
                    getStringValue(familyUserBean.getPhotoUrl()));
            // The image helper is given ic_user_nophoto as its placeholder resource alongside the
            // converted photo URL.
            ImageLoaderUtil.getInstance().loadCircleImage(photoStr, iv_userIco, R.mipmap.ic_user_nophoto);
            tv_invite.setVisibility(View.GONE);
            nameStr = familyUserBean.getUserName();
            phoneStr = familyUserBean.getPhone();
            // The logged-in id is stored as an int under "userId" with default 0, and both sides
            // are turned into text before comparing, e.g. stored 42 and bean id 42 give "42"
            // equals "42". A match means the viewer is looking at their own record.
            String familyUserId = DataUtil.getIntData(activity, "userId", 0) + "";
            if ((familyUserId + "").equals(familyUserBean.getId() + "")) {
                btn_familyTcjt.setVisibility(View.VISIBLE);
                ll_operate.setVisibility(View.GONE);
                String userRemarkStr = DataFlageUtil.getStringValue(familyUserBean.getRemarkName());
                // Replaces the remark set above, so the viewer's own empty remark shows as "我".
                et_userRemark.setText(TextUtils.isEmpty(userRemarkStr) ? "我" : userRemarkStr);
            } else {
                btn_familyTcjt.setVisibility(View.GONE);
                ll_operate.setVisibility(View.VISIBLE);
                // For an admin the member actions appear and the invite actions hide; for a
                // non-admin these four buttons keep the visibility they already had.
                if (adminUserFlage) {
                    btn_familyZrgly.setVisibility(View.VISIBLE);
                    btn_familyYccy.setVisibility(View.VISIBLE);
                    btn_familyCfyq.setVisibility(View.GONE);
                    btn_familyQxyq.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getInviteUserSuccess(FamilyUserBean familyUserBean) {
        if (null !=familyUserBean){
            tv_userName.setText(DataFlageUtil.getStringValue(familyUserBean.getUserName()));
            tv_userPhone.setText(DataFlageUtil.getStringValue(familyUserBean.getPhone()));
            tv_familySfzt.setText(DataFlageUtil.getStringValue(familyUserBean.getRoleName()));
            tv_familyJrfs.setText(DataFlageUtil.getStringValue(familyUserBean.getJoinTypeCn()));
            et_userRemark.setText(DataFlageUtil.getStringValue(familyUserBean.getRemarkName()));
            tv_familyTimeValue.setText(DataFlageUtil.getStringValue(familyUserBean.getJoinDate()));
            String photoStr = DataFlageUtil.getImgUrl(activity, DataFlageUtil.
                    getStringValue(familyUserBean.getPhotoUrl()));
            ImageLoaderUtil.getInstance().loadCircleImage(photoStr, iv_userIco, R.mipmap.ic_user_nophoto);
            // Relabels the time row as the invitation time and shows the invited marker, which the
            // member path hides.
            tv_familyTimeHint.setText("邀请加入时间：");
            tv_invite.setVisibility(View.VISIBLE);
            nameStr = familyUserBean.getUserName();
            phoneStr = familyUserBean.getPhone();
            btn_familyTcjt.setVisibility(View.GONE);
            ll_operate.setVisibility(View.VISIBLE);
            // An empty role name is shown as waiting to join, replacing the text set from the role
            // name above.
            if (TextUtils.isEmpty(DataFlageUtil.getStringValue(familyUserBean.getRoleName()))) {
                tv_familySfzt.setText("等待加入");
            }
            String familyUserId = DataUtil.getIntData(activity, "userId", 0) + "";
            // The invite actions appear when the viewer is an admin or is the user who sent the
            // invitation, compared as text with the stored user id.
            if (adminUserFlage || familyUserId.equals(familyUserBean.getInviteUserId())) {
                btn_familyZrgly.setVisibility(View.GONE);
                btn_familyYccy.setVisibility(View.GONE);
                btn_familyCfyq.setVisibility(View.VISIBLE);
                btn_familyQxyq.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void quiteFamilySuccess(String data) {
        makeText("家庭退出成功");
        backActResult(true);
    }

    @Override
    public void adminTransferSuccess(String data) {
        makeText("家庭管理员转让成功");
        backActResult(false);
    }

    @Override
    public void removeUserSuccess(String data) {
        makeText("移除家庭成员成功");
        backActResult(false);
    }

    @Override
    public void addInviteSuccess(String data) {
        makeText("重新邀请提交成功");
        backActResult(false);
    }

    @Override
    public void cancelInviteSuccess(String data) {
        makeText("取消邀请提交成功");
        backActResult(false);
    }

    @Override
    public void changeUserRemarkSuccess(String data) {
        makeText("备注信息设置成功");
        // After a remark is saved, the record is reloaded through the same branch as codeLogic so
        // the edit field shows the stored remark.
        if (1 == inviteUser) {
            familyP.getInviteUserInfo(familyIdStr, inviteIdStr);
        } else {
            familyP.getFamilyUserInfo(familyIdStr, userIdStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the page like the title bar, reporting no exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回键
            backActResult(false);
        }
        return true;
    }
}
