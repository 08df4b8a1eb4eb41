/*
 * Shows a vertical list of AreaDataBean items in a full-screen popup built by CorePopUtil and
 * reports the tapped item to a PopCallBack. The constructor inflates the layout and wires the
 * list; after that, setAreaDatas fills the list and setPopCallBack registers the receiver, in
 * either order, before any tap.
 */
package com.lannevan.kkyl.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.adapter.home.AreaSelectAdapter;
import com.lannevan.kkyl.bean.main.AreaDataBean;

import java.util.List;

/**
 * 类名：AreaSelectPopUtil
 * 功能描述：区域选择pop
 */
public class AreaSelectPopUtil extends CorePopUtil {

    private AreaSelectAdapter<AreaDataBean> areaAdapter;
    private PopCallBack popCallBack;

    public AreaSelectPopUtil(View view, Context context) {
        super(view, context, R.layout.view_pop_area_select);
        // The subclass runs initLayout itself, right after the parent has inflated mView, so
        // areaAdapter exists once the constructor returns.
        initLayout(mView, mContext);
    }

    @Override
    public void initLayout(View view, Context context) {
        RecyclerView rvArea;
        LinearLayoutManager linearLayoutManager;
        rvArea = view.findViewById(R.id.mrv_area);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvArea.setLayoutManager(linearLayoutManager);
        areaAdapter = new AreaSelectAdapter<>();
        // The cast requires the Context given to the constructor to be an Activity, otherwise a
        // ClassCastException is thrown here.
        areaAdapter.setActivity((Activity) mContext);
        rvArea.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismissPop();
                // The popup closes before the item is read from the adapter's current list; with
                // no callback set, a tap only closes the list.
                AreaDataBean areaDataBean = areaAdapter.getList().get(position);
                if (popCallBack != null) {
                    popCallBack.areaItemClick(areaDataBean);
                }
            }
        });
    }

    public void setAreaDatas(List<AreaDataBean> areaDatas) {
        // A null list is ignored, so the adapter keeps the items it already had.
        if (areaDatas != null) {
            areaAdapter.setList(areaDatas);
        }
    }

    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

    public interface PopCallBack {
        void areaItemClick(AreaDataBean areaDataBean);
    }

}
