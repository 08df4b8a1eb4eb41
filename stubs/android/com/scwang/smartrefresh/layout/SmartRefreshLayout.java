// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from the app's calls; the library is not served.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds one content child. Pulling the content down while it is scrolled to its top, or up while
 * it is scrolled to its bottom, moves it with the finger at half speed; releasing it after
 * TRIGGER_DP starts a refresh or a load: the content stays shifted and the listener is told, until
 * finishRefresh / finishLoadMore put it back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int TRIGGER_DP = 60;
    private static final float DRAG_RATE = 0.5f;

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = -1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    private final int touchSlop;
    private final int triggerPx;
    private OnRefreshLoadMoreListener listener;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerPx = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The content jumps back at once, with no animation or delay, unlike the library.
        if (state == REFRESHING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == PULL_DOWN || state == PULL_UP || startPull(dy)) {
                    float offset = dy * DRAG_RATE;
                    // The content follows the finger only in the direction of the pull.
                    if (offset * state < 0) {
                        offset = 0;
                    }
                    getContent().setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
                release(dy * DRAG_RATE);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A move past the touch slop becomes a pull when the content cannot scroll any further that
     * way: down at its top, up at its bottom when loading more is enabled.
     */
    private boolean startPull(float dy) {
        if (state != IDLE || listener == null || getChildCount() == 0) {
            return false;
        }
        if (dy > touchSlop && !getContent().canScrollVertically(-1)) {
            state = PULL_DOWN;
            return true;
        }
        if (dy < -touchSlop && enableLoadMore && !getContent().canScrollVertically(1)) {
            state = PULL_UP;
            return true;
        }
        return false;
    }

    /**
     * Loading more starts only from a released pull; the library by default also starts it when
     * the content scrolls to its bottom.
     */
    private void release(float offset) {
        if (state == PULL_DOWN && offset >= triggerPx) {
            // State and offset are set before the listener runs, since it may finish at once.
            state = REFRESHING;
            getContent().setTranslationY(triggerPx);
            listener.onRefresh(this);
        } else if (state == PULL_UP && -offset >= triggerPx) {
            state = LOADING;
            getContent().setTranslationY(-triggerPx);
            listener.onLoadMore(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            reset();
        }
    }

    private void reset() {
        state = IDLE;
        if (getChildCount() > 0) {
            getContent().setTranslationY(0);
        }
    }

    private View getContent() {
        return getChildAt(0);
    }
}
