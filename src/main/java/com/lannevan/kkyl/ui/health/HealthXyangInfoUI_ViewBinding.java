/*
 * Binds the activity's six view fields by id and routes clicks on btn_loadMore to onViewClicked
 * through a debouncing listener. unbind reverses this by clearing the fields and the listener, and
 * it may run only once per binding.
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

public class HealthXyangInfoUI_ViewBinding implements Unbinder {
  private HealthXyangInfoUI target;

  /**
   * The button view is kept so unbind can remove its click listener.
   */
  private View view2131230910;

  @UiThread
  public HealthXyangInfoUI_ViewBinding(HealthXyangInfoUI target) {
    // With no explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthXyangInfoUI_ViewBinding(final HealthXyangInfoUI target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, naming the field in the
    // message.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", LineChartView.class);
    target.ll_lineNodata = Utils.findRequiredViewAsType(source, R.id.ll_lineNodata, "field 'll_lineNodata'", LinearLayout.class);
    target.mrv_healthXyang = Utils.findRequiredViewAsType(source, R.id.mrv_healthXyang, "field 'mrv_healthXyang'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    // The view is looked up once and then cast separately, because the same view also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_loadMore, "field 'btn_loadMore' and method 'onViewClicked'");
    target.btn_loadMore = Utils.castView(view, R.id.btn_loadMore, "field 'btn_loadMore'", LinearLayout.class);
    view2131230910 = view;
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
    HealthXyangInfoUI target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.lineChartView = null;
    target.ll_lineNodata = null;
    target.mrv_healthXyang = null;
    target.ll_nodata = null;
    target.btn_loadMore = null;

    // Removing the listener drops the button's reference to the binding and through it to the
    // activity.
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
