/*
 * Shows one row per record: the date and time split from its create date, and its single reading
 * value. loadView inflates a row and wraps it in a ViewHolder. That holder binds its fields with
 * ButterKnife in reflectionView, then writes the fields of bean into them in prepareData. Ids are
 * plain positions.
 */
package com.lannevan.kkyl.adapter.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.health.RecordItemBean;
import com.lannevan.kkyl.utils.DataFlageUtil;

//血氧记录
public class HealthXyangAdapter<T extends RecordItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // With a null parent the root layout params are lost, so full-width, content-height params
        // are applied explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_xyang, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so an id tracks the slot, not the record.
        return i;
    }

    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_state)
        TextView tv_state;
        @BindView(R.id.tv_value)
        TextView tv_value;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void prepareData() {
            String date = DataFlageUtil.getStringValue(bean.getCreateDate());
            tv_date.setText(date);
            // Splitting on a single space: "A B" gives tv_date A and tv_time B. With no space,
            // tv_time is not written. An all-space value yields an empty array, so tv_date keeps
            // the whole string.
            String[] dateArr = date.split(" ");
            if (dateArr.length > 0) {
                tv_date.setText(dateArr[0]);
                if (dateArr.length > 1) {
                    tv_time.setText(dateArr[1]);
                }
            }
            // The reading goes out as plain text, with no unit added.
            tv_value.setText(DataFlageUtil.getStringValue(bean.getValue()));
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {
        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
