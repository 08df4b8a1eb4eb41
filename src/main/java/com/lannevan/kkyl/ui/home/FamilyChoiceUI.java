/*
 * Lists the user's families so that one can be chosen, added or edited, and returns the outcome to
 * the caller through finishActivityForResult. codeLogic sets up the adapter and requests the list
 * from FamilyP. getFamilySuccess fills the list and records in homePos the row of the family whose
 * id came in the intent. Tapping a row returns that family with isBack false, while back returns
 * isBack true with homePos. Adding (request 111) and editing through FamilyManageUI (request 222)
 * both reload the list when they end with RESULT_OK.
 */
package com.lannevan.kkyl.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.FamilyChoiceAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.presenter.home.FamilyP;
import com.lannevan.kkyl.utils.AntiShake;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.List;

public class FamilyChoiceUI extends SuperActivity implements FamilyP.ListFace {
    @BindView(R.id.mrv_family)
    RecyclerViewUtil mrv_family;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private FamilyChoiceAdapter<FamilyListBean> mAdapter;
    private FamilyP familyP;

    /**
     * Row of the family in use. It stays 0 until a matching id is found, and it is sent to
     * FamilyManageUI and back to the caller.
     */
    private int homePos = 0;
    private String familyIdStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_choice;
    }

    @Override
    protected void initData() {
        super.initData();
        familyP = new FamilyP(this, activity);

        Bundle bu = getIntent().getExtras();
        if (bu != null) {
            familyIdStr = bu.getString("familyId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("选择家庭");

        familyP.getFamilyList();

        setBackBtnIv(R.mipmap.ic_title_delete_black);
    }

    @Override
    protected void backActivity() {
        actBack();
    }

    @OnClick({R.id.btn_familyAdd})
    public void onViewClicked(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_familyAdd:
                startActivityForResult(FamilyAddUI.class, null, 111);
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_family.setLayoutManager(layoutManager);
        mAdapter = new FamilyChoiceAdapter<>();
        mAdapter.setActivity(activity);
        mrv_family.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                FamilyListBean familyBean = mAdapter.getList().get(position);

                Bundle bu = new Bundle();
                bu.putBoolean("isBack", false);
                bu.putSerializable("familyBean", familyBean);
                finishActivityForResult(bu);
            }
        });
        mAdapter.setCallBack(new FamilyChoiceAdapter.CallBack() {
            @Override
            public void doEdit(FamilyListBean familyBean) {
                Bundle bu = new Bundle();
                // Passes homePos, the row of the family in use, rather than the position of the
                // edited row. Request code 222 marks this call for onActivityResult.
                bu.putInt("homePos", homePos);
                bu.putSerializable("familyBean", familyBean);
                startActivityForResult(FamilyManageUI.class, bu, 222);
            }
        });
    }

    private void actBack() {
        Bundle bu = new Bundle();
        bu.putBoolean("isBack", true);
        bu.putInt("homePos", homePos);
        finishActivityForResult(bu);
    }

    @Override
    public void getFamilySuccess(List<FamilyListBean> list) {
        if (list != null) {
            mAdapter.setList(list);

            int num = list.size();
            // An empty list swaps the list for the no-data layout, and a null list changes neither
            // the adapter nor the views.
            if (num == 0) {
                ll_nodata.setVisibility(View.VISIBLE);
                mrv_family.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.GONE);
                mrv_family.setVisibility(View.VISIBLE);

                //寻找当前正在使用的家庭列表位置
                for (int j = 0; j < list.size(); j++) {
                    FamilyListBean familyBean = list.get(j);
                    // The loop has no break, so if several rows share the id the last one wins.
                    // With no match, homePos keeps its previous value.
                    if (familyIdStr.equals(familyBean.getId() + "")) {
                        homePos = j;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        //新增家庭 后返回列表中携带添加的新的家庭名称
        if (111 == requestCode) {
            familyP.getFamilyList();
        } else if (222 == requestCode) {
            if (data.getExtras() != null) {
                int pos = data.getExtras().getInt("homePos");
                // If the manage screen returns the same homePos that is stored, homePos falls back
                // to 0 before the reload, which then looks for the intent's family id again.
                if (homePos == pos) {
                    homePos = 0;
                }
            }
            familyP.getFamilyList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            actBack();
        }
        return true;
    }
}
