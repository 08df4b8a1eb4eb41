/*
 * Shows album photos as cropped images, one cell per AlbumItemBean. Binding turns the bean's URL
 * into a loadable address with DataFlageUtil.getImgUrl and passes it to GlideUtil. The adapter
 * therefore needs its activity set before any row binds, and AlbumMainAdapter does this with
 * setActivity right after creating it.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.GlideUtil;

/**
 * 相册图片适配器
 */
public class AlbumItemAdapter<T extends AlbumItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.view_item_album_item, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.iv_cover) ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            // getStringValue is applied to the raw URL first, then getImgUrl builds the full
            // address from that result and the activity.
            String imgUrl = DataFlageUtil.getImgUrl(AlbumItemAdapter.this.getActivity(), DataFlageUtil.getStringValue(bean.getUrl()));
            // The image is cropped into the cover view, and R.mipmap.empty_photo is passed as the
            // default image.
            GlideUtil.getInstance().loadImageCrop(AlbumItemAdapter.this.getActivity(),imgUrl,iv_cover,R.mipmap.empty_photo);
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
}
