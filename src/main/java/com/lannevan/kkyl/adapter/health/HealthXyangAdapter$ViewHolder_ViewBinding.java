/*
 * Connects a HealthXyangAdapter.ViewHolder to its row views. The constructor finds four TextViews
 * by id inside the given row and stores each in the holder field of the same name, and unbind
 * clears them. ButterKnife.bind locates this class by name, so its name and the field names must
 * match the holder.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class HealthXyangAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthXyangAdapter.ViewHolder target;

  @UiThread
  public HealthXyangAdapter$ViewHolder_ViewBinding(HealthXyangAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not a
    // TextView.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthXyangAdapter.ViewHolder target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_value = null;
  }
}
