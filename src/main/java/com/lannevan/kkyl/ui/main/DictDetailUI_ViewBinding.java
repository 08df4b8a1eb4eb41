/*
 * Fills DictDetailUI's title background and web view fields from the layout by id, and sets them
 * to null in unbind.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.MWebViewUtil;

public class DictDetailUI_ViewBinding implements Unbinder {
  private DictDetailUI target;

  @UiThread
  public DictDetailUI_ViewBinding(DictDetailUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DictDetailUI_ViewBinding(DictDetailUI target, View source) {
    this.target = target;

    // title_bg only needs to be a View, so it skips the type check applied to mWebView. Both
    // lookups fail on a missing id.
    target.title_bg = Utils.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictDetailUI target = this.target;
    // Fails on a repeated unbind, because target is set to null before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bg = null;
    target.mWebView = null;
  }
}
