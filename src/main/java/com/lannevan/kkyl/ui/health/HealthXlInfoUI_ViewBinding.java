/*
 * Connects HealthXlInfoUI's annotated view fields and its click handler to the views under a given
 * root. The constructors look up each required view by id, store it on the activity, and attach a
 * debouncing listener to btn_loadMore that forwards clicks to onViewClicked. unbind later clears
 * those fields and detaches the listener.
 */
package com.lannevan.kkyl.ui.health;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.kkyl.R;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthXlInfoUI_ViewBinding implements Unbinder {
  private HealthXlInfoUI target;

  private View view7f0800be;

  @UiThread
  public HealthXlInfoUI_ViewBinding(HealthXlInfoUI target) {
    // This form uses the window's decor view as the search root, so the layout must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthXlInfoUI_ViewBinding(final HealthXlInfoUI target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view has another type, so a layout
    // missing any of these views fails here.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.ll_lineNodata = Utils.findRequiredViewAsType(source, R.id.ll_lineNodata, "field 'll_lineNodata'", LinearLayout.class);
    target.mrv_healthXl = Utils.findRequiredViewAsType(source, R.id.mrv_healthXl, "field 'mrv_healthXl'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_loadMore, "field 'btn_loadMore' and method 'onViewClicked'");
    target.btn_loadMore = Utils.castView(view, R.id.btn_loadMore, "field 'btn_loadMore'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthXlInfoUI target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.lineChartView = null;
    target.ll_lineNodata = null;
    target.mrv_healthXl = null;
    target.ll_nodata = null;
    target.btn_loadMore = null;

    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
