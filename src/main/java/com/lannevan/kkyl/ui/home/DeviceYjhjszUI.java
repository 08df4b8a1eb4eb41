/*
 * Shows a device's list of users for the 一键呼叫设置 screen and lets the user pick one. initData builds
 * the YjhjszP presenter and reads the device id from the intent. codeLogic sets up the list
 * adapter and then asks the presenter for the list, which arrives in getYjhjszSuccess. Tapping a
 * row sends the change through the presenter, and changeYjhjszSuccess closes the screen with a
 * result.
 */
package com.lannevan.kkyl.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.YjhjszUserAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.YjhjszListBean;
import com.lannevan.kkyl.presenter.home.YjhjszP;

//一键呼叫设置
public class DeviceYjhjszUI extends SuperActivity implements YjhjszP.ListFace, YjhjszP.ChangeFace {
    @BindView(R.id.mrv_yjhjszUser)
    RecyclerView mrv_yjhjszUser;
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private YjhjszP yjhjszP;
    /**
     * Stays empty when the intent carries no extras, and that empty id is then what gets sent to
     * the presenter.
     */
    private String deviceIdStr = "";
    private YjhjszUserAdapter<YjhjszListBean.ItemBean> userAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_yjhjsz;
    }

    @Override
    protected void initData() {
        super.initData();
        yjhjszP = new YjhjszP(this, activity);

        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            deviceIdStr = bu.getString("deviceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("一键呼叫设置");

        // Runs after initAdapter, so the adapter exists by the time getYjhjszSuccess hands it the
        // list.
        yjhjszP.getDeviceYjhjszList(deviceIdStr);
    }

    private void initAdapter() {
        LinearLayoutManager layManager = new LinearLayoutManager(activity);
        layManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_yjhjszUser.setLayoutManager(layManager);
        userAdapter = new YjhjszUserAdapter<>();
        userAdapter.setActivity(activity);
        mrv_yjhjszUser.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                YjhjszListBean.ItemBean item = userAdapter.getList().get(position);
                // An invite id of 0 is sent as an empty string and any other value as its decimal
                // text, so 37 becomes "37".
                String inviteIdStr = item.getInviteId() == 0 ? "" : item.getInviteId() + "";
                yjhjszP.putChangeDeviceYjhjszData(deviceIdStr, item.getUserId() + "", inviteIdStr, item.getTouchType());
            }
        });
    }

    @Override
    public void getYjhjszSuccess(YjhjszListBean bean) {
        // The normal layout is shown and the no-data layout hidden even when the list is empty or
        // the bean is null.
        ll_normal.setVisibility(View.VISIBLE);
        ll_nodata.setVisibility(View.GONE);

        if (bean != null) {
            // Marks only the first row whose user id equals the family user id in the onetouch
            // part. With rows for users 5, 8 and 8 and a family user id of 8, only the second row
            // is selected.
            if (bean.getOnetouch() != null && bean.getDataList() != null) {
                int userId = bean.getOnetouch().getFamilyUserId();
                if (bean.getDataList().size() > 0) {
                    for (int i = 0; i < bean.getDataList().size(); i++) {
                        YjhjszListBean.ItemBean item = bean.getDataList().get(i);
                        if (userId == item.getUserId()) {
                            item.setSelected(true);
                            break;
                        }
                    }
                }
            }

            if (bean.getDataList() != null) {
                userAdapter.setList(bean.getDataList());
            }
        }
    }

    @Override
    public void changeYjhjszSuccess(String result) {
        makeText("修改成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without sending a change, and returning true reports the key as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return true;
    }
}
