/*
 * Connects a MedicineFyfsAdapter row holder to the two views of its row, found by id, and unbind()
 * clears them again.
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

public class MedicineFyfsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicineFyfsAdapter.ViewHolder target;

  @UiThread
  public MedicineFyfsAdapter$ViewHolder_ViewBinding(MedicineFyfsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicineFyfsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail at the check above.
    this.target = null;

    target.iv_selected = null;
    target.tv_name = null;
  }
}
