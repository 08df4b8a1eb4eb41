/*
 * Finds the key and phone input fields, the number list and the no-data placeholder by id in the
 * given root, and writes them into DeviceWhhmSetUI's fields. It also attaches a debouncing
 * listener to the add button that forwards clicks to onViewClicked. The button is kept in a
 * private field so that unbind can detach the listener. unbind clears everything it set and may
 * run only once.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceWhhmSetUI_ViewBinding implements Unbinder {
  private DeviceWhhmSetUI target;

  /**
   * The activity has no field for the add button, so this is the only reference unbind has for
   * removing its listener.
   */
  private View btnAddView;

  @UiThread
  public DeviceWhhmSetUI_ViewBinding(DeviceWhhmSetUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceWhhmSetUI_ViewBinding(final DeviceWhhmSetUI target, View source) {
    this.target = target;

    View view;
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.mrv_whhm = Utils.findRequiredViewAsType(source, R.id.mrv_whhm, "field 'mrv_whhm'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // The button is looked up only to attach the click handler, so the description names the
    // method instead of a field.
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
    DeviceWhhmSetUI target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_key = null;
    target.et_phone = null;
    target.mrv_whhm = null;
    target.ll_nodata = null;

    // The listener is removed first and the reference dropped second, so the button no longer
    // reaches the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
