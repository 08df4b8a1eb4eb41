/*
 * Connects a MedicineUnitAdapter row holder to its name text view, looked up by id in the row;
 * unbind() sets it back to null.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class MedicineUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineUnitAdapter.ViewHolder target;

  @UiThread
  public MedicineUnitAdapter$ViewHolder_ViewBinding(MedicineUnitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no tv_name or it is not a TextView, so a layout change shows up
    // when the holder is built.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineUnitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
