/*
 * Shows one row per record: the date and time taken from its create date, then its high and low
 * pressure values. loadView inflates a row and wraps it in a ViewHolder. The holder fills its
 * @BindView fields in reflectionView and then copies the record held in bean into those views in
 * prepareData.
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

//血压记录
public class HealthXyAdapter<T extends RecordItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflating with no parent drops the root layout params, so the next line sets full-width,
        // content-height RecyclerView params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_xy, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HealthXyAdapter.ViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it follows the slot and not the record in it.
        return i;
    }

    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_highValue)
        TextView tv_highValue;
        @BindView(R.id.tv_lowValue)
        TextView tv_lowValue;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void prepareData() {
            String date = DataFlageUtil.getStringValue(bean.getCreateDate());
            tv_date.setText(date);
            // The split is on single spaces. "A B" puts A in tv_date and B in tv_time, and any
            // third part is ignored. With no space, tv_time is left as it was. A value made only
            // of spaces splits to an empty array, so tv_date keeps the full text set above.
            String[] dateArr = date.split(" ");
            if (dateArr.length > 0) {
                tv_date.setText(dateArr[0]);
                if (dateArr.length > 1) {
                    tv_time.setText(dateArr[1]);
                }
            }
            // High and low values are shown as plain text, with no unit or formatting added.
            tv_highValue.setText(DataFlageUtil.getStringValue(bean.getHighPressure()));
            tv_lowValue.setText(DataFlageUtil.getStringValue(bean.getLowPressure()));
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {
        }

        @Override
        protected void reflectionView(View view) {
            // Fills the four @BindView fields through HealthXyAdapter$ViewHolder_ViewBinding,
            // which ButterKnife finds by the holder's class name.
            ButterKnife.bind(this, view);
        }
    }
}
