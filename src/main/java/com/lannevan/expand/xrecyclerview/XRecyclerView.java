package com.lannevan.expand.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView with pull-to-refresh and load-more: pulling down while the list is at its top and
 * releasing calls onRefresh(); a scroll that comes to rest with the last item visible calls
 * onLoadMore(). Each stays busy, and is not called again, until refreshComplete() /
 * loadMoreComplete().
 */
public class XRecyclerView extends RecyclerView {

    //下拉超过此距离(dp)松手即刷新
    private static final float REFRESH_DISTANCE_DP = 60;

    /**
     * While null, neither onRefresh() nor onLoadMore() is called.
     */
    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when a refresh starts and cleared only by refreshComplete(); while set, load-more is
     * held back too.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingData = false;
    //上次触摸的Y坐标，-1为未记录
    private float mLastY = -1;
    //当前一次下拉在顶部累计的距离
    private float mPullDistance = 0;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * false means there is no more data: reaching the end no longer calls onLoadMore().
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    //刷新完成
    public void refreshComplete() {
        isRefreshing = false;
    }

    //加载更多完成
    public void loadMoreComplete() {
        isLoadingData = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The down event may have gone to a row, so the first event seen here starts the tracking.
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // Only movement while nothing is above the first row counts as pulling.
                if (!canScrollVertically(-1)) {
                    // Clamped at 0, so an upward move cannot bank negative distance: down 100 px
                    // then up 30 px leaves 70.
                    mPullDistance = Math.max(0, mPullDistance + deltaY);
                } else {
                    // Once rows are scrolled above the top, the pull starts over from 0.
                    mPullDistance = 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = mPullDistance;
                mLastY = -1;
                mPullDistance = 0;
                // A cancelled gesture never refreshes. The threshold is 60 dp in pixels: at
                // density 3.0 the pull must pass 180 px.
                if (e.getAction() == MotionEvent.ACTION_UP
                        && pulled > REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && pullRefreshEnabled && !isRefreshing && mLoadingListener != null) {
                    isRefreshing = true;
                    mLoadingListener.onRefresh();
                }
                break;
        }
        // The pull is only measured, never consumed, so the list scrolls as usual.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled
                || isLoadingData || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || getAdapter() == null) {
            return;
        }
        int lastVisiblePosition;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // One entry per span; the largest is the last visible item.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisiblePosition = positions[0];
            for (int position : positions) {
                lastVisiblePosition = Math.max(lastVisiblePosition, position);
            }
        } else {
            // GridLayoutManager extends LinearLayoutManager and is handled above; any other
            // manager never triggers load-more.
            return;
        }
        // The list must be longer than the screen, so a short list is not paged by a mere tap-drag.
        int itemCount = layoutManager.getItemCount();
        // E.g. 20 items, 8 children and last visible 19: loads more. 8 items with 8 children:
        // never.
        if (layoutManager.getChildCount() > 0 && itemCount > layoutManager.getChildCount()
                && lastVisiblePosition >= itemCount - 1) {
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }
}
