/*
 * Binds AreaChoiceOneUI's area list and its no-data layout by view id, and releases both in
 * unbind.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class AreaChoiceOneUI_ViewBinding implements Unbinder {
  private AreaChoiceOneUI target;

  @UiThread
  public AreaChoiceOneUI_ViewBinding(AreaChoiceOneUI target) {
    // When no root view is passed, the lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChoiceOneUI_ViewBinding(AreaChoiceOneUI target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view has a different type, and it names the
    // field in the error message.
    target.mrv_area = Utils.findRequiredViewAsType(source, R.id.mrv_area, "field 'mrv_area'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChoiceOneUI target = this.target;
    // Clearing target before the fields makes any repeated unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_area = null;
    target.ll_nodata = null;
  }
}
