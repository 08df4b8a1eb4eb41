/*
 * Connects FamilyUserAddUI to its layout. The two input fields are looked up by id and stored in
 * the activity. The add button gets a debouncing listener that forwards to onViewClicked. unbind
 * clears the fields and detaches the listener, and throws if called a second time.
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

public class FamilyUserAddUI_ViewBinding implements Unbinder {
  private FamilyUserAddUI target;

  /**
   * Kept only so unbind can remove the add button's listener; the button itself is not stored in
   * the activity.
   */
  private View view7f080098;

  @UiThread
  public FamilyUserAddUI_ViewBinding(FamilyUserAddUI target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyUserAddUI_ViewBinding(final FamilyUserAddUI target, View source) {
    this.target = target;

    View view;
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.et_userPhone = Utils.findRequiredViewAsType(source, R.id.et_userPhone, "field 'et_userPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view7f080098 = view;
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
    FamilyUserAddUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.et_userPhone = null;

    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
