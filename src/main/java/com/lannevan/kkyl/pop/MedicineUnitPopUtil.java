/*
 * Shows a vertical list of DictBean unit entries in a full-screen popup from CorePopUtil and hands
 * the tapped entry to a PopCallBack. The constructor inflates and wires the list; setUnitDatas
 * fills it and setPopCallBack registers the receiver.
 */
package com.lannevan.kkyl.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.health.MedicineUnitAdapter;
import com.lannevan.kkyl.bean.main.DictBean;

import java.util.List;

/**
 * 类名：MedicineUnitPopUtil
 * 功能描述：药品单位选择pop
 */
public class MedicineUnitPopUtil extends CorePopUtil {

    private MedicineUnitAdapter<DictBean> unitAdapter;
    private PopCallBack popCallBack;

    public MedicineUnitPopUtil(View view, Context context) {
        super(view, context, R.layout.view_pop_medicine_unit);
        // The subclass runs initLayout itself, after the parent has inflated mView, so unitAdapter
        // is ready when the constructor returns.
        initLayout(mView, mContext);
    }

    @Override
    public void initLayout(View view, Context context) {
        RecyclerView rvArea;
        LinearLayoutManager linearLayoutManager;
        rvArea = view.findViewById(R.id.mrv_unit);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvArea.setLayoutManager(linearLayoutManager);
        unitAdapter = new MedicineUnitAdapter<>();
        // The constructor's Context must be an Activity, because it is cast here.
        unitAdapter.setActivity((Activity) mContext);
        rvArea.setAdapter(unitAdapter);
        unitAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Closes first, then reads the entry at the tapped position from the adapter's
                // current list; without a callback the tap only closes the popup.
                dismissPop();
                DictBean unitDataBean = unitAdapter.getList().get(position);
                if (popCallBack != null) {
                    popCallBack.unitItemClick(unitDataBean);
                }
            }
        });
    }

    public void setUnitDatas(List<DictBean> unitDatas) {
        // Null is ignored, so the adapter keeps its previous entries.
        if (unitDatas != null) {
            unitAdapter.setList(unitDatas);
        }
    }

    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

    public interface PopCallBack {
        void unitItemClick(DictBean unitDataBean);
    }

}
