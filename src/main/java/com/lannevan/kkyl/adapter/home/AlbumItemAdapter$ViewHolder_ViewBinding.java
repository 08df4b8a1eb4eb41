/*
 * Finds the single cover ImageView in the album photo layout and stores it in the holder, throwing
 * if that id is missing or is not an ImageView. unbind sets it to null, and a second call to
 * unbind throws.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class AlbumItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumItemAdapter.ViewHolder target;

  @UiThread
  public AlbumItemAdapter$ViewHolder_ViewBinding(AlbumItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
  }
}
