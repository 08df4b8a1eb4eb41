/*
 * Binds DeviceMessageAddWzUI's frame layout, radio rows and icons, date label, message box and
 * counter to their layout views. It routes taps on the two frequency rows, the date label and the
 * add button to the activity's onViewClicked. unbind reverses every assignment and listener and
 * may run only once.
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

public class DeviceMessageAddWzUI_ViewBinding implements Unbinder {
  private DeviceMessageAddWzUI target;

  /**
   * Each of the four tappable views is kept so unbind can remove its listener, since the add
   * button has no field on the activity.
   */
  private View llLoopDayView;

  private View tvLoopDayView;

  private View llLoopEverydayView;

  private View btnAddView;

  @UiThread
  public DeviceMessageAddWzUI_ViewBinding(DeviceMessageAddWzUI target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageAddWzUI_ViewBinding(final DeviceMessageAddWzUI target, View source) {
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the stored
    // field and the clickable view are the same object; the quoted text names the binding in the
    // error thrown when the view is missing or has the wrong type.
    View view = Utils.findRequiredView(source, R.id.ll_loopDay, "field 'll_loopDay' and method 'onViewClicked'");
    target.ll_loopDay = Utils.castView(view, R.id.ll_loopDay, "field 'll_loopDay'", LinearLayout.class);
    llLoopDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four listeners forwards to the same onViewClicked, which tells them apart by
        // view id.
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
    // The message box and counter only get fields here; the activity attaches the text watcher
    // itself in codeLogic.
    target.et_messageText = Utils.findRequiredViewAsType(source, R.id.et_messageText, "field 'et_messageText'", EditText.class);
    target.tv_messageCount = Utils.findRequiredViewAsType(source, R.id.tv_messageCount, "field 'tv_messageCount'", TextView.class);
    // The add button is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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
    DeviceMessageAddWzUI target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.mFrameLayout = null;
    target.ll_loopDay = null;
    target.iv_loopDay = null;
    target.tv_loopDay = null;
    target.ll_loopEveryday = null;
    target.iv_loopEveryday = null;
    target.et_messageText = null;
    target.tv_messageCount = null;

    // Removing each listener drops the anonymous class's reference to the activity, and nulling
    // the stored view lets it be collected.
    llLoopDayView.setOnClickListener(null);
    llLoopDayView = null;
    tvLoopDayView.setOnClickListener(null);
    tvLoopDayView = null;
    llLoopEverydayView.setOnClickListener(null);
    llLoopEverydayView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
