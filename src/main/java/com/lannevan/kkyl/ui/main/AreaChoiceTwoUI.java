/*
 * Lists the areas under the province chosen in AreaChoiceOneUI and saves the chosen pair. initData
 * reads "provinceId" from the extras and creates areaP and userInfoP with this activity as their
 * callback. codeLogic then requests the child areas, which arrive in getAreaSuccess. A tap sends
 * the province id and the tapped area's id through userInfoP.putChangeAreaData. changeAreaSuccess
 * then shows a toast and finishes for a result, which makes AreaChoiceOneUI close too.
 */
package com.lannevan.kkyl.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.main.AreaChoiceTwoAdapter;
import com.lannevan.kkyl.base.SuperActivity;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.presenter.main.AreaP;
import com.lannevan.kkyl.presenter.mine.UserInfoP;

import java.util.List;

/**
 * packageName：com.lannevan.kkyl.ui.main
 */

public class AreaChoiceTwoUI extends SuperActivity implements AreaP.TwoFace, UserInfoP.AreaFace {

    @BindView(R.id.mrv_area)
    RecyclerView mrv_area;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private AreaChoiceTwoAdapter<AreaDataBean> mAdapter;

    private AreaP areaP;
    private UserInfoP userInfoP;

    /**
     * Serves as the parent id for the area request and as the first argument of the change call.
     * It stays empty when no extras arrive.
     */
    private String provinceIdStr = "";

    @Override
    protected void initData() {
        super.initData();
        areaP = new AreaP(this, activity);
        userInfoP = new UserInfoP(this, activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            provinceIdStr = bundle.getString("provinceId");
        }
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        initAdapter();
        setTitle("选择地区");
        areaP.getTwoAreaData(provinceIdStr);
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mrv_area.setLayoutManager(manager);
        mAdapter = new AreaChoiceTwoAdapter<>();
        mAdapter.setActivity(activity);
        mrv_area.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AreaDataBean bean = mAdapter.getList().get(position);
                // Concatenating with "" turns the id into a String whatever its type. A null id
                // becomes the text "null".
                userInfoP.putChangeAreaData(provinceIdStr,bean.getId()+"");
            }
        });
    }

    @Override
    public void getAreaSuccess(List<AreaDataBean> list) {
        // A null list is ignored. An empty list shows the no-data layout instead of the list.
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
    public void changeAreaSuccess(String result) {
        // Runs only after the change call succeeds. The result string is not read.
        makeText("修改成功");
        finishActivityForResult(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) //表示按返回键 时的操作
            activityFinish();
        // Every key is reported as handled, so none reaches the superclass. Back also finishes the
        // activity.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_choice_two;
    }


}
