/*
 * Binds FwjlMainUI's four tab labels, their four underline views and the pager from a view tree.
 * Each label also gets a debouncing click listener that calls the activity's onViewClicked, and
 * the underlines and the pager are bound as fields only. unbind nulls all nine activity fields and
 * detaches the four label listeners, and it throws if it is called a second time.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.ViewPagerUtil;

public class FwjlMainUI_ViewBinding implements Unbinder {
  private FwjlMainUI target;

  private View tvTypeOneView;

  private View tvTypeTwoView;

  private View tvTypeThreeView;

  private View tvTypeFourView;

  @UiThread
  public FwjlMainUI_ViewBinding(FwjlMainUI target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated, or a required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FwjlMainUI_ViewBinding(final FwjlMainUI target, View source) {
    this.target = target;

    View view;
    // Each tab label is both a field and a click target, so it is found once, cast to TextView for
    // the field and kept in tvTypeOneView for unbind. The same pattern repeats for the other three
    // tabs.
    view = Utils.findRequiredView(source, R.id.tv_typeOne, "field 'tv_typeOne' and method 'onViewClicked'");
    target.tv_typeOne = Utils.castView(view, R.id.tv_typeOne, "field 'tv_typeOne'", TextView.class);
    tvTypeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Underline views are plain View fields, so no cast is applied and no listener is set.
    target.vw_typeOne = Utils.findRequiredView(source, R.id.vw_typeOne, "field 'vw_typeOne'");
    view = Utils.findRequiredView(source, R.id.tv_typeTwo, "field 'tv_typeTwo' and method 'onViewClicked'");
    target.tv_typeTwo = Utils.castView(view, R.id.tv_typeTwo, "field 'tv_typeTwo'", TextView.class);
    tvTypeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vw_typeTwo = Utils.findRequiredView(source, R.id.vw_typeTwo, "field 'vw_typeTwo'");
    view = Utils.findRequiredView(source, R.id.tv_typeThree, "field 'tv_typeThree' and method 'onViewClicked'");
    target.tv_typeThree = Utils.castView(view, R.id.tv_typeThree, "field 'tv_typeThree'", TextView.class);
    tvTypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vw_typeThree = Utils.findRequiredView(source, R.id.vw_typeThree, "field 'vw_typeThree'");
    view = Utils.findRequiredView(source, R.id.tv_typeFour, "field 'tv_typeFour' and method 'onViewClicked'");
    target.tv_typeFour = Utils.castView(view, R.id.tv_typeFour, "field 'tv_typeFour'", TextView.class);
    tvTypeFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vw_typeFour = Utils.findRequiredView(source, R.id.vw_typeFour, "field 'vw_typeFour'");
    // The layout must hold a ViewPagerUtil with this id, or the cast throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwjlMainUI target = this.target;
    // Nulling target before clearing anything makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_typeOne = null;
    target.vw_typeOne = null;
    target.tv_typeTwo = null;
    target.vw_typeTwo = null;
    target.tv_typeThree = null;
    target.vw_typeThree = null;
    target.tv_typeFour = null;
    target.vw_typeFour = null;
    target.mViewPager = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // were already set to null above.
    tvTypeOneView.setOnClickListener(null);
    tvTypeOneView = null;
    tvTypeTwoView.setOnClickListener(null);
    tvTypeTwoView = null;
    tvTypeThreeView.setOnClickListener(null);
    tvTypeThreeView = null;
    tvTypeFourView.setOnClickListener(null);
    tvTypeFourView = null;
  }
}
