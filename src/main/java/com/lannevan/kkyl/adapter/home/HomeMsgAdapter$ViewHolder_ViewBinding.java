/*
 * Connects a HomeMsgAdapter.ViewHolder to the views of one inflated item layout, then later
 * detaches it. The constructor resolves thirteen view ids inside source and assigns each result to
 * the holder field of the same name, so the holder's bind code can use those fields directly.
 * unbind reverses this by nulling every field, and the single target reference marks whether
 * binding is still live.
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

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class HomeMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private HomeMsgAdapter.ViewHolder target;

  @UiThread
  public HomeMsgAdapter$ViewHolder_ViewBinding(HomeMsgAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if source has
    // no view with this id or the view is not of the requested type. The layout must therefore
    // contain all thirteen ids before any holder is built.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.ll_text = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'll_text'", LinearLayout.class);
    target.tv_tvContent = Utils.findRequiredViewAsType(source, R.id.tv_tvContent, "field 'tv_tvContent'", TextView.class);
    target.ll_audit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
    target.btn_auditJj = Utils.findRequiredViewAsType(source, R.id.btn_auditJj, "field 'btn_auditJj'", BLTextView.class);
    target.btn_auditTg = Utils.findRequiredViewAsType(source, R.id.btn_auditTg, "field 'btn_auditTg'", BLTextView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.tv_ivContent = Utils.findRequiredViewAsType(source, R.id.tv_ivContent, "field 'tv_ivContent'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.btn_imageMore = Utils.findRequiredViewAsType(source, R.id.btn_imageMore, "field 'btn_imageMore'", TextView.class);
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.tv_linkContent = Utils.findRequiredViewAsType(source, R.id.tv_linkContent, "field 'tv_linkContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMsgAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the next line clears target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_ico = null;
    target.ll_text = null;
    target.tv_tvContent = null;
    target.ll_audit = null;
    target.btn_auditJj = null;
    target.btn_auditTg = null;
    target.ll_image = null;
    target.tv_ivContent = null;
    target.iv_cover = null;
    target.btn_imageMore = null;
    target.ll_link = null;
    target.tv_linkContent = null;
  }
}
