/*
 * Binds ScanUI's sv_scan from the layout, using the window's decor view when no source view is
 * given, and clears the field again on unbind.
 */
package com.lannevan.kkyl.ui.main;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class ScanUI_ViewBinding implements Unbinder {
  private ScanUI target;

  @UiThread
  public ScanUI_ViewBinding(ScanUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanUI_ViewBinding(ScanUI target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout has no sv_scan or that view is not a
    // SurfaceView.
    target.sv_scan = Utils.findRequiredViewAsType(source, R.id.sv_scan, "field 'sv_scan'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanUI target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_scan = null;
  }
}
