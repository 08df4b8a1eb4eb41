/*
 * Shows one album photo full-screen with zoom, plus delete and like controls. getInstance stores
 * the AlbumItemBean in the arguments and onCreate reads it back. onCreateView wires the views,
 * onActivityCreated starts the image load, and each onResume asks the AlbumP presenter for the
 * current like state. The presenter answers through the LikeFace callbacks, which update the
 * bean's like state and the heart icon. Delete requests and like errors are not handled here; they
 * are posted on the default EventBus for other subscribers.
 */
package com.lannevan.kkyl.fragment.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.home.AlbumItemBean;
import com.lannevan.kkyl.bean.main.FamilyErrorBean;
import com.lannevan.kkyl.photoview.PhotoViewAttacher;
import com.lannevan.kkyl.presenter.home.AlbumP;
import com.lannevan.kkyl.utils.DataFlageUtil;
import com.lannevan.kkyl.utils.DbOnClickListener;

import org.greenrobot.eventbus.EventBus;

public class AlbumDetailFragment extends Fragment implements AlbumP.LikeFace{
    private AlbumItemBean itemBean;
    private ImageView mImageView;
    private ImageView iv_delete;
    private ImageView iv_like;
    private ProgressBar mProgressBar;
    private PhotoViewAttacher mAttacher;
    private AlbumP albumP;

    /**
     * Create the fragment through this method, because onCreate, onResume and the click handlers
     * all read the bean it stores under the "itemBean" key.
     */
    public static AlbumDetailFragment getInstance(AlbumItemBean itemBean) {
        AlbumDetailFragment sf = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("itemBean", itemBean);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the presenter lazily on the first resume and reuses it afterwards. Each return to
        // the fragment then refreshes the like state through the same presenter.
        if(albumP == null){
            albumP = new AlbumP(this,getActivity());
        }
        albumP.getLikeAlbumData(itemBean.getId()+"");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            itemBean = bundle.getParcelable("itemBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_detail, container,
                false);
        mImageView = (ImageView) view.findViewById(R.id.mImageView);
        mProgressBar = (ProgressBar) view.findViewById(R.id.mProgressBar);
        // Adds zoom and tap handling to mImageView. It is created before any image is loaded and
        // refreshed in onLoadingComplete.
        mAttacher = new PhotoViewAttacher(mImageView);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        iv_like = (ImageView)view.findViewById(R.id.iv_like);
        //删除
        iv_delete.setOnClickListener(new DbOnClickListener() {
            @Override
            protected void dbClick(View v) {
                // Posts the bean itself, leaving the deletion to whichever EventBus subscriber
                // handles AlbumItemBean events.
                EventBus.getDefault().post(itemBean);
            }
        });
        //点赞
        iv_like.setOnClickListener(new DbOnClickListener() {
            @Override
            protected void dbClick(View v) {
                // Sends a like only when the state is not exactly the string "true"; a null state
                // counts as not liked, and no unlike request is made.
                if(!"true".equals(itemBean.getLikeState())){
                    albumP.putLikeAlbumData(itemBean.getId()+"");
                }

            }
        });
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View tappedView, float x, float y) {
                // A tap anywhere on the photo closes the hosting activity.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the stored url through DataFlageUtil and then loads it with the shared
        // ImageLoader instance, once per view creation.
        String imgUrl = DataFlageUtil.getImgUrl(getActivity(), DataFlageUtil.getStringValue(itemBean.getUrl()));
        ImageLoader.getInstance().displayImage(imgUrl, mImageView,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // Stays empty if the failure type matches none of the cases, and the toast
                        // then shows empty text.
                        String message = "";
                        switch (failReason.getType()) {
                            case IO_ERROR:
                                message = "下载错误";
                                break;
                            case DECODING_ERROR:
                                message = "图片无法显示";
                                break;
                            case NETWORK_DENIED:
                                message = "网络有问题，无法下载";
                                break;
                            case OUT_OF_MEMORY:
                                message = "图片太大无法显示";
                                break;
                            case UNKNOWN:
                                message = "未知的错误";
                                break;
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT)
                                .show();

                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        mProgressBar.setVisibility(View.GONE);
                        // Lets the attacher refresh now that the bitmap is in the view.
                        mAttacher.update();
                    }
                });

    }

    @Override
    public void putLikeSuccess(String msg) {
        // Fetches the state again after a successful like instead of setting it locally, so the
        // icon follows the presenter's answer.
        albumP.getLikeAlbumData(itemBean.getId()+"");
    }

    @Override
    public void getLikeDataSuccess(String msg) {
        // A null reply leaves both the bean and the icon unchanged. Any string other than "true"
        // shows the unselected heart.
        if(msg != null){
            itemBean.setLikeState(msg);
            if("true".equals(msg)){ //选中
                iv_like.setImageResource(R.mipmap.ic_album_like_selected);
            }else{
                iv_like.setImageResource(R.mipmap.ic_album_like_normal);

            }
        }
    }

    @Override
    public void likeAlbumError(String msg) {
        // Type 3 identifies this error to the EventBus subscriber; the fragment itself shows
        // nothing.
        FamilyErrorBean albumDeleteError = new FamilyErrorBean();
        albumDeleteError.setType(3);
        EventBus.getDefault().post(albumDeleteError);
    }
}
