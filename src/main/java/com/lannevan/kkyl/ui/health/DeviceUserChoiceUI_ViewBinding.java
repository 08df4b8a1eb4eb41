/*
 * Looks up the RecyclerView and the no-data LinearLayout by id and stores them in
 * DeviceUserChoiceUI's fields, failing if either is missing or has another type. unbind clears
 * both fields and the stored target.
 */
package com.lannevan.kkyl.ui.health;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class DeviceUserChoiceUI_ViewBinding implements Unbinder {
  private DeviceUserChoiceUI target;

  @UiThread
  public DeviceUserChoiceUI_ViewBinding(DeviceUserChoiceUI target) {
    // With no explicit root view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUserChoiceUI_ViewBinding(DeviceUserChoiceUI target, View source) {
    this.target = target;

    target.mrv_user = Utils.findRequiredViewAsType(source, R.id.mrv_user, "field 'mrv_user'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUserChoiceUI target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_user = null;
    target.ll_nodata = null;
  }
}
