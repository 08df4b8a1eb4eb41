/*
 * Wires the Bs row holder's five view fields to their views by id and clears them again on unbind.
 * The constructor looks up each id under the given root and assigns the typed view straight into
 * the holder's fields; ButterKnife's lookup throws if an id is missing or has the wrong view type.
 * Unbind nulls the same fields and drops the holder reference.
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

public class HealthBsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthBsAdapter.ViewHolder target;

  @UiThread
  public HealthBsAdapter$ViewHolder_ViewBinding(HealthBsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.btn_track = Utils.findRequiredViewAsType(source, R.id.btn_track, "field 'btn_track'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthBsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_value = null;
    target.btn_track = null;
  }
}
