/*
 * Connects FamilyManageUI to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also attaches a debouncing click listener to the four
 * clickable views, and each listener forwards to onViewClicked. unbind reverses this by nulling
 * the activity's fields and detaching those listeners, so it must follow construction and may run
 * only once.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class FamilyManageUI_ViewBinding implements Unbinder {
  private FamilyManageUI target;

  /**
   * Held so unbind can detach this view's click listener; the three view fields below serve the
   * same purpose.
   */
  private View view7f0800c4;

  private View view7f0803b3;

  private View view7f0800a4;

  private View view7f0800ce;

  @UiThread
  public FamilyManageUI_ViewBinding(FamilyManageUI target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManageUI_ViewBinding(final FamilyManageUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, naming the field in the message.
    target.et_familyName = Utils.findRequiredViewAsType(source, R.id.et_familyName, "field 'et_familyName'", EditText.class);
    // The description names both the field and onViewClicked because this view is stored and also
    // clickable.
    view = Utils.findRequiredView(source, R.id.btn_nameSave, "field 'btn_nameSave' and method 'onViewClicked'");
    target.btn_nameSave = Utils.castView(view, R.id.btn_nameSave, "field 'btn_nameSave'", BLTextView.class);
    view7f0800c4 = view;
    // Rapid clicks are debounced here before forwarding, and onViewClicked applies AntiShake on
    // top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_deviceNumber = Utils.findRequiredViewAsType(source, R.id.tv_deviceNumber, "field 'tv_deviceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deviceUser, "field 'tv_deviceUser' and method 'onViewClicked'");
    target.tv_deviceUser = Utils.castView(view, R.id.tv_deviceUser, "field 'tv_deviceUser'", TextView.class);
    view7f0803b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_deviceUser = Utils.findRequiredViewAsType(source, R.id.iv_deviceUser, "field 'iv_deviceUser'", ImageView.class);
    target.tv_familyUser = Utils.findRequiredViewAsType(source, R.id.tv_familyUser, "field 'tv_familyUser'", TextView.class);
    target.mrv_familyUser = Utils.findRequiredViewAsType(source, R.id.mrv_familyUser, "field 'mrv_familyUser'", RecyclerViewUtil.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", BLTextView.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quite, "field 'btn_quite' and method 'onViewClicked'");
    target.btn_quite = Utils.castView(view, R.id.btn_quite, "field 'btn_quite'", BLTextView.class);
    view7f0800ce = view;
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
    FamilyManageUI target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_familyName = null;
    target.btn_nameSave = null;
    target.tv_deviceNumber = null;
    target.tv_deviceUser = null;
    target.iv_deviceUser = null;
    target.tv_familyUser = null;
    target.mrv_familyUser = null;
    target.btn_delete = null;
    target.btn_quite = null;

    // Listeners are detached so these views no longer reference the activity through their
    // callbacks.
    view7f0800c4.setOnClickListener(null);
    view7f0800c4 = null;
    view7f0803b3.setOnClickListener(null);
    view7f0803b3 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f0800ce.setOnClickListener(null);
    view7f0800ce = null;
  }
}
