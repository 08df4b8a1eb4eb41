/*
 * Binds DevicePhoneChangeUI's two EditText fields and its code TextView from a given root view.
 * Clicks on the code view and on the change button both go to onViewClicked. unbind nulls the
 * three fields and detaches both listeners, and it throws if called twice.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DevicePhoneChangeUI_ViewBinding implements Unbinder {
  private DevicePhoneChangeUI target;

  private View tvCodeView;

  /**
   * The change button is never stored on the activity, so this is the only reference unbind has
   * for clearing its listener.
   */
  private View btnChangeView;

  @UiThread
  public DevicePhoneChangeUI_ViewBinding(DevicePhoneChangeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePhoneChangeUI_ViewBinding(final DevicePhoneChangeUI target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChangeView = view;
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
    DevicePhoneChangeUI target = this.target;
    // A second unbind call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;

    // Detaching the listeners drops the callbacks, which reference the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
