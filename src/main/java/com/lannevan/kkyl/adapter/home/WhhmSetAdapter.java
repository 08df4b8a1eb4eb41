/*
 * Binds each WhhmSetInfoBean.ItemBean to one inflated row. loadView builds the row view, and the
 * nested ViewHolder finds its four views through ButterKnife and fills them in prepareData. The
 * two buttons hand the row's bean to the CallBack given to setCallBack. The adapter only reports
 * the taps; changing the list after a pin or delete is left to whoever receives the callback.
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
import com.lannevan.kkyl.bean.home.WhhmSetInfoBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

/**
 * Key-to-number rows of a device, each with a pin-to-top and a delete button for the callback.
 */
public class WhhmSetAdapter<T extends WhhmSetInfoBean.ItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // Inflating with no parent leaves the row root without RecyclerView layout params, so the
        // next line sets them: full list width, height from the content.
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_whhm_set, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its current position, so the id follows the slot rather than the bean, and
        // a bean shown at another position gets another id.
        return position;
    }

    /**
     * Null until setCallBack is called; both button handlers check it on each tap, so taps before
     * then do nothing.
     */
    private CallBack callBack;

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_key)
        TextView tv_key;
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.btn_top)
        TextView btn_top;
        @BindView(R.id.btn_delete)
        TextView btn_delete;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void reflectionView(View view) {
            // The four @BindView fields stay null until this binding runs, and prepareData reads
            // all of them.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void prepareData() {
            // The key label is the 按键 text followed by the key value as turned into a string by
            // DataFlageUtil.getStringValue.
            tv_key.setText("按键" + DataFlageUtil.getStringValue(bean.getKey()));
            tv_phone.setText(DataFlageUtil.getStringValue(bean.getPhone()));
            // Listeners are set anew on every bind, and each reads the holder's bean field at tap
            // time, so a recycled holder reports the bean it shows now.
            btn_top.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doTop(bean);
                    }
                }
            });
            btn_delete.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doDelete(bean);
                    }
                }
            });
        }

        @Override
        protected void initHead(BaseHeadBean baseHeadBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        /**
         * Both methods take the base item type; the adapter passes its T bean, which fits because
         * T extends that type.
         */
        void doTop(WhhmSetInfoBean.ItemBean bean);

        void doDelete(WhhmSetInfoBean.ItemBean bean);
    }

}
