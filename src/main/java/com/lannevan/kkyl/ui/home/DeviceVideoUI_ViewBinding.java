/*
 * Binds the three DeviceVideoUI buttons to the activity's onViewClicked. No fields on the activity
 * are assigned; the views are held only here so that unbind can detach their listeners. unbind may
 * be called once, after which target is null and another call throws.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceVideoUI_ViewBinding implements Unbinder {
  private DeviceVideoUI target;

  private View btnLeftClickView;

  private View btnRightClickView;

  private View btnVoiceClickView;

  @UiThread
  public DeviceVideoUI_ViewBinding(DeviceVideoUI target) {
    // The decor view is the lookup root, so the content view must already be set, or
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceVideoUI_ViewBinding(final DeviceVideoUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    btnLeftClickView = view;
    // Each listener forwards the clicked view to the same handler, which tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btnRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voice, "method 'onViewClicked'");
    btnVoiceClickView = view;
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
    DeviceVideoUI target = this.target;
    // A null target means unbind already ran; this throws rather than clearing the listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing each listener drops the view's reference to the captured activity, and nulling the
    // field drops this object's reference to the view.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    btnRightClickView.setOnClickListener(null);
    btnRightClickView = null;
    btnVoiceClickView.setOnClickListener(null);
    btnVoiceClickView = null;
  }
}
