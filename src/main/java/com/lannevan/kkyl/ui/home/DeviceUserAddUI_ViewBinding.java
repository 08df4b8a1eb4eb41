/*
 * Finds the add-user form's name field and its two sex option views by id, and writes them into
 * DeviceUserAddUI's fields. It also attaches a debouncing click listener to the man row, the woman
 * row and the add button, and each listener forwards to onViewClicked. Those three views are kept
 * in private fields, because unbind must detach their listeners. unbind then clears the activity's
 * fields and may run only once.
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

import com.lannevan.kkyl.R;

public class DeviceUserAddUI_ViewBinding implements Unbinder {
  private DeviceUserAddUI target;

  /**
   * Held only so that unbind can remove this row's click listener; the activity has no field for
   * it.
   */
  private View llSexManView;

  private View llSexWomanView;

  private View btnAddView;

  @UiThread
  public DeviceUserAddUI_ViewBinding(DeviceUserAddUI target) {
    // Uses the whole window's decor view as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUserAddUI_ViewBinding(final DeviceUserAddUI target, View source) {
    this.target = target;

    View view;
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.iv_sexMan = Utils.findRequiredViewAsType(source, R.id.iv_sexMan, "field 'iv_sexMan'", ImageView.class);
    target.tv_sexMan = Utils.findRequiredViewAsType(source, R.id.tv_sexMan, "field 'tv_sexMan'", TextView.class);
    target.iv_sexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sexWoman, "field 'iv_sexWoman'", ImageView.class);
    target.tv_sexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sexWoman, "field 'tv_sexWoman'", TextView.class);
    // The description string names the method the view is bound to, and it goes into the error
    // that findRequiredView throws when the id is not found.
    view = Utils.findRequiredView(source, R.id.ll_sexMan, "method 'onViewClicked'");
    llSexManView = view;
    // Clicks pass through ButterKnife's debouncing listener first, and then onViewClicked applies
    // its own AntiShake check on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sexWoman, "method 'onViewClicked'");
    llSexWomanView = view;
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
    DeviceUserAddUI target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.iv_sexMan = null;
    target.tv_sexMan = null;
    target.iv_sexWoman = null;
    target.tv_sexWoman = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity after unbinding.
    llSexManView.setOnClickListener(null);
    llSexManView = null;
    llSexWomanView.setOnClickListener(null);
    llSexWomanView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
