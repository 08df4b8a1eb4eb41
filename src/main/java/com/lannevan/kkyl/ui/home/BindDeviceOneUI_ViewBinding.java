/*
 * Connects BindDeviceOneUI to its layout: the code field is assigned, and the scan, next and help
 * buttons each get a debouncing listener that forwards to onViewClicked. The button views are kept
 * so that unbind can remove those listeners and drop every reference.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class BindDeviceOneUI_ViewBinding implements Unbinder {
  private BindDeviceOneUI target;

  private View view7f0800d3;

  private View view7f0800c6;

  private View view7f0800cd;

  @UiThread
  public BindDeviceOneUI_ViewBinding(BindDeviceOneUI target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceOneUI_ViewBinding(final BindDeviceOneUI target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the view is absent or is not an EditText.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_question, "method 'onViewClicked'");
    view7f0800cd = view;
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
    BindDeviceOneUI target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_code = null;

    // Listeners are removed so the buttons no longer hold the activity.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
  }
}
