/*
 * Binds DeviceImYythUI by storing its title_bg view and attaching debounced listeners to three
 * buttons that all call onViewClicked. The buttons are not stored in the activity, only here, so
 * that unbind can detach them. unbind may run once and throws IllegalStateException on a repeat
 * call.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceImYythUI_ViewBinding implements Unbinder {
  private DeviceImYythUI target;

  private View btnImJingyinView;

  private View btnImGuaduanView;

  private View btnImMiantiView;

  @UiThread
  public DeviceImYythUI_ViewBinding(DeviceImYythUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceImYythUI_ViewBinding(final DeviceImYythUI target, View source) {
    this.target = target;

    target.title_bg = Utils.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    View view;
    // The description names only the method, since this button has no activity field; a missing id
    // still throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.btn_imJingyin, "method 'onViewClicked'");
    btnImJingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imGuaduan, "method 'onViewClicked'");
    btnImGuaduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imMianti, "method 'onViewClicked'");
    btnImMiantiView = view;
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
    DeviceImYythUI target = this.target;
    // The guard must come first: the button fields are nulled below, so a repeat call would
    // otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bg = null;

    // Detaching the listeners drops each anonymous listener's captured reference to the activity.
    btnImJingyinView.setOnClickListener(null);
    btnImJingyinView = null;
    btnImGuaduanView.setOnClickListener(null);
    btnImGuaduanView = null;
    btnImMiantiView.setOnClickListener(null);
    btnImMiantiView = null;
  }
}
