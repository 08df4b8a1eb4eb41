/*
 * Connects a WhhmSetAdapter row holder to four TextViews of its row, all looked up by id; unbind()
 * releases them.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class WhhmSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhhmSetAdapter.ViewHolder target;

  @UiThread
  public WhhmSetAdapter$ViewHolder_ViewBinding(WhhmSetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is not a TextView, and the
    // quoted field name goes into the message.
    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.btn_top = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btn_top'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhhmSetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeated unbind() stops at the check above.
    this.target = null;

    target.tv_key = null;
    target.tv_phone = null;
    target.btn_top = null;
    target.btn_delete = null;
  }
}
