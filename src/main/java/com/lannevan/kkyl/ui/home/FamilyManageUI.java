/*
 * Shows and edits one family. It loads the member list, decides whether the current user is the
 * family's administrator, and then enables renaming, deleting or quitting to match. Loading is a
 * chain. codeLogic asks MemberP for all members. getAllUserSuccess merges joined members and
 * pending invitees into allList and then asks FamilyP for the family info. getFamilyInfoSuccess
 * uses that same allList together with the info counts to classify the family into familyType. The
 * delete button reads familyType, and adminUserFlage gates the device-user screen, so both are
 * only meaningful after the chain finishes.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.noober.background.view.BLTextView;
import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.FamilyUserAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.FamilyAllUserBean;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.bean.home.FamilyUserBean;
import com.lannevan.kkyl.bean.home.InviteUserBean;
import com.lannevan.kkyl.dialog.EnterDialog;
import com.lannevan.kkyl.dialog.WarningDialog;
import com.lannevan.kkyl.presenter.home.FamilyP;
import com.lannevan.kkyl.presenter.home.MemberP;
import com.lannevan.kkyl.ui.health.DeviceUserChoiceUI;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DataUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：家庭成员管理
 */
public class FamilyManageUI extends SuperActivity implements MemberP.AllListFace,
        FamilyP.InfoFace,FamilyP.NameFace,FamilyP.DeleteFace,FamilyP.QuiteFace {
    /**
     * Sent back to the caller only by backActPos, that is after a successful delete or quit; every
     * other exit returns a null bundle.
     */
    private int homePos = 0;//页面返回位置
    private MemberP memberP;
    private FamilyP familyP;
    /**
     * Holds familyBean's id as a string; every presenter call and every child screen uses this
     * value.
     */
    private String familyIdStr ="";
    @BindView(R.id.et_familyName)
    EditText et_familyName;
    @BindView(R.id.btn_nameSave)
    BLTextView btn_nameSave;
    @BindView(R.id.tv_deviceNumber)
    TextView tv_deviceNumber;
    @BindView(R.id.tv_deviceUser)
    TextView tv_deviceUser;
    @BindView(R.id.iv_deviceUser)
    ImageView iv_deviceUser;

    @BindView(R.id.tv_familyUser)
    TextView tv_familyUser;
    @BindView(R.id.mrv_familyUser)
    RecyclerViewUtil mrv_familyUser;
    private FamilyUserAdapter<FamilyUserBean> userAdapter;

    @BindView(R.id.btn_delete)
    BLTextView btn_delete;
    @BindView(R.id.btn_quite)
    BLTextView btn_quite;
    /**
     * Set in getAllUserSuccess by comparing the administrator's id with the stored userId; it
     * shows or hides the admin controls and is forwarded to child screens.
     */
    private boolean adminUserFlage =false;
    private FamilyListBean familyBean;
    /**
     * Assigned only in getFamilyTypeByFamilyData once family info arrives, so until then it stays
     * 0 and the delete button shows the plain confirmation.
     */
    private int familyType = 0;//家庭分类 0-无成员、设备及服务 1-仅有一个成员且有服务 2-仅有一个成员且有设备 3-多个成员 总共四类
    /**
     * Merged list of joined members and pending invitees; it backs the adapter and also supplies
     * the list size used when classifying the family.
     */
    private List<FamilyUserBean> allList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_manage;
    }

    @Override
    protected void initData() {
        // Both presenters take this activity as their callback target, so their results arrive in
        // the interface methods below.
        super.initData();
        memberP = new MemberP(this, activity);
        familyP = new FamilyP(this, activity);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // familyBean must be present in the extras, because codeLogic reads its id right away.
            familyBean = (FamilyListBean) bundle.getSerializable("familyBean");
            homePos = bundle.getInt("homePos");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("家庭管理");
        // Must run before the first load, since the member request and all later calls use
        // familyIdStr.
        familyIdStr = familyBean.getId()+"";
        // Starts the load chain; the family info request is issued from getAllUserSuccess rather
        // than here, so it sees the fresh member list.
        memberP.getFamilyAllMember(familyIdStr,true);
    }

    @Override
    protected void backActivity() {
        super.backActivity();
        // Returns to the caller with no bundle.
        finishActivityForResult(null);
    }
    @OnClick({R.id.btn_delete,R.id.btn_nameSave,R.id.btn_quite,R.id.tv_deviceUser})
    public void onViewClicked(View view) {
        // A repeat tap on the same view that AntiShake reports is ignored before any branch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_deviceUser://用户-设备绑定关系
                // Non-admins can tap the device-user text, but nothing opens; the arrow icon
                // beside it is hidden for them.
                if(adminUserFlage) {
                    Bundle bundle = new Bundle();
                    bundle.putString("memberId", "");//为空未设备选择用户，非空为选择当前用户下的设备
                    bundle.putString("familyId", familyIdStr);//家庭id为空代表设置中获取的跳转
                    bundle.putBoolean("adminUserFlage", adminUserFlage);//是否为管理员身份
                    // Request code 111 makes onActivityResult reload the member list when this
                    // screen returns OK.
                    startActivityForResult(DeviceUserChoiceUI.class, bundle, 111);
                }
                break;
            case R.id.btn_nameSave://保存修改的家庭名称
                String nameStr = et_familyName.getText().toString().trim();
                if (TextUtils.isEmpty(nameStr)) {
                    makeText("家庭名称不能为空");
                    et_familyName.requestFocus();
                    return;
                }
                // When DataFlageUtil.flageHaveHzzmsz returns false, the name is refused with the
                // emoji warning and no request is sent.
                if (!DataFlageUtil.flageHaveHzzmsz(nameStr)) {
                    makeText("文字含有表情符号，请修改后再提交");
                    return;
                }
                // On success, familyNameChangeSuccess closes this screen rather than refreshing
                // it.
                familyP.putChangeFamilyNameData(familyIdStr,nameStr);
                break;
            case R.id.btn_delete://管理员删除家庭
                // The branch depends on familyType. Type 0 confirms and deletes. Type 1 warns that
                // the care service will be lost, then deletes. Type 2 only tells the user to
                // remove devices and members first. Type 3 offers to quit the family instead of
                // deleting it.
                if(familyType==0){
                    new WarningDialog(activity, "提示", "您确定要删除该家庭吗？", "确定", "取消")
                            .setDialogClick(new WarningDialog.DialogClickInterface() {
                                @Override
                                public void doEnter() {
                                    familyP.putDeleteFamilyData(familyIdStr);
                                }

                                @Override
                                public void doCancel() {
                                }
                            });
                }else if(1==familyType){
                    new WarningDialog(activity, "提示", "删除家庭的康康关爱服务将会失效且无法找回，确认删除家庭吗？", "确定", "取消")
                            .setDialogClick(new WarningDialog.DialogClickInterface() {
                                @Override
                                public void doEnter() {
                                    familyP.putDeleteFamilyData(familyIdStr);
                                }

                                @Override
                                public void doCancel() {
                                }
                            });
                }else if(2==familyType){
                    // Informational only: confirming does nothing and no request is made.
                    new EnterDialog(activity, "提示", "请先移除设备及家庭成员后，再删除家庭", "确定").setDialogClick(new EnterDialog.DialogClickInterface() {
                        @Override
                        public void doEnter() {

                        }
                    });
                }else if(3==familyType){
                    new WarningDialog(activity, "提示", "有其他家庭成员的家庭无法删除，您是想退出家庭吗？", "确定", "取消")
                            .setDialogClick(new WarningDialog.DialogClickInterface() {
                                @Override
                                public void doEnter() {
                                    // Type 3 calls the quit endpoint, so its success arrives in
                                    // quiteFamilySuccess, not deleteFamilySuccess.
                                    familyP.putQuiteFamilyData(familyIdStr);
                                }

                                @Override
                                public void doCancel() {
                                }
                            });
                }
                break;
            case R.id.btn_quite://成员退出家庭
                new WarningDialog(activity, "提示", "您确定要退出该家庭吗？", "确定", "取消")
                        .setDialogClick(new WarningDialog.DialogClickInterface() {
                            @Override
                            public void doEnter() {
                                // Quit success is reported through quiteFamilySuccess, which
                                // returns homePos to the caller.
                                familyP.putQuiteFamilyData(familyIdStr);
                            }

                            @Override
                            public void doCancel() {
                            }
                        });
                break;
        }
    }
    private void initAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_familyUser.setLayoutManager(layoutManager);
        userAdapter = new FamilyUserAdapter<>();
        userAdapter.setActivity(activity);
        mrv_familyUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the adapter's list, which is allList after
                // getAllUserSuccess, so the administrator and the urgent contact sit near the top.
                FamilyUserBean familyUserBean = userAdapter.getList().get(postion);
                Bundle bundle = new Bundle();
                bundle.putString("familyId",familyIdStr);
                bundle.putString("userId",familyUserBean.getId()+"");
                bundle.putBoolean("adminUserFlage",adminUserFlage);
                // Invitees carry inviteUser 1 and their invitation id, so the detail screen
                // receives enough to tell a pending invitation from a joined member.
                bundle.putInt("inviteUser",familyUserBean.getInviteUser());
                bundle.putString("inviteId",familyUserBean.getInviteId()+"");
                // Request code 222 makes onActivityResult either close this screen or reload the
                // members.
                startActivityForResult(FamilyUserInfoUI.class,bundle,222);
            }
        });

    }
    //根据服务类型及设备、服务、成员数据设置家庭类型
    private void getFamilyTypeByFamilyData(List<FamilyUserBean> list,int equipmentNum,int memberNum,String serviceTime){
        // The checks run in order and the first match wins. If none match, familyType keeps its
        // previous value. Example: list size
        // 1, equipmentNum 2, memberNum 1 gives type 2.
        if(list.size()<=1&&equipmentNum==0&&memberNum==0&&TextUtils.isEmpty(serviceTime))
            familyType = 0;
        else if(1==list.size()&&equipmentNum==0&&memberNum==0&&!TextUtils.isEmpty(serviceTime))
            familyType = 1;
        else if(1==list.size()&&equipmentNum!=0&&memberNum!=0)
            familyType = 2;
        else if(list.size()>1)
            familyType = 3;
    }
    @Override
    public void getAllUserSuccess(FamilyAllUserBean bean) {
        // Cleared first so repeated loads after child screens return do not duplicate entries.
        allList.clear();
        // Stays empty when no member has adminUser 1; an empty string never matches the stored
        // user id, so the non-admin layout is used.
        String adminIdStr = "";
        if(null!=bean) {
            if (bean.getFamilyUser() != null && bean.getFamilyUser().size() > 0) {
                allList.addAll(bean.getFamilyUser());
                for (int i = 0; i < bean.getFamilyUser().size(); i++) {
                    FamilyUserBean familyUserBean = bean.getFamilyUser().get(i);
                    // If more than one member were flagged, the last one in the list wins.
                    if (1 == familyUserBean.getAdminUser()) {//管理员
                        adminIdStr = familyUserBean.getId() + "";
                    }
                }
            }
            if (bean.getInviteUser() != null && bean.getInviteUser().size() > 0) {
                for (int i = 0; i < bean.getInviteUser().size(); i++) {
                    InviteUserBean userBean = bean.getInviteUser().get(i);
                    // Each invitee is wrapped as a FamilyUserBean with inviteUser 1. Both id and
                    // inviteId take the invitation's id, while the invitee's user id goes to
                    // inviteUserId as a string.
                    FamilyUserBean familyUserBean = new FamilyUserBean();
                    familyUserBean.setInviteUser(1);
                    familyUserBean.setId(userBean.getId());
                    familyUserBean.setName(userBean.getName());
                    familyUserBean.setPhone(userBean.getPhone());
                    familyUserBean.setInviteId(userBean.getId());
                    familyUserBean.setInviteUserId(userBean.getUserId() + "");
                    allList.add(familyUserBean);
                }
            }
            // Swaps move the administrator to index 0 and the urgent contact to index 1. Example:
            // [A, U(urgent), M(admin)]. At i=1, U swaps with itself at index 1. At i=2, M swaps
            // with A, giving [M, U, A].
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    FamilyUserBean uBean = allList.get(i);
                    if (1 == uBean.getAdminUser()) {//管理员
                        FamilyUserBean tempBean = allList.get(0);
                        allList.set(0, allList.get(i));
                        allList.set(i, tempBean);
                    }
                    if (1 == uBean.getUrgentUser()) {//紧急联系人
                        if(allList.size()>1) {
                            FamilyUserBean tempBean = allList.get(1);
                            allList.set(1 , allList.get(i));
                            allList.set(i, tempBean);
                        }
                    }
                }

                // Admin controls are shown only when the admin's id, as text, equals the int
                // stored under userId, also as text. This block runs only for a non-empty list, so
                // with an empty list the views keep their previous state.
                if (adminIdStr.equals(DataUtil.getIntData(activity, "userId", 0) + "")) {//当前用户是管理员
                    iv_deviceUser.setVisibility(View.VISIBLE);
                    btn_nameSave.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.VISIBLE);
                    btn_quite.setVisibility(View.GONE);
                    et_familyName.setEnabled(true);
                    adminUserFlage = true;
                } else {
                    iv_deviceUser.setVisibility(View.GONE);
                    btn_nameSave.setVisibility(View.GONE);
                    btn_quite.setVisibility(View.VISIBLE);
                    btn_delete.setVisibility(View.GONE);
                    et_familyName.setEnabled(false);
                    adminUserFlage = false;
                }
            }
            userAdapter.setList(allList);
            // Requested here so that getFamilyInfoSuccess computes familyType from the freshly
            // built allList.
            familyP.getFamilyInfoDate(familyIdStr);
            // The count includes pending invitees, not just joined members.
            tv_familyUser.setText("家庭成员(" + allList.size() + ")");
        }
    }

    @Override
    public void getFamilyInfoSuccess(FamilyListBean bean) {
        if(null!=bean) {
            et_familyName.setText(bean.getFamilyName());
            tv_deviceUser.setText(bean.getMemberNum() + "位用户");
            tv_deviceNumber.setText(bean.getEquipmentNum() + "个设备");
            // The size of allList, the server's equipmentNum and memberNum, and whether
            // serviceEndDate is empty choose familyType. Example: one entry in allList, 0 devices,
            // 0 members and a non-empty serviceEndDate give type 1.
            getFamilyTypeByFamilyData(allList, bean.getEquipmentNum(), bean.getMemberNum(), bean.getServiceEndDate());
        }
    }

    @Override
    public void familyNameChangeSuccess(String result) {
        makeText("名称修改成功");
        // Closes the screen after a rename with a null bundle.
        finishActivityForResult(null);
    }

    @Override
    public void deleteFamilySuccess(String result) {
        makeText("该家庭删除成功");
        // Delete and quit both return homePos so the caller can restore its position.
        backActPos();
    }

    @Override
    public void quiteFamilySuccess(String result) {
        makeText("家庭退出成功");
        backActPos();
    }
    //携带页面位置返回
    private void backActPos(){
        Bundle bundle = new Bundle();
        bundle.putInt("homePos",homePos);
        finishActivityForResult(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Only RESULT_OK is handled; any other result code leaves the screen as it is.
                if (111 == requestCode) {//设备用户选择返回
                    memberP.getFamilyAllMember(familyIdStr,true);
                }else if(222==requestCode){
                    if(null!=data.getExtras()){
                        // A true quiteFamily extra closes this screen, and false or a missing key
                        // reloads the members. Returned data without extras changes nothing.
                        boolean finishFlage = data.getExtras().getBoolean("quiteFamily");
                        if(finishFlage)//已退出家庭
                            finishActivityForResult(null);
                        else
                            memberP.getFamilyAllMember(familyIdStr,true);
                    }
                }
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so every key press is consumed here; only back acts,
        // finishing with a null result.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finishActivityForResult(null);//退回并刷新页面
                break;
        }
        return true;
    }
}
