/*
 * Connects the album holder's single ImageView field to the inflated row view, and later releases
 * it. The constructor fills the field and unbind clears it.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class HomeAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as already cleared.
   */
  private HomeAlbumAdapter.ViewHolder target;

  @UiThread
  public HomeAlbumAdapter$ViewHolder_ViewBinding(HomeAlbumAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException naming the field if the row has no view with this
    // id or it is not an ImageView.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAlbumAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently clearing a holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
  }
}
