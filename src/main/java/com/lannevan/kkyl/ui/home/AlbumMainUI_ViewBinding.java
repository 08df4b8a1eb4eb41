/*
 * Finds the album list and the no-data layout by id and stores them in AlbumMainUI's bound fields,
 * then clears those fields again on unbind.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.expand.xrecyclerview.XRecyclerView;
import com.lannevan.kkyl.R;

public class AlbumMainUI_ViewBinding implements Unbinder {
  private AlbumMainUI target;

  @UiThread
  public AlbumMainUI_ViewBinding(AlbumMainUI target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumMainUI_ViewBinding(AlbumMainUI target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails the binding at once.
    target.xrv_album = Utils.findRequiredViewAsType(source, R.id.xrv_album, "field 'xrv_album'", XRecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMainUI target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_album = null;
    target.ll_nodata = null;
  }
}
