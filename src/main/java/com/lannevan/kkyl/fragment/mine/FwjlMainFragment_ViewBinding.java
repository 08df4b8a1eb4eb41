/*
 * Looks up the fragment's list and no-data views by id, failing if either one is missing or has
 * the wrong type. unbind nulls these views out again. It may run only once, because a second call
 * throws IllegalStateException.
 */
package com.lannevan.kkyl.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.expand.xrecyclerview.XRecyclerView;
import com.lannevan.kkyl.R;

public class FwjlMainFragment_ViewBinding implements Unbinder {
  private FwjlMainFragment target;

  @UiThread
  public FwjlMainFragment_ViewBinding(FwjlMainFragment target, View source) {
    this.target = target;

    target.xrv_fwjl = Utils.findRequiredViewAsType(source, R.id.xrv_fwjl, "field 'xrv_fwjl'", XRecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwjlMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so that a repeated call fails the check above.
    this.target = null;

    target.xrv_fwjl = null;
    target.ll_nodata = null;
  }
}
