/*
 * Attaches HomeMsgUI's list view and no-data view to its fields by resource id, and detaches them
 * again in unbind.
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

public class HomeMsgUI_ViewBinding implements Unbinder {
  private HomeMsgUI target;

  @UiThread
  public HomeMsgUI_ViewBinding(HomeMsgUI target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMsgUI_ViewBinding(HomeMsgUI target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to the given type; the quoted text names the field in
    // the error raised when the view is missing.
    target.xrv_msg = Utils.findRequiredViewAsType(source, R.id.xrv_msg, "field 'xrv_msg'", XRecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMsgUI target = this.target;
    // unbind may run only once; a second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrv_msg = null;
    target.ll_nodata = null;
  }
}
