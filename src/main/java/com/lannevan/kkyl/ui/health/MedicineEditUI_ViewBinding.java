/*
 * ButterKnife binding for MedicineEditUI. The constructor finds each required view under a source
 * view, assigns the views to the activity's fields, and routes clicks on five views to
 * onViewClicked through DebouncingOnClickListener. The clicked views are kept so that unbind can
 * remove their listeners and null the activity's fields. unbind can run only once.
 */
package com.lannevan.kkyl.ui.health;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class MedicineEditUI_ViewBinding implements Unbinder {
  private MedicineEditUI target;

  /**
   * These views are held only so that unbind can remove their listeners; apart from ll_ypmc, they
   * are not stored in the activity.
   */
  private View llYpmcView;
  private View btnScanView;
  private View llUnitView;
  private View btnEditView;
  private View btnDeleteView;

  @UiThread
  public MedicineEditUI_ViewBinding(MedicineEditUI target) {
    // By default, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineEditUI_ViewBinding(final MedicineEditUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.mrv_yysj = Utils.findRequiredViewAsType(source, R.id.mrv_yysj, "field 'mrv_yysj'", RecyclerViewUtil.class);
    target.mrv_fyfs = Utils.findRequiredViewAsType(source, R.id.mrv_fyfs, "field 'mrv_fyfs'", RecyclerViewUtil.class);
    // ll_ypmc is both a bound field and a click target, so it is found once, cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_ypmc, "field 'll_ypmc' and method 'onViewClicked'");
    target.ll_ypmc = Utils.castView(view, R.id.ll_ypmc, "field 'll_ypmc'", LinearLayout.class);
    llYpmcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mrv_ypmc = Utils.findRequiredViewAsType(source, R.id.mrv_ypmc, "field 'mrv_ypmc'", RecyclerViewUtil.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit, "method 'onViewClicked'");
    llUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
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
    MedicineEditUI target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_unit = null;
    target.mrv_yysj = null;
    target.mrv_fyfs = null;
    target.ll_ypmc = null;
    target.mrv_ypmc = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    llYpmcView.setOnClickListener(null);
    llYpmcView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
