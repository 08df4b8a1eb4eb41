/*
 * Binds FamilyAddUI's name field and routes clicks on the add button to onViewClicked, then undoes
 * both on unbind.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class FamilyAddUI_ViewBinding implements Unbinder {
  private FamilyAddUI target;

  /**
   * Holds the add button so that unbind can remove its click listener.
   */
  private View view7f080098;

  @UiThread
  public FamilyAddUI_ViewBinding(FamilyAddUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyAddUI_ViewBinding(final FamilyAddUI target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f080098 = view;
    // Butterknife's debouncing listener drops clicks that come too soon after the previous one,
    // and this happens before onViewClicked's own AntiShake check.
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
    FamilyAddUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;

    // Removing the listener stops it from keeping a reference to the activity after unbind.
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
