/*
 * Connects UserAuthenUI to its layout: it stores the real-name and ID-card inputs in the
 * activity's fields and forwards debounced taps on the authenticate button to the activity's
 * onViewClicked. The constructor needs the content view to exist already, and unbind undoes all of
 * this and may run only once.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class UserAuthenUI_ViewBinding implements Unbinder {
  private UserAuthenUI target;

  /**
   * Kept only so unbind can detach the button's listener.
   */
  private View authenClick;

  @UiThread
  public UserAuthenUI_ViewBinding(UserAuthenUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthenUI_ViewBinding(final UserAuthenUI target, View source) {
    this.target = target;

    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
    target.et_idCard = Utils.findRequiredViewAsType(source, R.id.et_idCard, "field 'et_idCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_authen, "method 'onViewClicked'");
    authenClick = view;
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
    UserAuthenUI target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_realName = null;
    target.et_idCard = null;

    authenClick.setOnClickListener(null);
    authenClick = null;
  }
}
