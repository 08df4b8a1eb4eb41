/*
 * Connects the medicine row holder to its layout: the constructor finds each of the seven views by
 * id in the item view and assigns it to the matching holder field, and unbind later sets those
 * same fields to null. Utils.findRequiredViewAsType throws an exception naming the field when a
 * view is absent or of the wrong class, so the layout ids and field types must match.
 */
package com.lannevan.kkyl.adapter.health;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class MedicineYysjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineYysjAdapter.ViewHolder target;

  @UiThread
  public MedicineYysjAdapter$ViewHolder_ViewBinding(MedicineYysjAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_selected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'll_selected'", LinearLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_number = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'll_number'", LinearLayout.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineYysjAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind finds it null and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_selected = null;
    target.iv_selected = null;
    target.tv_type = null;
    target.tv_time = null;
    target.ll_number = null;
    target.et_number = null;
    target.tv_unit = null;
  }
}
