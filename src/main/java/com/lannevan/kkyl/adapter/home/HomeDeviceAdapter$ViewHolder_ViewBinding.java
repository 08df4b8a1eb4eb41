/*
 * Connects the device card holder's eighteen view fields to the inflated card and later releases
 * them. The constructor looks each view up by id and type. unbind clears every field so the holder
 * stops referring to the card's views.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class HomeDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared to null by unbind, which uses null to detect a second call.
   */
  private HomeDeviceAdapter.ViewHolder target;

  @UiThread
  public HomeDeviceAdapter$ViewHolder_ViewBinding(HomeDeviceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, if the card lacks
    // the id or the view has a different class. Binding therefore fails at the first missing view,
    // and no later fields are filled.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_cell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'iv_cell'", ImageView.class);
    target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", TextView.class);
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", ImageView.class);
    // ll_operate and the btn_* entries are LinearLayouts, so the layout must use that class for
    // them or this lookup fails.
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    target.btn_yyth = Utils.findRequiredViewAsType(source, R.id.btn_yyth, "field 'btn_yyth'", LinearLayout.class);
    target.tv_yyth = Utils.findRequiredViewAsType(source, R.id.tv_yyth, "field 'tv_yyth'", TextView.class);
    target.btn_spth = Utils.findRequiredViewAsType(source, R.id.btn_spth, "field 'btn_spth'", LinearLayout.class);
    target.tv_spth = Utils.findRequiredViewAsType(source, R.id.tv_spth, "field 'tv_spth'", TextView.class);
    target.btn_hjkk = Utils.findRequiredViewAsType(source, R.id.btn_hjkk, "field 'btn_hjkk'", LinearLayout.class);
    target.tv_hjkk = Utils.findRequiredViewAsType(source, R.id.tv_hjkk, "field 'tv_hjkk'", TextView.class);
    target.btn_txly = Utils.findRequiredViewAsType(source, R.id.btn_txly, "field 'btn_txly'", LinearLayout.class);
    target.tv_txly = Utils.findRequiredViewAsType(source, R.id.tv_txly, "field 'tv_txly'", TextView.class);
    target.btn_xzsb = Utils.findRequiredViewAsType(source, R.id.btn_xzsb, "field 'btn_xzsb'", LinearLayout.class);
    target.tv_xzsb = Utils.findRequiredViewAsType(source, R.id.tv_xzsb, "field 'tv_xzsb'", TextView.class);
    target.btn_ssdw = Utils.findRequiredViewAsType(source, R.id.btn_ssdw, "field 'btn_ssdw'", LinearLayout.class);
    target.tv_ssdw = Utils.findRequiredViewAsType(source, R.id.tv_ssdw, "field 'tv_ssdw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDeviceAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here rather than clearing a holder that may already be bound
    // elsewhere.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so a repeat call is caught even though
    // the fields are nulled afterwards.
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.iv_cell = null;
    target.tv_cell = null;
    target.btn_more = null;
    target.ll_operate = null;
    target.btn_yyth = null;
    target.tv_yyth = null;
    target.btn_spth = null;
    target.tv_spth = null;
    target.btn_hjkk = null;
    target.tv_hjkk = null;
    target.btn_txly = null;
    target.tv_txly = null;
    target.btn_xzsb = null;
    target.tv_xzsb = null;
    target.btn_ssdw = null;
    target.tv_ssdw = null;
  }
}
