/*
 * Binds a ChangePhoneUI's phone and code inputs and its tv_code label from a view tree, and sends
 * clicks on that label and on the change button to the activity's onViewClicked through debouncing
 * listeners. unbind undoes this by clearing the activity's view fields and detaching both
 * listeners, and it may run only once for each binding.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class ChangePhoneUI_ViewBinding implements Unbinder {
  private ChangePhoneUI target;

  private View tvCodeView;

  private View btnChangeView;

  @UiThread
  public ChangePhoneUI_ViewBinding(ChangePhoneUI target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneUI_ViewBinding(final ChangePhoneUI target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // tv_code is both a field and a click target, so it is looked up once, cast for the field, and
    // also kept here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    // The raw view is kept so that unbind can remove its listener after the activity's field has
    // been cleared.
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_change is bound only for clicks, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChangeView = view;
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
    ChangePhoneUI target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_code = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
