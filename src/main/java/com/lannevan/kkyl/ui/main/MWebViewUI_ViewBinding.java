/*
 * Connects MWebViewUI's title_bg and mWebView fields to views looked up under the activity's decor
 * view, or under a root it is given, and sets them back to null on unbind. Calling unbind a second
 * time throws IllegalStateException, since target is cleared the first time.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.MWebViewUtil;

public class MWebViewUI_ViewBinding implements Unbinder {
  private MWebViewUI target;

  @UiThread
  public MWebViewUI_ViewBinding(MWebViewUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MWebViewUI_ViewBinding(MWebViewUI target, View source) {
    this.target = target;

    target.title_bg = Utils.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to
    // MWebViewUtil.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MWebViewUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bg = null;
    target.mWebView = null;
  }
}
