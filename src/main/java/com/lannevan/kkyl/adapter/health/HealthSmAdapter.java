/*
 * Lists health records as rows built from view_item_health_sm, showing each record's creation
 * date, its time and its value. The adapter creates one ViewHolder per row. The holder's
 * reflectionView binds its views through ButterKnife, and prepareData, which needs those fields
 * set, then fills them from the current record.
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

public class HealthSmAdapter<T extends RecordItemBean> extends BaseRecyclerAdapter<T> {
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflated with no parent, so the layout's root params are dropped; the RecyclerView
        // params set next give each row full width and wrapped height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_sm, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so the row at index 2 reports id 2.
        return position;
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

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {

        }

        @Override
        protected void reflectionView(View itemView) {

            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {
        }

        @Override
        protected void prepareData() {

            String date = DataFlageUtil.getStringValue(bean.getCreateDate());
            // The whole stamp is shown first so tv_date is not left stale when splitting a string
            // of only spaces yields no parts.
            tv_date.setText(date);
            // For a stamp shaped "A B", tv_date ends with A and tv_time with B; with no space only
            // tv_date is set.
            String[] dateArr = date.split(" ");
            if(dateArr.length > 0){
                tv_date.setText(dateArr[0]);
                if(dateArr.length > 1){
                    tv_time.setText(dateArr[1]);
                }
            }

            tv_value.setText(DataFlageUtil.getStringValue(bean.getValue()));
        }
    }

}
