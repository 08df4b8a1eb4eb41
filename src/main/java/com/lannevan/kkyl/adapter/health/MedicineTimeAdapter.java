/*
 * Shows the timed doses of one medicine as the inner horizontal list built by MedicineAdapter.
 * Each cell shows the medication date, the remind date, and the dose value joined to the unit that
 * MedicineAdapter copied onto the item before handing over the list. loadView inflates a cell and
 * wraps it in a ViewHolder, which binds its fields in reflectionView and fills them in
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
import com.lannevan.kkyl.bean.health.MedicineItemBean;
import com.lannevan.kkyl.utils.DataFlageUtil;

//药品
public class MedicineTimeAdapter<T extends MedicineItemBean> extends BaseRecyclerAdapter<T> {
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_medicine_time, null);
        // Width wraps the content, unlike the outer rows, so cells sit side by side in the
        // horizontal list. The explicit params replace those lost by inflating with no parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so each id follows the slot.
        return i;
    }

    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_intro)
        TextView tv_intro;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void prepareData() {
            tv_name.setText(DataFlageUtil.getStringValue(bean.getMedicationDate()));
            tv_time.setText(DataFlageUtil.getStringValue(bean.getRemindDate()));
            String unit = DataFlageUtil.getStringValue(bean.getUnit());
            String value = DataFlageUtil.getStringValue(bean.getValue());
            // Value and unit are joined with no space, so value "2" and unit "mg" show as "2mg".
            tv_intro.setText(value + unit);
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {
        }

        @Override
        protected void reflectionView(View view) {
            // Fills the three @BindView fields through MedicineTimeAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
