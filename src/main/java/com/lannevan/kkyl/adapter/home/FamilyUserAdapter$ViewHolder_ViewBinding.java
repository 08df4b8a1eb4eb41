/*
 * Binds the five view fields of a FamilyUserAdapter ViewHolder (icon, marker, settings label,
 * name, arrow) to views found by id under a source view. The constructor casts each view to the
 * field's type, and unbind nulls them all after clearing the target, so it can run only once.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class FamilyUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyUserAdapter.ViewHolder target;

  @UiThread
  public FamilyUserAdapter$ViewHolder_ViewBinding(FamilyUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and names the
    // field in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_loop = Utils.findRequiredViewAsType(source, R.id.iv_loop, "field 'iv_loop'", ImageView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", BLTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyUserAdapter.ViewHolder target = this.target;
    // target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_loop = null;
    target.tv_set = null;
    target.tv_name = null;
    target.iv_next = null;
  }
}
