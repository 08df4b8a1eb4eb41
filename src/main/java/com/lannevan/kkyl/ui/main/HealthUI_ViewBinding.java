/*
 * Looks up every view HealthUI needs under a root view, stores each in a field of the target, and
 * wires nine clickable views to the target's single onViewClicked handler; unbind later reverses
 * both steps. The binding is made once, in the constructor, and the target's view fields are valid
 * only between that call and unbind. Clicks go from the bound view through a debouncing listener
 * straight to target.onViewClicked(View), so that method must tell the buttons apart by the
 * clicked view. The private View fields exist only so unbind can detach the listeners, and unbind
 * may run once; a second call throws.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

/**
 * Ties one HealthUI to its views. Create it only once the layout is in place, since each lookup
 * requires its view to already exist under the search root.
 */
public class HealthUI_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null here is what marks the
   * bindings as already cleared.
   */
  private HealthUI target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the eight
   * View fields below, one per clickable view.
   */
  private View viewUserChange;

  private View viewHealthXyMore;

  private View viewHealthXtMore;

  private View viewHealthTwMore;

  private View viewHealthXlMore;

  private View viewHealthXyangMore;

  private View viewHealthSmMore;

  private View viewHealthBsMore;

  private View viewMedicineAdd;

  /**
   * Binds against the whole window by using its decor view as the search root, so every id must
   * exist somewhere in the activity's window.
   */
  @UiThread
  public HealthUI_ViewBinding(HealthUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which limits the lookups to that subtree. Any id not
   * found under source, or found with the wrong type, makes the ButterKnife lookup throw, and the
   * quoted field text names the culprit in the message.
   */
  @UiThread
  public HealthUI_ViewBinding(final HealthUI target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result long enough to cast it into
    // the target field, keep it for unbind and attach the listener.
    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // Clickable views are found untyped first so that the same object can both feed the cast below
    // and receive the listener. The message names the method too, because a missing view here
    // breaks both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_userChange, "field 'll_userChange' and method 'onViewClicked'");
    target.ll_userChange = Utils.castView(view, R.id.ll_userChange, "field 'll_userChange'", LinearLayout.class);
    viewUserChange = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onViewClicked only once. The anonymous
    // class captures target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view, here and below, calls this same handler, so onViewClicked must
        // branch on the clicked view's id; a new button needs a matching case there as well.
        target.onViewClicked(clicked);
      }
    });
    target.tv_userChange = Utils.findRequiredViewAsType(source, R.id.tv_userChange, "field 'tv_userChange'", TextView.class);
    target.iv_userChange = Utils.findRequiredViewAsType(source, R.id.iv_userChange, "field 'iv_userChange'", ImageView.class);
    // Both the normal and the no-data containers are bound; which one is shown is left to
    // HealthUI.
    target.ll_healthNormal = Utils.findRequiredViewAsType(source, R.id.ll_healthNormal, "field 'll_healthNormal'", LinearLayout.class);
    target.ll_healthNodata = Utils.findRequiredViewAsType(source, R.id.ll_healthNodata, "field 'll_healthNodata'", LinearLayout.class);
    // From here the binding repeats one pattern for seven groups: a container, a type label, a
    // more button with a click listener, then value, unit and time labels. Keep a new group in the
    // same order here and in unbind.
    target.ll_healthXy = Utils.findRequiredViewAsType(source, R.id.ll_healthXy, "field 'll_healthXy'", LinearLayout.class);
    target.tv_healthXyType = Utils.findRequiredViewAsType(source, R.id.tv_healthXyType, "field 'tv_healthXyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthXyMore, "field 'btn_healthXyMore' and method 'onViewClicked'");
    target.btn_healthXyMore = Utils.castView(view, R.id.btn_healthXyMore, "field 'btn_healthXyMore'", ImageView.class);
    viewHealthXyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthXyData = Utils.findRequiredViewAsType(source, R.id.tv_healthXyData, "field 'tv_healthXyData'", TextView.class);
    target.tv_healthXyUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthXyUnit, "field 'tv_healthXyUnit'", TextView.class);
    target.tv_healthXyTime = Utils.findRequiredViewAsType(source, R.id.tv_healthXyTime, "field 'tv_healthXyTime'", TextView.class);
    target.ll_healthXt = Utils.findRequiredViewAsType(source, R.id.ll_healthXt, "field 'll_healthXt'", LinearLayout.class);
    target.tv_healthXtType = Utils.findRequiredViewAsType(source, R.id.tv_healthXtType, "field 'tv_healthXtType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthXtMore, "field 'btn_healthXtMore' and method 'onViewClicked'");
    target.btn_healthXtMore = Utils.castView(view, R.id.btn_healthXtMore, "field 'btn_healthXtMore'", ImageView.class);
    viewHealthXtMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthXtData = Utils.findRequiredViewAsType(source, R.id.tv_healthXtData, "field 'tv_healthXtData'", TextView.class);
    target.tv_healthXtUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthXtUnit, "field 'tv_healthXtUnit'", TextView.class);
    target.tv_healthXtTime = Utils.findRequiredViewAsType(source, R.id.tv_healthXtTime, "field 'tv_healthXtTime'", TextView.class);
    target.ll_healthTw = Utils.findRequiredViewAsType(source, R.id.ll_healthTw, "field 'll_healthTw'", LinearLayout.class);
    target.tv_healthTwType = Utils.findRequiredViewAsType(source, R.id.tv_healthTwType, "field 'tv_healthTwType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthTwMore, "field 'btn_healthTwMore' and method 'onViewClicked'");
    target.btn_healthTwMore = Utils.castView(view, R.id.btn_healthTwMore, "field 'btn_healthTwMore'", ImageView.class);
    viewHealthTwMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthTwData = Utils.findRequiredViewAsType(source, R.id.tv_healthTwData, "field 'tv_healthTwData'", TextView.class);
    target.tv_healthTwUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthTwUnit, "field 'tv_healthTwUnit'", TextView.class);
    target.tv_healthTwTime = Utils.findRequiredViewAsType(source, R.id.tv_healthTwTime, "field 'tv_healthTwTime'", TextView.class);
    target.ll_healthXl = Utils.findRequiredViewAsType(source, R.id.ll_healthXl, "field 'll_healthXl'", LinearLayout.class);
    target.tv_healthXlType = Utils.findRequiredViewAsType(source, R.id.tv_healthXlType, "field 'tv_healthXlType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthXlMore, "field 'btn_healthXlMore' and method 'onViewClicked'");
    target.btn_healthXlMore = Utils.castView(view, R.id.btn_healthXlMore, "field 'btn_healthXlMore'", ImageView.class);
    viewHealthXlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthXlData = Utils.findRequiredViewAsType(source, R.id.tv_healthXlData, "field 'tv_healthXlData'", TextView.class);
    target.tv_healthXlUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthXlUnit, "field 'tv_healthXlUnit'", TextView.class);
    target.tv_healthXlTime = Utils.findRequiredViewAsType(source, R.id.tv_healthXlTime, "field 'tv_healthXlTime'", TextView.class);
    target.ll_healthXyang = Utils.findRequiredViewAsType(source, R.id.ll_healthXyang, "field 'll_healthXyang'", LinearLayout.class);
    target.tv_healthXyangType = Utils.findRequiredViewAsType(source, R.id.tv_healthXyangType, "field 'tv_healthXyangType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthXyangMore, "field 'btn_healthXyangMore' and method 'onViewClicked'");
    target.btn_healthXyangMore = Utils.castView(view, R.id.btn_healthXyangMore, "field 'btn_healthXyangMore'", ImageView.class);
    viewHealthXyangMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthXyangData = Utils.findRequiredViewAsType(source, R.id.tv_healthXyangData, "field 'tv_healthXyangData'", TextView.class);
    target.tv_healthXyangUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthXyangUnit, "field 'tv_healthXyangUnit'", TextView.class);
    target.tv_healthXyangTime = Utils.findRequiredViewAsType(source, R.id.tv_healthXyangTime, "field 'tv_healthXyangTime'", TextView.class);
    target.ll_healthSm = Utils.findRequiredViewAsType(source, R.id.ll_healthSm, "field 'll_healthSm'", LinearLayout.class);
    target.tv_healthSmType = Utils.findRequiredViewAsType(source, R.id.tv_healthSmType, "field 'tv_healthSmType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthSmMore, "field 'btn_healthSmMore' and method 'onViewClicked'");
    target.btn_healthSmMore = Utils.castView(view, R.id.btn_healthSmMore, "field 'btn_healthSmMore'", ImageView.class);
    viewHealthSmMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthSmData = Utils.findRequiredViewAsType(source, R.id.tv_healthSmData, "field 'tv_healthSmData'", TextView.class);
    target.tv_healthSmUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthSmUnit, "field 'tv_healthSmUnit'", TextView.class);
    target.tv_healthSmTime = Utils.findRequiredViewAsType(source, R.id.tv_healthSmTime, "field 'tv_healthSmTime'", TextView.class);
    target.ll_healthBs = Utils.findRequiredViewAsType(source, R.id.ll_healthBs, "field 'll_healthBs'", LinearLayout.class);
    target.tv_healthBsType = Utils.findRequiredViewAsType(source, R.id.tv_healthBsType, "field 'tv_healthBsType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_healthBsMore, "field 'btn_healthBsMore' and method 'onViewClicked'");
    target.btn_healthBsMore = Utils.castView(view, R.id.btn_healthBsMore, "field 'btn_healthBsMore'", ImageView.class);
    viewHealthBsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_healthBsData = Utils.findRequiredViewAsType(source, R.id.tv_healthBsData, "field 'tv_healthBsData'", TextView.class);
    target.tv_healthBsUnit = Utils.findRequiredViewAsType(source, R.id.tv_healthBsUnit, "field 'tv_healthBsUnit'", TextView.class);
    target.tv_healthBsTime = Utils.findRequiredViewAsType(source, R.id.tv_healthBsTime, "field 'tv_healthBsTime'", TextView.class);
    // Warning area and medicine list are bound as plain fields, without listeners.
    target.ll_waring = Utils.findRequiredViewAsType(source, R.id.ll_waring, "field 'll_waring'", LinearLayout.class);
    target.tv_waring = Utils.findRequiredViewAsType(source, R.id.tv_waring, "field 'tv_waring'", TextView.class);
    // Typed as the project's RecyclerViewUtil, so the layout must declare that class for this id
    // or the lookup fails.
    target.mrv_medicine = Utils.findRequiredViewAsType(source, R.id.mrv_medicine, "field 'mrv_medicine'", RecyclerViewUtil.class);
    target.ll_medicineNodata = Utils.findRequiredViewAsType(source, R.id.ll_medicineNodata, "field 'll_medicineNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_medicineAdd, "field 'btn_medicineAdd' and method 'onViewClicked'");
    // Cast to LinearLayout, so the layout element for this id must really be a LinearLayout or
    // castView throws.
    target.btn_medicineAdd = Utils.castView(view, R.id.btn_medicineAdd, "field 'btn_medicineAdd'", LinearLayout.class);
    viewMedicineAdd = view;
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
    HealthUI target = this.target;
    // A second call fails here, because the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order, so the target holds no view
    // after unbinding; code in HealthUI that reads these fields afterwards will see null.
    target.mSmartRefresh = null;
    target.ll_userChange = null;
    target.tv_userChange = null;
    target.iv_userChange = null;
    target.ll_healthNormal = null;
    target.ll_healthNodata = null;
    target.ll_healthXy = null;
    target.tv_healthXyType = null;
    target.btn_healthXyMore = null;
    target.tv_healthXyData = null;
    target.tv_healthXyUnit = null;
    target.tv_healthXyTime = null;
    target.ll_healthXt = null;
    target.tv_healthXtType = null;
    target.btn_healthXtMore = null;
    target.tv_healthXtData = null;
    target.tv_healthXtUnit = null;
    target.tv_healthXtTime = null;
    target.ll_healthTw = null;
    target.tv_healthTwType = null;
    target.btn_healthTwMore = null;
    target.tv_healthTwData = null;
    target.tv_healthTwUnit = null;
    target.tv_healthTwTime = null;
    target.ll_healthXl = null;
    target.tv_healthXlType = null;
    target.btn_healthXlMore = null;
    target.tv_healthXlData = null;
    target.tv_healthXlUnit = null;
    target.tv_healthXlTime = null;
    target.ll_healthXyang = null;
    target.tv_healthXyangType = null;
    target.btn_healthXyangMore = null;
    target.tv_healthXyangData = null;
    target.tv_healthXyangUnit = null;
    target.tv_healthXyangTime = null;
    target.ll_healthSm = null;
    target.tv_healthSmType = null;
    target.btn_healthSmMore = null;
    target.tv_healthSmData = null;
    target.tv_healthSmUnit = null;
    target.tv_healthSmTime = null;
    target.ll_healthBs = null;
    target.tv_healthBsType = null;
    target.btn_healthBsMore = null;
    target.tv_healthBsData = null;
    target.tv_healthBsUnit = null;
    target.tv_healthBsTime = null;
    target.ll_waring = null;
    target.tv_waring = null;
    target.mrv_medicine = null;
    target.ll_medicineNodata = null;
    target.btn_medicineAdd = null;

    // The views still hold listeners that capture the target, so each listener is removed before
    // its reference is dropped; nulling the field alone would leave the view pointing at HealthUI.
    viewUserChange.setOnClickListener(null);
    viewUserChange = null;
    viewHealthXyMore.setOnClickListener(null);
    viewHealthXyMore = null;
    viewHealthXtMore.setOnClickListener(null);
    viewHealthXtMore = null;
    viewHealthTwMore.setOnClickListener(null);
    viewHealthTwMore = null;
    viewHealthXlMore.setOnClickListener(null);
    viewHealthXlMore = null;
    viewHealthXyangMore.setOnClickListener(null);
    viewHealthXyangMore = null;
    viewHealthSmMore.setOnClickListener(null);
    viewHealthSmMore = null;
    viewHealthBsMore.setOnClickListener(null);
    viewHealthBsMore = null;
    viewMedicineAdd.setOnClickListener(null);
    viewMedicineAdd = null;
  }
}
