/*
 * Shows album pictures as fixed-content cells in a RecyclerView, one cover image per
 * AlbumItemBean. loadView inflates a cell and wraps it in ViewHolder. reflectionView binds the
 * cover field with ButterKnife, and prepareData loads the bean's URL into it through Glide. Header
 * and footer beans get no content from this holder.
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

public class HomeAlbumAdapter<T extends AlbumItemBean> extends BaseRecyclerAdapter<T> {

    @Override
    protected BaseViewHolder loadView(Context mContext, int viewType) {
        // Inflating with a null parent drops the layout root's XML layout parameters, so the next
        // line sets the RecyclerView parameters explicitly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_home_album, null);
        // Both sizes wrap content, so each cell takes the size of its image view, not the list
        // width.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    protected class ViewHolder extends BaseViewHolder<T> {

        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void reflectionView(View view) {
            // Generated code in HomeAlbumAdapter$ViewHolder_ViewBinding fills iv_cover from this
            // view.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void initHead(BaseHeadBean headBean) {

        }

        @Override
        protected void initFoot(BaseFootBean baseFootBean) {

        }

        @Override
        protected void prepareData() {
            // The raw URL is first normalised with getStringValue, then turned into a loadable
            // address by getImgUrl, which also receives the activity.
            String photoUrl = DataFlageUtil.getStringValue(bean.getUrl());

            photoUrl = DataFlageUtil.getImgUrl(HomeAlbumAdapter.this.getActivity(), photoUrl);

            // Crops the image into iv_cover and passes R.mipmap.empty_photo as the image resource
            // argument.
            GlideUtil.getInstance().loadImageCrop(HomeAlbumAdapter.this.getActivity(), photoUrl, iv_cover, R.mipmap.empty_photo);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }
}
