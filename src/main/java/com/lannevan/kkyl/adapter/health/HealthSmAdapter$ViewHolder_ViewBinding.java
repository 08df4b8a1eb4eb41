/*
 * Wires the Sm row holder's four text fields to their views by id and clears them on unbind. The
 * constructor assigns each typed view straight into the holder, and ButterKnife's lookup throws if
 * an id is missing or has the wrong type.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class HealthSmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthSmAdapter.ViewHolder target;

  @UiThread
  public HealthSmAdapter$ViewHolder_ViewBinding(HealthSmAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthSmAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_value = null;
  }
}
