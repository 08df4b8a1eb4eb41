/*
 * Connects the three views that DeviceYjhjszUI declares with @BindView to the views in its layout,
 * and clears them again on unbind.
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

public class DeviceYjhjszUI_ViewBinding implements Unbinder {
  private DeviceYjhjszUI target;

  @UiThread
  public DeviceYjhjszUI_ViewBinding(DeviceYjhjszUI target) {
    // When no root view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceYjhjszUI_ViewBinding(DeviceYjhjszUI target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here rather than later.
    target.mrv_yjhjszUser = Utils.findRequiredViewAsType(source, R.id.mrv_yjhjszUser, "field 'mrv_yjhjszUser'", RecyclerView.class);
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceYjhjszUI target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_yjhjszUser = null;
    target.ll_normal = null;
    target.ll_nodata = null;
  }
}
