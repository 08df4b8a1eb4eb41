/*
 * Lists device users by name, each row with an edit icon. Binding sets the name text and connects
 * the icon to the CallBack set through setCallBack, which receives the row's bean in doEdit. The
 * adapter itself edits nothing and shows nothing else.
 */
package com.lannevan.kkyl.adapter.health;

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
import com.lannevan.kkyl.bean.health.DeviceUserBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

/**
 * 选择使用用户适配器
 */
public class UserChoiceAdapter<T extends DeviceUserBean> extends BaseRecyclerAdapter<T> {

    /**
     * Null until setCallBack runs, and taps on the edit icon are ignored while it is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        // The row is inflated without a parent, so the next line sets its full-width, wrap-height
        // RecyclerView params explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_user_choice, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.btn_edit) ImageView btn_edit;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_name.setText(DataFlageUtil.getStringValue(bean.getName()));
            btn_edit.setOnClickListener(new DbOnClickListener() {
                @Override
                protected void dbClick(View v) {
                    if(callBack!=null){
                        callBack.doEdit(bean);
                    }
                }
            });
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {

        }

        @Override
        protected void reflectionView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        protected void initFoot(BaseFootBean footBean) {

        }
    }

    /**
     * doEdit receives the bean of the row whose edit icon was tapped.
     */
    public interface CallBack{
        void doEdit(DeviceUserBean deviceUserBean);
    }
}
