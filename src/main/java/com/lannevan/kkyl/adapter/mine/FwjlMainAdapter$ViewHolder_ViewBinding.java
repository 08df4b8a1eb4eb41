/*
 * Looks up the time, icon and content views of a FwjlMainAdapter.ViewHolder by id in an inflated
 * item view, stores them on the holder, and clears them on unbind. Each binding can be unbound
 * once; a second call throws.
 */
package com.lannevan.kkyl.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class FwjlMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FwjlMainAdapter.ViewHolder target;

  @UiThread
  public FwjlMainAdapter$ViewHolder_ViewBinding(FwjlMainAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong widget type, so
    // view_item_fwjl_main must contain all three with these types.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwjlMainAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_ico = null;
    target.tv_content = null;
  }
}
