/*
 * Binds DeviceQuietSetUI's switch icon and its two time labels from a given root view. It attaches
 * debouncing listeners to three rows that all call onViewClicked, which tells them apart by view
 * id. The rows are kept only here, not on the activity, so that unbind can detach their listeners.
 * unbind nulls the three activity fields and throws if the bindings were already cleared.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceQuietSetUI_ViewBinding implements Unbinder {
  private DeviceQuietSetUI target;

  private View llStateView;

  private View llStartView;

  private View llEndView;

  @UiThread
  public DeviceQuietSetUI_ViewBinding(DeviceQuietSetUI target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceQuietSetUI_ViewBinding(final DeviceQuietSetUI target, View source) {
    this.target = target;

    View view;
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    // The message names only the method, since none of the three rows is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_state, "method 'onViewClicked'");
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end, "method 'onViewClicked'");
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceQuietSetUI target = this.target;
    // A second unbind throws, because the first one nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_state = null;
    target.tv_start = null;
    target.tv_end = null;

    // Each row's listener is removed so that its callback no longer keeps the activity reachable.
    llStateView.setOnClickListener(null);
    llStateView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
  }
}
