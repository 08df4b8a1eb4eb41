/*
 * Looks up AreaChoiceTwoUI's RecyclerView and no-data LinearLayout by id and assigns them to its
 * fields, and unbind sets both back to null.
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

public class AreaChoiceTwoUI_ViewBinding implements Unbinder {
  private AreaChoiceTwoUI target;

  @UiThread
  public AreaChoiceTwoUI_ViewBinding(AreaChoiceTwoUI target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChoiceTwoUI_ViewBinding(AreaChoiceTwoUI target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops binding with an error that quotes the field
    // name.
    target.mrv_area = Utils.findRequiredViewAsType(source, R.id.mrv_area, "field 'mrv_area'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChoiceTwoUI target = this.target;
    // Because target is set to null first, calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_area = null;
    target.ll_nodata = null;
  }
}
