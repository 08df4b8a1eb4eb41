/*
 * Lists health records as rows built from view_item_health_bs, splitting each record's creation
 * stamp into a date and a time and showing its value. The adapter creates one ViewHolder per row.
 * The holder's reflectionView binds its views, and prepareData fills them from the current record.
 * A tap on the track icon goes to the optional CallBack with that record and its position.
 */
package com.lannevan.kkyl.adapter.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lannevan.kkyl.utils.DbOnClickListener;

public class HealthBsAdapter<T extends RecordItemBean> extends BaseRecyclerAdapter<T> {
    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflated with no parent, so the layout's root params are not applied; setting
        // RecyclerView params next makes each row fill the list width and wrap its height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_health_bs, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal adapter positions, so the row at index 3 reports id 3.
        return position;
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives track-icon taps; with no CallBack set, those taps do nothing.
     */
    public interface CallBack{
        void doTrack(RecordItemBean itemBean, int position);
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
        @BindView(R.id.btn_track)
        ImageView btn_track;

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
            // The whole stamp goes into tv_date first, so it still shows when the split below
            // yields no parts, as a string made only of spaces does.
            tv_date.setText(date);
            // For a stamp shaped "A B", dateArr is ["A","B"]: tv_date shows A and tv_time shows B.
            // With no space, tv_date shows the whole stamp.
            String[] dateArr = date.split(" ");
            if(dateArr.length > 0){
                tv_date.setText(dateArr[0]);
                if(dateArr.length > 1){
                    tv_time.setText(dateArr[1]);
                }
            }

            tv_value.setText(DataFlageUtil.getStringValue(bean.getValue()));

            btn_track.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {

                    if(callBack != null){
                        callBack.doTrack(bean, position);
                    }
                }
            });
        }
    }

}
