/*
 * Connects a YjhjszUserAdapter.ViewHolder to six views of its item layout and detaches it again.
 * The constructor resolves each id inside source into the matching holder field. unbind nulls the
 * same six fields and clears target, so a second call throws.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class YjhjszUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YjhjszUserAdapter.ViewHolder target;

  @UiThread
  public YjhjszUserAdapter$ViewHolder_ViewBinding(YjhjszUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws an IllegalStateException naming the quoted field if the id is absent from source or
    // its view is not of the requested type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_loop = Utils.findRequiredViewAsType(source, R.id.iv_loop, "field 'iv_loop'", ImageView.class);
    target.tv_set = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tv_set'", BLTextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YjhjszUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_loop = null;
    target.tv_set = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.iv_selected = null;
  }
}
