/*
 * Binds HealthBsInfoUI's refresh layout, chart, list, both placeholders and load-more button into
 * the activity's fields. Clicks on the load-more button are sent to the activity's onViewClicked.
 * Each lookup under the source view throws if the id is missing or of the wrong type. unbind
 * clears those fields and the button's listener, and it may run only once.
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

public class HealthBsInfoUI_ViewBinding implements Unbinder {
  private HealthBsInfoUI target;

  /**
   * Kept only so unbind can detach the load-more button's click listener.
   */
  private View view7f0800be;

  @UiThread
  public HealthBsInfoUI_ViewBinding(HealthBsInfoUI target) {
    // The window's decor view is used as the root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBsInfoUI_ViewBinding(final HealthBsInfoUI target, View source) {
    this.target = target;

    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.ll_lineNodata = Utils.findRequiredViewAsType(source, R.id.ll_lineNodata, "field 'll_lineNodata'", LinearLayout.class);
    target.mrv_healthBs = Utils.findRequiredViewAsType(source, R.id.mrv_healthBs, "field 'mrv_healthBs'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_loadMore, "field 'btn_loadMore' and method 'onViewClicked'");
    target.btn_loadMore = Utils.castView(view, R.id.btn_loadMore, "field 'btn_loadMore'", LinearLayout.class);
    view7f0800be = view;
    // Rapid repeat taps are debounced before they reach onViewClicked, which applies its own
    // AntiShake check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBsInfoUI target = this.target;
    // Calling unbind twice throws IllegalStateException, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.lineChartView = null;
    target.ll_lineNodata = null;
    target.mrv_healthBs = null;
    target.ll_nodata = null;
    target.btn_loadMore = null;

    // Detaching the listener drops the button's reference to the activity held through the
    // anonymous listener.
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
  }
}
