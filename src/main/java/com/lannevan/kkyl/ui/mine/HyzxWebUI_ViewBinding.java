package com.lannevan.kkyl.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.MWebViewUtil;

/**
 * Binds title_bg as a plain View and mWebView as MWebViewUtil for HyzxWebUI.
 */
public class HyzxWebUI_ViewBinding implements Unbinder {
  private HyzxWebUI target;

  @UiThread
  public HyzxWebUI_ViewBinding(HyzxWebUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HyzxWebUI_ViewBinding(HyzxWebUI target, View source) {
    this.target = target;

    target.title_bg = Utils.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HyzxWebUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bg = null;
    target.mWebView = null;
  }
}
