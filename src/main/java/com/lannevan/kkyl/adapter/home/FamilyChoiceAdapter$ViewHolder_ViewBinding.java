/*
 * Binds the name text and the edit icon of a FamilyChoiceAdapter ViewHolder to views found by id
 * under a source view, and nulls them on unbind, which throws if it is called a second time.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class FamilyChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyChoiceAdapter.ViewHolder target;

  @UiThread
  public FamilyChoiceAdapter$ViewHolder_ViewBinding(FamilyChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and names the field in
    // that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.btn_edit = null;
  }
}
