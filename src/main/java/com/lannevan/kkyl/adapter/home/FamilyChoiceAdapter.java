/*
 * Lists families in a RecyclerView built on BaseRecyclerAdapter, one name per row with an edit
 * icon. The ViewHolder binds its two views with ButterKnife, and prepareData fills the name from
 * the bean and sends edit taps to the CallBack set through setCallBack.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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
import com.lannevan.kkyl.bean.home.FamilyListBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

public class FamilyChoiceAdapter<T extends FamilyListBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // The view is inflated with no parent, so full-width, content-height params are set
        // explicitly.
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_family_choice, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not stable when rows move.
        return position;
    }

    private CallBack callBack;

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.btn_edit)
        ImageView btn_edit;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void prepareData() {
            // The raw name goes through DataFlageUtil.getStringValue before display.
            tv_name.setText(DataFlageUtil.getStringValue(bean.getName()));
            // The edit listener is replaced on every bind and captures the holder's bean at that
            // time; nothing is sent while no callback is set.
            btn_edit.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if (callBack != null) {
                        callBack.doEdit(bean);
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
        void doEdit(FamilyListBean bean);
    }


}
