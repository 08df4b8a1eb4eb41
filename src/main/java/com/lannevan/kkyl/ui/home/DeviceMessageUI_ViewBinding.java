/*
 * Finds the message list and the no-data placeholder by id in the given root and writes them into
 * DeviceMessageUI's fields. The one-argument constructor uses the activity's decor view as that
 * root. unbind clears the fields and can run only once.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceMessageUI_ViewBinding implements Unbinder {
  private DeviceMessageUI target;

  @UiThread
  public DeviceMessageUI_ViewBinding(DeviceMessageUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageUI_ViewBinding(DeviceMessageUI target, View source) {
    this.target = target;

    target.mrv_message = Utils.findRequiredViewAsType(source, R.id.mrv_message, "field 'mrv_message'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMessageUI target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbinding.
    target.mrv_message = null;
    target.ll_nodata = null;
  }
}
