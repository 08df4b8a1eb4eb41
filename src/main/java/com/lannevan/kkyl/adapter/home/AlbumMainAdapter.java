/*
 * Shows the album as groups of photos. Each row is one AlbumMainBean: its time label sits above a
 * three-column grid of that group's photos. Each bind builds a new AlbumItemAdapter for the grid.
 * Taps in the grid go to the CallBack as the group's photo list plus the tapped index.
 */
package com.lannevan.kkyl.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannevan.expand.xrecyclerview.adapter.BaseRecyclerAdapter;
import com.lannevan.expand.xrecyclerview.adapter.BaseViewHolder;
import com.lannevan.expand.xrecyclerview.bean.BaseFootBean;
import com.lannevan.expand.xrecyclerview.bean.BaseHeadBean;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.home.AlbumMainBean;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

import java.util.List;

/**
 * 相册按时间分组适配器
 */
public class AlbumMainAdapter<T extends AlbumMainBean> extends BaseRecyclerAdapter<T> {

    /**
     * Stays null unless setCallBack is called, and photo taps are ignored while it is null.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected BaseViewHolder loadView(Context context, int viewType) {
        View view = LayoutInflater.from(context).inflate( R.layout.view_item_album_main, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected class ViewHolder extends BaseViewHolder<T> {
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.mrv_item) RecyclerViewUtil mrv_item;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void prepareData() {
            tv_time.setText(DataFlageUtil.getStringValue(bean.getTime()));
            // A new grid manager and inner adapter are created on every bind, so a recycled row
            // does not reuse the inner adapter from the group it showed before.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(AlbumMainAdapter.this.getActivity(),3);
            mrv_item.setLayoutManager(gridLayoutManager);
            AlbumItemAdapter adapter = new AlbumItemAdapter();
            // The inner adapter reads getActivity when loading images, so it gets the activity
            // before it is attached and filled.
            adapter.setActivity(AlbumMainAdapter.this.getActivity());
            mrv_item.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(callBack!=null){
                        // position here is the photo's index inside this group's grid, not the
                        // position of the outer row.
                        callBack.photosClick(bean.getPhotos(),position);
                    }
                }
            });
            // When photos is null, setList is skipped, and the fresh inner adapter gets no list
            // from this bean.
            if(bean.getPhotos()!=null){
                adapter.setList(bean.getPhotos());
            }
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

    public interface CallBack{
        void photosClick(List<AlbumItemBean> photos,int index);
    }
}
