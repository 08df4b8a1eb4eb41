/*
 * Shows FwjlMainBean.FwjlItemBean entries as rows with a round photo, a service time and a text
 * body. The base adapter calls loadView to inflate each row, the holder binds its views in
 * reflectionView, and prepareData copies the current bean into them.
 */
package com.lannevan.kkyl.adapter.mine;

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
import com.lannevan.kkyl.bean.mine.FwjlMainBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.ImageLoaderUtil;

public class FwjlMainAdapter<T extends FwjlMainBean.FwjlItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.view_item_fwjl_main,null);
        // With a null parent the inflated view has no layout params, so explicit match-parent
        // width and wrap-content height are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while no item is inserted or removed
        // before a given row.
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T>{

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_ico)
        ImageView iv_ico;
        @BindView(R.id.tv_content)
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void reflectionView(View itemView) {
            ButterKnife.bind(this,itemView);
        }

        @Override
        protected void initHead(BaseHeadBean head) {

        }

        @Override
        protected void initFoot(BaseFootBean foot) {

        }

        @Override
        protected void prepareData() {
            // The bean's photo path is passed through getStringValue and then made into a full
            // image URL using the adapter's activity; the result is loaded as a circle image, with
            // ic_user_nophoto passed as the default picture.
            String logo= DataFlageUtil.getImgUrl(FwjlMainAdapter.this.getActivity(), DataFlageUtil.getStringValue(bean.getPhotoUrl()));
            ImageLoaderUtil.getInstance().loadCircleImage(logo, iv_ico, R.mipmap.ic_user_nophoto);
            tv_time.setText(DataFlageUtil.getStringValue(bean.getServiceTime()));
            // Time and content both go through getStringValue before being shown, like the photo
            // path.
            tv_content.setText(DataFlageUtil.getStringValue(bean.getContent()));
        }
    }
}
