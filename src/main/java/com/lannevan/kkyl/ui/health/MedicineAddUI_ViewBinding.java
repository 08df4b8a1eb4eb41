/*
 * Wires MedicineAddUI's views and clicks. Six fields are filled: a text field, a unit label, one
 * layout and three RecyclerViewUtil lists. Four views send their clicks through
 * DebouncingOnClickListener to onViewClicked. Of those four, only ll_ypmc is also a field;
 * btn_scan, ll_unit and btn_add are looked up just to attach listeners. All four are kept here so
 * unbind can detach them and null the fields, which it allows exactly once.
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

public class MedicineAddUI_ViewBinding implements Unbinder {
  private MedicineAddUI target;

  private View llYpmcView;
  private View btnScanView;
  private View llUnitView;
  private View btnAddView;

  @UiThread
  public MedicineAddUI_ViewBinding(MedicineAddUI target) {
    // Uses the window's decor view as the root that all views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicineAddUI_ViewBinding(final MedicineAddUI target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // The lookup fails unless the view is a RecyclerViewUtil, naming the field in the error.
    target.mrv_yysj = Utils.findRequiredViewAsType(source, R.id.mrv_yysj, "field 'mrv_yysj'", RecyclerViewUtil.class);
    target.mrv_fyfs = Utils.findRequiredViewAsType(source, R.id.mrv_fyfs, "field 'mrv_fyfs'", RecyclerViewUtil.class);
    // The description names both field and handler, since ll_ypmc is both stored and clickable.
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
    // Found without a cast because the activity keeps no field for it; only its listener matters.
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
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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
    MedicineAddUI target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_unit = null;
    target.mrv_yysj = null;
    target.mrv_fyfs = null;
    target.ll_ypmc = null;
    target.mrv_ypmc = null;

    // Three of these views have no field in the activity, so the kept references are the only way
    // to remove their listeners.
    llYpmcView.setOnClickListener(null);
    llYpmcView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    llUnitView.setOnClickListener(null);
    llUnitView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
