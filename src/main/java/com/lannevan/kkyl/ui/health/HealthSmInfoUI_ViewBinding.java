/*
 * Connects a HealthSmInfoUI activity's views to its fields and sends clicks on btn_loadMore to its
 * onViewClicked handler. The one-argument constructor searches from the window's decor view, and
 * the two-argument constructor does the lookups. unbind reverses everything and may run only once.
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

public class HealthSmInfoUI_ViewBinding implements Unbinder {
  private HealthSmInfoUI target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields have been cleared.
   */
  private View view7f0800be;

  @UiThread
  public HealthSmInfoUI_ViewBinding(HealthSmInfoUI target) {
    // The decor view is the root of the whole window, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthSmInfoUI_ViewBinding(final HealthSmInfoUI target, View source) {
    this.target = target;

    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.ll_lineNodata = Utils.findRequiredViewAsType(source, R.id.ll_lineNodata, "field 'll_lineNodata'", LinearLayout.class);
    target.mrv_healthSm = Utils.findRequiredViewAsType(source, R.id.mrv_healthSm, "field 'mrv_healthSm'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // A single lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btn_loadMore, "field 'btn_loadMore' and method 'onViewClicked'");
    target.btn_loadMore = Utils.castView(view, R.id.btn_loadMore, "field 'btn_loadMore'", LinearLayout.class);
    view7f0800be = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely, so a quick double
    // tap gives one onViewClicked call.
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
    HealthSmInfoUI target = this.target;
    // A second unbind fails here rather than touching a target it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.lineChartView = null;
    target.ll_lineNodata = null;
    target.mrv_healthSm = null;
    target.ll_nodata = null;
    target.btn_loadMore = null;

    // Removing the listener drops the anonymous listener's reference to the old target.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
