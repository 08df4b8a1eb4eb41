/*
 * Binds the DeviceNoticeSetUI activity to six clickable LinearLayout rows and six ImageView icons
 * found under a given root view. Every row click goes to the activity's onViewClicked. The
 * constructor looks up each view by id and stores it on the activity's fields. It also keeps its
 * own reference to each clickable row so that unbind can detach the listeners. unbind may run only
 * once, and it leaves all twelve activity fields null.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceNoticeSetUI_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private DeviceNoticeSetUI target;

  /**
   * Each of the six row fields holds a view that received a click listener. They exist only so
   * that unbind can clear those listeners later.
   */
  private View llSetRcgbView;

  private View llSetZtyctxView;

  private View llSetDdltxView;

  private View llSetJtcyView;

  private View llSetTqzxView;

  private View llSetYytxView;

  @UiThread
  public DeviceNoticeSetUI_ViewBinding(DeviceNoticeSetUI target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceNoticeSetUI_ViewBinding(final DeviceNoticeSetUI target, View source) {
    this.target = target;

    View view;
    // Each row takes the same three steps: a required lookup that fails if the id is absent, a
    // cast stored on the activity, and a listener. The message string names the field and method
    // for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_setRcgb, "field 'll_setRcgb' and method 'onViewClicked'");
    target.ll_setRcgb = Utils.castView(view, R.id.ll_setRcgb, "field 'll_setRcgb'", LinearLayout.class);
    llSetRcgbView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not invoked twice for
    // one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icons are only stored on the activity and get no listener, so unbind has nothing to
    // detach for them.
    target.iv_setRcgb = Utils.findRequiredViewAsType(source, R.id.iv_setRcgb, "field 'iv_setRcgb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setZtyctx, "field 'll_setZtyctx' and method 'onViewClicked'");
    target.ll_setZtyctx = Utils.castView(view, R.id.ll_setZtyctx, "field 'll_setZtyctx'", LinearLayout.class);
    llSetZtyctxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_setZtyctx = Utils.findRequiredViewAsType(source, R.id.iv_setZtyctx, "field 'iv_setZtyctx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setDdltx, "field 'll_setDdltx' and method 'onViewClicked'");
    target.ll_setDdltx = Utils.castView(view, R.id.ll_setDdltx, "field 'll_setDdltx'", LinearLayout.class);
    llSetDdltxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_setDdltx = Utils.findRequiredViewAsType(source, R.id.iv_setDdltx, "field 'iv_setDdltx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setJtcy, "field 'll_setJtcy' and method 'onViewClicked'");
    target.ll_setJtcy = Utils.castView(view, R.id.ll_setJtcy, "field 'll_setJtcy'", LinearLayout.class);
    llSetJtcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_setJtcy = Utils.findRequiredViewAsType(source, R.id.iv_setJtcy, "field 'iv_setJtcy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setTqzx, "field 'll_setTqzx' and method 'onViewClicked'");
    target.ll_setTqzx = Utils.castView(view, R.id.ll_setTqzx, "field 'll_setTqzx'", LinearLayout.class);
    llSetTqzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_setTqzx = Utils.findRequiredViewAsType(source, R.id.iv_setTqzx, "field 'iv_setTqzx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_setYytx, "field 'll_setYytx' and method 'onViewClicked'");
    target.ll_setYytx = Utils.castView(view, R.id.ll_setYytx, "field 'll_setYytx'", LinearLayout.class);
    llSetYytxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_setYytx = Utils.findRequiredViewAsType(source, R.id.iv_setYytx, "field 'iv_setYytx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceNoticeSetUI target = this.target;
    // A repeated call throws here instead of running on with views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later unbind call trips the guard above.
    this.target = null;

    target.ll_setRcgb = null;
    target.iv_setRcgb = null;
    target.ll_setZtyctx = null;
    target.iv_setZtyctx = null;
    target.ll_setDdltx = null;
    target.iv_setDdltx = null;
    target.ll_setJtcy = null;
    target.iv_setJtcy = null;
    target.ll_setTqzx = null;
    target.iv_setTqzx = null;
    target.ll_setYytx = null;
    target.iv_setYytx = null;

    // Removing each listener drops the anonymous callback, which holds a reference to the
    // activity.
    llSetRcgbView.setOnClickListener(null);
    llSetRcgbView = null;
    llSetZtyctxView.setOnClickListener(null);
    llSetZtyctxView = null;
    llSetDdltxView.setOnClickListener(null);
    llSetDdltxView = null;
    llSetJtcyView.setOnClickListener(null);
    llSetJtcyView = null;
    llSetTqzxView.setOnClickListener(null);
    llSetTqzxView = null;
    llSetYytxView.setOnClickListener(null);
    llSetYytxView = null;
  }
}
