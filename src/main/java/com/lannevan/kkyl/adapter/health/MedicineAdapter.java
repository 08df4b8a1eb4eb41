/*
 * Lists medicines. Each row shows the drug name, how it is taken, a horizontal list of its timed
 * doses, and an on/off switch image. prepareData copies the parent's unit onto every dose, builds
 * a fresh inner MedicineTimeAdapter for those doses, and then sets the switch image from the
 * status. Taps on a dose or on the switch go to the Callback set through setCallback. Both click
 * handlers read callback when the tap happens, so a callback set after binding still receives
 * taps, and with none set, taps do nothing.
 */
package com.lannevan.kkyl.adapter.health;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.health.MedicineBean;
import com.lannevan.kkyl.bean.health.MedicineItemBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

//药品
public class MedicineAdapter<T extends MedicineBean> extends BaseRecyclerAdapter<T> {
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // A parentless inflate drops the root layout params, hence the explicit full-width,
        // content-height params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_medicine, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so it follows the slot, not the medicine.
        return i;
    }

    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_intro)
        TextView tv_intro;
        @BindView(R.id.mrv_time)
        RecyclerViewUtil mrv_time;
        @BindView(R.id.iv_set)
        ImageView iv_set;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void prepareData() {
            tv_name.setText(DataFlageUtil.getStringValue(bean.getDrug()));
            String unit = DataFlageUtil.getStringValue(bean.getUnit());
            String take = DataFlageUtil.getStringValue(bean.getTake());
            // Shows the take value followed by the fixed suffix 服用.
            tv_intro.setText(take + "服用");
            // Each dose item gets the parent's unit so that MedicineTimeAdapter can show value
            // plus unit. This happens before the list is handed to the inner adapter. The cast
            // assumes every child is a MedicineItemBean.
            if (bean.getChilds() != null && bean.getChilds().size() > 0) {
                for (int i = 0; i < bean.getChilds().size(); i++) {
                    ((MedicineItemBean) bean.getChilds().get(i)).setUnit(unit);
                }
            }
            // A new horizontal layout manager and inner adapter are created on every bind, so a
            // recycled row never keeps the previous medicine's dose list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mrv_time.setLayoutManager(layoutManager);
            MedicineTimeAdapter mAdapter = new MedicineTimeAdapter();
            mAdapter.setActivity(getActivity());
            mrv_time.setAdapter(mAdapter);
            mAdapter.setList(bean.getChilds());
            // A tap on any dose reports the whole parent medicine. The tapped position is not
            // passed on.
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (callback != null) {
                        callback.itemClick(bean);
                    }
                }
            });
            String status = DataFlageUtil.getStringValue(bean.getStatus());
            // An empty status is treated as "1". The else branch only reads the same value again.
            if (TextUtils.isEmpty(status)) {
                status = "1";
            } else {
                status = DataFlageUtil.getStringValue(bean.getStatus());
            }
            // Only "0" shows the open image. "1", an empty value (already turned into "1") or any
            // other value shows the off image.
            if ("0".equals(status)) {
                iv_set.setImageResource(R.mipmap.ic_switch_open);
            } else {
                iv_set.setImageResource(R.mipmap.ic_switch_off);
            }
            iv_set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The raw status from the bean is passed, not the "1" default used above,
                        // so the callback may get an empty value.
                        callback.medicineSet(bean, position, bean.getStatus());
                    }
                }
            });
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

    /**
     * medicineSet receives the medicine, the holder's position and its raw status when the switch
     * image is tapped. itemClick receives the parent medicine when any of its doses is tapped.
     */
    public interface Callback {
        void medicineSet(MedicineBean bean, int position, String openStatus);

        void itemClick(MedicineBean bean);
    }
}
