/*
 * Wires LogoutUI's single click handler at bind time and detaches it on unbind. No view is written
 * into the activity; only a listener is set.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

/**
 * Sends clicks on btn_logout to LogoutUI's onViewClicked.
 */
public class LogoutUI_ViewBinding implements Unbinder {
  private LogoutUI target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View btnLogoutView;

  @UiThread
  public LogoutUI_ViewBinding(LogoutUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutUI_ViewBinding(final LogoutUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    // ButterKnife's debouncing listener filters clicks before onViewClicked, which applies
    // AntiShake as well.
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
    LogoutUI target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
