/*
 * Attaches the activity's web view field to the view with id mWebView and detaches it again in
 * unbind.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.MWebViewUtil;

public class AdvertWebUI_ViewBinding implements Unbinder {
  private AdvertWebUI target;

  @UiThread
  public AdvertWebUI_ViewBinding(AdvertWebUI target) {
    // With no root given, the search runs through the whole window via its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertWebUI_ViewBinding(AdvertWebUI target, View source) {
    this.target = target;

    // Fails when the id is absent or the view is not an MWebViewUtil, and the quoted field name
    // appears in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertWebUI target = this.target;
    // target is cleared before the field, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
