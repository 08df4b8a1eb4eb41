/*
 * Fills the album group holder's date label and nested photo grid from the row layout, where
 * mrv_item must be a RecyclerViewUtil, and clears both on unbind. A missing or wrongly typed view
 * makes the constructor throw, and calling unbind twice throws.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class AlbumMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumMainAdapter.ViewHolder target;

  @UiThread
  public AlbumMainAdapter$ViewHolder_ViewBinding(AlbumMainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mrv_item = Utils.findRequiredViewAsType(source, R.id.mrv_item, "field 'mrv_item'", RecyclerViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.mrv_item = null;
  }
}
