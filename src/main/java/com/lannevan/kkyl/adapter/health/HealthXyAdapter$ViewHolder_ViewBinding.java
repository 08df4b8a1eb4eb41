/*
 * Connects a HealthXyAdapter.ViewHolder to its row views. The constructor finds each of the four
 * TextViews by id inside the given row and stores it in the matching holder field, and unbind
 * clears them again. ButterKnife.bind reaches this class by its name, so the class name and the
 * holder's field names must stay in step.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class HealthXyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HealthXyAdapter.ViewHolder target;

  @UiThread
  public HealthXyAdapter$ViewHolder_ViewBinding(HealthXyAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing from the row, or its view is not a TextView, the lookup throws an error
    // that names the quoted field.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_highValue = Utils.findRequiredViewAsType(source, R.id.tv_highValue, "field 'tv_highValue'", TextView.class);
    target.tv_lowValue = Utils.findRequiredViewAsType(source, R.id.tv_lowValue, "field 'tv_lowValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthXyAdapter.ViewHolder target = this.target;
    // The first call clears target, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_highValue = null;
    target.tv_lowValue = null;
  }
}
