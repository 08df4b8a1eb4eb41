/*
 * Shows AreaDataBean entries as rows carrying the area's name. The list is kept by
 * BaseRecyclerAdapter, and each row comes from loadView(). Its holder binds tv_name through
 * ButterKnife while it is constructed, and prepareData() then writes the name of the item at that
 * row.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.main.AreaDataBean;
import com.lannevan.kkyl.utils.DataFlageUtil;

/**
 * Area names (province, city or county), one line each: the area drop-down and the region pages.
 */
public class AreaSelectAdapter<T extends AreaDataBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_area_select, null);
        // Inflating with a null parent drops the layout's own width and height, so the row is set
        // here to fill the width and wrap its content.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void reflectionView(View view) {
            // Called by the superclass constructor before this class's constructor body runs, so
            // tv_name must keep no initializer or the bound view would be overwritten.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void prepareData() {
            tv_name.setText(DataFlageUtil.getStringValue(bean.getName()));
        }

        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }

}
