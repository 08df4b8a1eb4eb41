/*
 * Binds FamilyChoiceUI's family list and no-data layout, and sends clicks on the add-family button
 * to onViewClicked. unbind reverses all of this.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class FamilyChoiceUI_ViewBinding implements Unbinder {
  private FamilyChoiceUI target;

  /**
   * Kept only so that unbind can detach the add button's click listener.
   */
  private View view7f0800a9;

  @UiThread
  public FamilyChoiceUI_ViewBinding(FamilyChoiceUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyChoiceUI_ViewBinding(final FamilyChoiceUI target, View source) {
    this.target = target;

    View view;
    // The list is looked up as RecyclerViewUtil, so the layout must declare that type for this id
    // or the lookup throws.
    target.mrv_family = Utils.findRequiredViewAsType(source, R.id.mrv_family, "field 'mrv_family'", RecyclerViewUtil.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_familyAdd, "method 'onViewClicked'");
    view7f0800a9 = view;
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
    FamilyChoiceUI target = this.target;
    // Throws when the bindings were already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrv_family = null;
    target.ll_nodata = null;

    view7f0800a9.setOnClickListener(null);
    view7f0800a9 = null;
  }
}
