/*
 * Connects HealthXtInfoUI's annotated fields to views in the layout and sends clicks on
 * btn_loadMore to onViewClicked through a debouncing listener. The one-argument constructor
 * searches the window's decor view, and unbind undoes every binding.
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

public class HealthXtInfoUI_ViewBinding implements Unbinder {
  private HealthXtInfoUI target;

  private View btnLoadMoreView;

  @UiThread
  public HealthXtInfoUI_ViewBinding(HealthXtInfoUI target) {
    // Uses the activity window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthXtInfoUI_ViewBinding(final HealthXtInfoUI target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the stated type. The string names the field in
    // the error raised otherwise.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.ll_lineNodata = Utils.findRequiredViewAsType(source, R.id.ll_lineNodata, "field 'll_lineNodata'", LinearLayout.class);
    target.mrv_healthXt = Utils.findRequiredViewAsType(source, R.id.mrv_healthXt, "field 'mrv_healthXt'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_loadMore, "field 'btn_loadMore' and method 'onViewClicked'");
    target.btn_loadMore = Utils.castView(view, R.id.btn_loadMore, "field 'btn_loadMore'", LinearLayout.class);
    // Kept so unbind can still remove the click listener after the field has been cleared.
    btnLoadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthXtInfoUI target = this.target;
    // Clearing target below marks the binding as spent, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.lineChartView = null;
    target.ll_lineNodata = null;
    target.mrv_healthXt = null;
    target.ll_nodata = null;
    target.btn_loadMore = null;

    // Removing the listener stops later clicks from calling into the finished activity.
    btnLoadMoreView.setOnClickListener(null);
    btnLoadMoreView = null;
  }
}
