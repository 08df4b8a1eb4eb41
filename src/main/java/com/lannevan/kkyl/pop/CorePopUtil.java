/*
 * Base for popups that inflate a layout resource into a PopupWindow matching the parent's size and
 * offer several ways to show it: below an anchor, above a view, or centred. Subclasses pass their
 * layout id to the constructor and then call initLayout themselves on mView. Each show method sets
 * focus and touch flags around showing, and dismissPop, isShow and the dismiss listener all act on
 * the same popupWindow.
 */
package com.lannevan.kkyl.pop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 类名：CorePopUtil
 * 功能描述：pop父类
 */
public abstract class CorePopUtil {

    /**
     * 当前上下文
     */
    protected Context mContext;
    /**
     * 当前布局view
     */
    protected View mView;
    /**
     * 提供给子类的对话框
     */
    protected PopupWindow popupWindow;

    protected PopupWindow.OnDismissListener onDismissListener;

    public CorePopUtil(View view, Context context, int resource) {
        mView = view;
        // mView always ends up as the layout inflated from resource, not the view argument;
        // inflating with a null parent leaves the root's own layout params unapplied.
        mView = LayoutInflater.from(context).inflate(resource, null);
        popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Forwards each dismissal to whatever listener setOnDismissListener last stored, which may
        // be null.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // mContext is assigned only after the popup is built, so code inside this constructor must
        // use the context argument.
        mContext = context;
    }


    /**
     * 初始化布局
     *
     * @param view
     * @param context
     */
    public abstract void initLayout(View view, Context context);

    /**
     * 显示
     *
     * @param anchor
     */
    public void showAsDropDown(View anchor) {
        // On Android 7.0 and above the height is cut to the space below the anchor: on a
        // 1920-pixel-high display with the anchor's visible bottom at 400, the popup gets 1520
        // pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上适配
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, 0, 0);
        } else {
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(anchor);
        // update applies the background, focus and touch settings made above to the window that is
        // already showing.
        popupWindow.update();
    }

    public void showPopUp(View g) {
        popupWindow.setFocusable(true); // 设置弹框中的控件可获取焦点
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        int[] location = new int[2];
        g.getLocationOnScreen(location);
        // Placed with top gravity, an x offset of 15 and a y of the view's screen top minus the
        // popup's stored height: a view at y 800 and a height of 300 give a y of 500.
        popupWindow.showAtLocation(g, Gravity.TOP, 15,
                location[1] - popupWindow.getHeight());
        popupWindow.update();
    }

    /**
     * pop弹框居中处理
     */
    public void showAsDropDownInstance() {
        // Unlike showAtLocation, this centred popup keeps outside touches from dismissing it and
        // sets no background or touch interceptor.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        int xOffSet = 0;
        int yOffSet = 0;

        popupWindow.showAtLocation(mView, Gravity.CENTER, xOffSet, yOffSet);
        popupWindow.update();
    }


    public void showAtLocation() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 设置点击popwindow外屏幕其它地方弹出框消失
        popupWindow.setFocusable(true);//设置popupwindow获取焦点，否则无法点击
        popupWindow.setTouchable(true);//设置popupwindow可点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // ACTION_OUTSIDE events, delivered because outside touch is enabled, dismiss the popup and
        // are consumed; every other event returns false and is handled normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        int xOffSet = 0;
        int yOffSet = 0;
        popupWindow.showAtLocation(mView, Gravity.CENTER, xOffSet, yOffSet);
        popupWindow.update();
    }

    /**
     * Same centred display as showAtLocation(), except that the final update runs only when
     * showUpdate is true.
     */
    public void showAtLocation(boolean showUpdate) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 设置点击popwindow外屏幕其它地方弹出框消失
        popupWindow.setFocusable(true);//设置popupwindow获取焦点，否则无法点击
        popupWindow.setTouchable(true);//设置popupwindow可点击

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        int xOffSet = 0;
        int yOffSet = 0;
        popupWindow.showAtLocation(mView, Gravity.CENTER, xOffSet, yOffSet);
        if (showUpdate) {
            popupWindow.update();
        }
    }

    /**
     * Sets background, touch, focus, soft input and outside-tap dismissal but does not show the
     * window; update only affects a popup that is already showing.
     */
    public void showAtBottom() {
        //设置SelectPicPopWindow弹出窗口的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);// 设置点击popwindow外屏幕其它地方弹出框消失
        popupWindow.setTouchable(true);//设置popupwindow可点击
        popupWindow.setFocusable(true);//设置popupwindow获取焦点，否则无法点击
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.update();
    }

    /**
     * Turns false after any dismissal, including one caused by an outside tap.
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * dismiss对话框
     */
    public void dismissPop() {
        popupWindow.dismiss();
    }

    /**
     * 设置弹框是否可获取焦点
     *
     * @param touchable
     */
    public void setFocusable(boolean touchable) {
        // Changes focusability only; touchability keeps whatever a show method last set.
        popupWindow.setFocusable(touchable);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
