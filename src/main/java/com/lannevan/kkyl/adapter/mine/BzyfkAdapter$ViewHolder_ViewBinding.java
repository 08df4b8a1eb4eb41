/*
 * Looks up the three views of a BzyfkAdapter.ViewHolder by id in an inflated item view, stores
 * them on the holder, and clears them again in unbind. The constructor fills the fields, and
 * unbind can succeed only once for each binding.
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

public class BzyfkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BzyfkAdapter.ViewHolder target;

  @UiThread
  public BzyfkAdapter$ViewHolder_ViewBinding(BzyfkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so the
    // item layout must hold all three ids with these widget types.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BzyfkAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_ico = null;
    target.tv_content = null;
  }
}
