/*
 * Binds the edit activity's layout views to its fields and routes five clickable views to
 * onViewClicked, then undoes all of it in unbind. The constructor must run on the UI thread after
 * the layout is set. It looks up each view, assigns the typed fields, and keeps its own reference
 * to every view given a listener, so that unbind can remove those listeners later.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceMessageEditWzUI_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks bindings that were already released.
   */
  private DeviceMessageEditWzUI target;

  private View llLoopDayView;

  private View tvLoopDayView;

  private View llLoopEverydayView;

  private View btnEditView;

  private View btnDeleteView;

  @UiThread
  public DeviceMessageEditWzUI_ViewBinding(DeviceMessageEditWzUI target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageEditWzUI_ViewBinding(final DeviceMessageEditWzUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw if the id is missing or has another type,
    // naming the field in the message, so a layout mismatch fails at bind time.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_loopDay, "field 'll_loopDay' and method 'onViewClicked'");
    target.ll_loopDay = Utils.castView(view, R.id.ll_loopDay, "field 'll_loopDay'", LinearLayout.class);
    llLoopDayView = view;
    // The debouncing listener filters rapid repeat clicks and then forwards the clicked view,
    // whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopDay = Utils.findRequiredViewAsType(source, R.id.iv_loopDay, "field 'iv_loopDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_loopDay, "field 'tv_loopDay' and method 'onViewClicked'");
    target.tv_loopDay = Utils.castView(view, R.id.tv_loopDay, "field 'tv_loopDay'", TextView.class);
    tvLoopDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loopEveryday, "field 'll_loopEveryday' and method 'onViewClicked'");
    target.ll_loopEveryday = Utils.castView(view, R.id.ll_loopEveryday, "field 'll_loopEveryday'", LinearLayout.class);
    llLoopEverydayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopEveryday = Utils.findRequiredViewAsType(source, R.id.iv_loopEveryday, "field 'iv_loopEveryday'", ImageView.class);
    target.et_messageText = Utils.findRequiredViewAsType(source, R.id.et_messageText, "field 'et_messageText'", EditText.class);
    target.tv_messageCount = Utils.findRequiredViewAsType(source, R.id.tv_messageCount, "field 'tv_messageCount'", TextView.class);
    // btn_edit and btn_delete get only a listener and no field in the activity, so this class
    // holds the only references to those views.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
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
    DeviceMessageEditWzUI target = this.target;
    // A second unbind throws here instead of failing on the view references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mFrameLayout = null;
    target.ll_loopDay = null;
    target.iv_loopDay = null;
    target.tv_loopDay = null;
    target.ll_loopEveryday = null;
    target.iv_loopEveryday = null;
    target.et_messageText = null;
    target.tv_messageCount = null;

    // Removing the listeners stops these views from calling back into the released activity.
    llLoopDayView.setOnClickListener(null);
    llLoopDayView = null;
    tvLoopDayView.setOnClickListener(null);
    tvLoopDayView = null;
    llLoopEverydayView.setOnClickListener(null);
    llLoopEverydayView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
