/*
 * Connects a MedicineAdapter.ViewHolder to its row. The constructor looks up by id the name and
 * intro TextViews, the nested list mrv_time typed as RecyclerViewUtil, and the iv_set ImageView,
 * and stores each in the same-named holder field. unbind nulls all four. ButterKnife.bind finds
 * this class by name, so names must stay matched.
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
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class MedicineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineAdapter.ViewHolder target;

  @UiThread
  public MedicineAdapter$ViewHolder_ViewBinding(MedicineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // The required type here is RecyclerViewUtil, so the layout's view with this id must be that
    // class or a subclass, or the lookup throws.
    target.mrv_time = Utils.findRequiredViewAsType(source, R.id.mrv_time, "field 'mrv_time'", RecyclerViewUtil.class);
    target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_intro = null;
    target.mrv_time = null;
    target.iv_set = null;
  }
}
