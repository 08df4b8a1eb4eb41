/*
 * Finds the name label and edit icon in the user row layout, stores them in the holder and sets
 * them to null again on unbind. A missing or wrongly typed view id makes the constructor throw,
 * and a second unbind throws because target is already null.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class UserChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserChoiceAdapter.ViewHolder target;

  @UiThread
  public UserChoiceAdapter$ViewHolder_ViewBinding(UserChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.btn_edit = null;
  }
}
