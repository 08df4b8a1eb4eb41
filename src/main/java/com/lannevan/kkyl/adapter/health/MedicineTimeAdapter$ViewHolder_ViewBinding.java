/*
 * Connects a MedicineTimeAdapter.ViewHolder to its row. The constructor finds the name, time and
 * intro TextViews by id inside the row and assigns each to the holder field of the same name, and
 * unbind clears them. ButterKnife.bind finds this class by name, so names must match.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class MedicineTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineTimeAdapter.ViewHolder target;

  @UiThread
  public MedicineTimeAdapter$ViewHolder_ViewBinding(MedicineTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineTimeAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_intro = null;
  }
}
