/*
 * Lists top-level areas and passes the chosen one to AreaChoiceTwoUI for the second level.
 * codeLogic builds the list adapter, then asks areaP for the areas under parent id "0", and areaP
 * answers through getAreaSuccess. A tap starts AreaChoiceTwoUI for a result, with request code 111
 * and the area's id as "provinceId". When that screen returns RESULT_OK, this one finishes as
 * well, so both close together.
 */
package com.lannevan.kkyl.ui.main;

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
import com.lannevan.kkyl.adapter.main.AreaChoiceOneAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.presenter.main.AreaP;

import java.util.List;

/**
 * packageName：com.lannevan.kkyl.ui.main
 */

public class AreaChoiceOneUI extends SuperActivity implements AreaP.TwoFace {

    @BindView(R.id.mrv_area)
    RecyclerView mrv_area;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private AreaChoiceOneAdapter<AreaDataBean> mAdapter;

    private AreaP areaP;

    @Override
    protected void initData() {
        super.initData();
        // Receives this activity as the TwoFace callback, so area results come back in
        // getAreaSuccess.
        areaP = new AreaP(this,activity);
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        // The adapter must exist before the request, because getAreaSuccess writes into mAdapter.
        initAdapter();
        setTitle("选择地区");
        areaP.getTwoAreaData("0");//获取省份
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_area.setLayoutManager(manager);
        mAdapter = new AreaChoiceOneAdapter<>();
        mAdapter.setActivity(activity);
        mrv_area.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current list, which is the one last set by
                // getAreaSuccess.
                AreaDataBean bean = mAdapter.getList().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("provinceId",bean.getId());
                startActivityForResult(AreaChoiceTwoUI.class,bundle,111);
            }
        });
    }

    @Override
    public void getAreaSuccess(List<AreaDataBean> list) {
        // A null list leaves the screen as it was. An empty list swaps the list for the no-data
        // layout.
        if (list != null) {
            mAdapter.setList(list);
            if (list.size() == 0) {
                mrv_area.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
            } else {
                mrv_area.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode){
            case Activity.RESULT_OK:
                // Only request 111 with RESULT_OK passes the finish upward. A cancelled or
                // different result leaves this screen open.
                if (111 == requestCode){//更换成功后一并返回
                    finishActivityForResult(null);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) //表示按返回键 时的操作
            activityFinish();
        // Returns true for every key, so no key event reaches the superclass. Only back finishes
        // the activity.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_choice_one;
    }
}
