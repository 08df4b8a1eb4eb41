/*
 * Lets the user move a device to another member of a family, or add a new member and pick them.
 * initData reads the current member id, the family id and the device from the intent extras.
 * codeLogic fills the device header and asks DeviceP for the family's members. getUserSuccess then
 * fills the list and highlights a member. Tapping a row changes memberIdStr, and the confirm
 * button sends that id with the device id, so deviceChangeBindSuccess can close the screen.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.DeviceUserAddAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.bean.home.DeviceInfoBean;
import com.lannevan.kkyl.dialog.ChoiceDialog;
import com.lannevan.kkyl.presenter.home.DeviceP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.List;

/**
 * 换绑用户
 */
public class DeviceMemberChangeUI extends SuperActivity implements DeviceP.UserListFace, DeviceP.ChangeBindFace {

    /**
     * Presenter that reports back to this screen for both the member list and the rebind call; it
     * is created in initData, and codeLogic and onActivityResult rely on initData having run
     * first.
     */
    private DeviceP deviceP;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.mrv_user)
    RecyclerViewUtil mrv_user;


    /**
     * Created in initAdapter, which codeLogic calls before the first member request, so
     * getUserSuccess always has an adapter to fill.
     */
    private DeviceUserAddAdapter userAdapter;

    /**
     * Device passed in by the caller; its id is what the rebind request sends, and when it is
     * absent the header views are left unset.
     */
    private DeviceInfoBean deviceInfoBean;

    private String familyIdStr = "";//家庭id
    /**
     * Starts as the member id from the extras and is replaced by a tapped row or by a newly added
     * member; while it is empty, confirming only shows a prompt.
     */
    private String memberIdStr = "";//用户id
    private String addMemberName = "";//新增的用户姓名
    /**
     * Set once the add screen returns a name; from then on getUserSuccess selects by name instead
     * of by id, and nothing in this class sets it back to false.
     */
    private boolean addMemberFlage = false;

    @Override
    protected void initData() {
        super.initData();

        deviceP = new DeviceP(this, activity);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberIdStr = bundle.getString("memberId");
            familyIdStr = bundle.getString("familyId");
            deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("deviceInfoBean");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_member_change;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();

        initAdapter();
        setTitle("换绑设备");

        // The header comes from the passed device object alone, so it needs no network result.
        getDeviceInfoData();

        // The reply arrives in getUserSuccess.
        deviceP.getDeviceUserByFid(familyIdStr);
    }

    @OnClick({R.id.btn_enter})
    public void onViewClicked(View view) {
        // A repeated tap on the same view id is dropped here.
        if (AntiShake.check(view.getId())) return;
        if (view.getId() == R.id.btn_enter) {
            if (TextUtils.isEmpty(memberIdStr)) {
                makeText("请先选择对应的使用者");
            } else {
                final ChoiceDialog choice = new ChoiceDialog(activity, "提示", "立即修改设备的使用者？", "确定", "取消");
                choice.setDialogClick(new ChoiceDialog.DialogClickInterface() {
                    @Override
                    public void doEnter() {
                        // The id goes out as a string, for example a device id of 15 is sent as
                        // "15".
                        deviceP.putDeviceChangeBindData(memberIdStr, deviceInfoBean.getId() + "");
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            }
        }
    }

    private void initAdapter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_user.setLayoutManager(layoutManager);
        userAdapter = new DeviceUserAddAdapter(activity);
        mrv_user.setAdapter(userAdapter);

        userAdapter.setCallBack(new DeviceUserAddAdapter.CallBack() {
            @Override
            public void doAddUser() {
                //添加用户
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyIdStr);
                // Request code 222 is what onActivityResult matches to reload the list after a
                // member is added.
                startActivityForResult(DeviceUserAddUI.class, bundle, 222);

            }

            @Override
            public void itemClick(DeviceUserBean bean, int pos) {
                //选择
                userAdapter.setSelectPos(pos);
                // The whole list is redrawn so the earlier highlight is cleared along with the new
                // one being drawn.
                userAdapter.notifyDataSetChanged();

                // This id is what the confirm button later sends.
                memberIdStr = bean.getId() + "";

            }
        });
    }

    private void getDeviceInfoData() {
        if (deviceInfoBean != null) {
            tv_time.setText(DataFlageUtil.getStringValue(deviceInfoBean.getBindTime()));
            tv_name.setText(DataFlageUtil.getStringValue(deviceInfoBean.getProductName()));
            //显示图片
            String imgUrl = DataFlageUtil.getImgUrl(activity, DataFlageUtil.getStringValue(deviceInfoBean.getPhotoUrl()));
            ImageLoaderUtil.getInstance().loadImage(imgUrl, iv_cover, R.mipmap.ic_home_device_1);
        }
    }

    /**
     * Fills the adapter with the family's members and picks which row to highlight; a null list
     * changes nothing, and an empty list is shown with no selection. After an add, the first
     * member whose name equals addMemberName is selected, for example a list of [Wang, Li] with
     * added name "Li" selects row 1 and takes Li's id. Otherwise the row whose id string equals
     * memberIdStr is highlighted.
     */
    @Override
    public void getUserSuccess(List<DeviceUserBean> list) {
        if (list != null) {
            userAdapter.setList(list);

            if (list.size() > 0) {
                if (addMemberFlage) {
                    //新增的成员
                    for (int z = 0; z < list.size(); z++) {
                        DeviceUserBean userBean = list.get(z);
                        // The member whose name equals the added name is picked.
                        if (addMemberName.equals(userBean.getName())) {
                            //查询到对应的成员信息
                            userAdapter.setSelectPos(z);
                            userAdapter.notifyDataSetChanged();

                            memberIdStr = userBean.getId() + "";
                            break;
                        }
                    }
                } else {
                    //更新对应的成员信息
                    for (int i = 0; i < list.size(); i++) {
                        DeviceUserBean deviceUserBean = list.get(i);
                        // Ids are compared as strings, so a member with id 7 matches a memberIdStr
                        // of "7".
                        if (memberIdStr.equals(deviceUserBean.getId() + "")) {
                            //查询到对应的成员信息
                            userAdapter.setSelectPos(i);
                            userAdapter.notifyDataSetChanged();

                            memberIdStr = deviceUserBean.getId() + "";
                        }
                    }
                }
            }
        }
    }

    @Override
    public void deviceChangeBindSuccess(String s) {
        makeText("设备更换绑定成功");
        // The screen closes with no result data once the server confirms the rebind.
        finishActivityForResult(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen leaves the list and the selection as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (222 == requestCode) {
            //添加用户
            if (data.getExtras() != null) {
                // The add screen sends the new member's name under "addMemberName"; a null or
                // empty name keeps id-based selection.
                addMemberName = data.getExtras().getString("addMemberName");
                if (!TextUtils.isEmpty(addMemberName)) {
                    addMemberFlage = true;
                }
            }
            // The list is reloaded even without a name, so a newly added member still shows up.
            deviceP.getDeviceUserByFid(familyIdStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through activityFinish; every other key is reported as
        // handled without further action.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                activityFinish();
                break;
            default:
                return true;
        }
        return true;
    }
}
