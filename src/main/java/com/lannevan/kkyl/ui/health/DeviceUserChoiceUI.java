/*
 * Lets the user pick one device user of a family and returns the pick to the calling screen.
 * initData reads memberId, familyId and the admin flag from the extras. codeLogic sets up the list
 * and asks DeviceP for the family's users, and getUserSuccess fills the adapter and finds the
 * position of the current member. A row tap returns the chosen bean; the edit button opens
 * DeviceUserEditUI with request code 111 and its OK result triggers a reload; back returns only
 * healthPos.
 */
package com.lannevan.kkyl.ui.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.UserChoiceAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.presenter.home.DeviceP;

import java.util.List;

public class DeviceUserChoiceUI extends SuperActivity implements DeviceP.UserListFace {

    private DeviceP deviceP;
    private UserChoiceAdapter<DeviceUserBean> mAdapter;
    /**
     * Index in the last loaded list of the entry whose id equals memberIdStr. It is sent to the
     * edit screen and returned to the caller when the user leaves with back.
     */
    private int healthPos = 0;
    private String memberIdStr = "", familyIdStr = "";
    @BindView(R.id.mrv_user)
    RecyclerView mrv_user;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private boolean adminUserFlage = false;

    @Override
    protected void initData() {
        super.initData();
        deviceP = new DeviceP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            memberIdStr = bundle.getString("memberId");
            familyIdStr = bundle.getString("familyId");
            adminUserFlage = bundle.getBoolean("adminUserFlage");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("选择使用者");
        deviceP.getDeviceUserByFid(familyIdStr);
        setBackBtnIv(R.mipmap.ic_title_delete_black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_user_choice;
    }

    @Override
    protected void backActivity() {
        actBack();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mrv_user.setLayoutManager(mLayoutManager);
        mAdapter = new UserChoiceAdapter<>();
        mAdapter.setActivity(activity);
        mrv_user.setAdapter(mAdapter);
        mAdapter.setCallBack(new UserChoiceAdapter.CallBack() {
            @Override
            public void doEdit(DeviceUserBean deviceUserBean) {
                Bundle bundle = new Bundle();
                bundle.putInt("healthPos", healthPos);
                bundle.putBoolean("adminUserFlage", adminUserFlage);
                // The tapped row's id becomes the edited memberId, while healthPos and the admin
                // flag are this screen's own values, passed along so a deletion can report back
                // the same position.
                bundle.putString("memberId", "" + deviceUserBean.getId());//家属ID
                startActivityForResult(DeviceUserEditUI.class, bundle, 111);
            }
        });
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a row returns the whole bean with isBack false, so the caller can tell a
                // choice from a plain back.
                DeviceUserBean deviceUserBean = mAdapter.getList().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceUserBean", deviceUserBean);
                bundle.putBoolean("isBack", false);
                finishActivityForResult(bundle);
            }
        });
    }

    @Override
    public void getUserSuccess(List<DeviceUserBean> list) {
        // A null list leaves the screen as it was; an empty one shows the no-data panel instead of
        // the list.
        if (list != null) {
            mAdapter.setList(list);
            if (list.size() == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                mrv_user.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                mrv_user.setVisibility(View.VISIBLE);
                // When several ids match, the last one wins, and when none match healthPos keeps
                // its earlier value. Example: memberIdStr "7" with ids 3, 7, 9 gives healthPos 1.
                for (int i = 0; i < list.size(); i++) {
                    DeviceUserBean deviceUserBean = list.get(i);
                    if (memberIdStr.equals(deviceUserBean.getId() + "")) {
                        healthPos = i;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void actBack() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBack", true);
        bundle.putInt("healthPos", healthPos);
        finishActivityForResult(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Any OK result from the edit screen reloads the list, since the member may have been
        // renamed or deleted.
        if (111 == requestCode) {
            //修改完成
            if (data.getExtras() != null) {
                // DeviceUserEditUI returns healthPos only after a delete, and it is the value this
                // screen sent, so a delete resets the selection to the first entry.
                int position = data.getExtras().getInt("healthPos");
                if (healthPos == position) {//刚好删除的是显示的家属
                    healthPos = 0;
                }
            }
            deviceP.getDeviceUserByFid(familyIdStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through actBack so the caller still gets isBack true and healthPos;
            // every key event is reported as handled.
            actBack();
        }
        return true;
    }
}
