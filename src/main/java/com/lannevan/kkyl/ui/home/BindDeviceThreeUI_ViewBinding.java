/*
 * Connects BindDeviceThreeUI to its layout: six info views are assigned by id and type, and the
 * apply button gets a debouncing listener that calls onViewClicked. unbind clears the target
 * first, then nulls those views and detaches the listener, so a repeat call throws
 * IllegalStateException.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class BindDeviceThreeUI_ViewBinding implements Unbinder {
  private BindDeviceThreeUI target;

  private View view7f08009a;

  @UiThread
  public BindDeviceThreeUI_ViewBinding(BindDeviceThreeUI target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceThreeUI_ViewBinding(final BindDeviceThreeUI target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the view is missing or is of
    // another type.
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_familyName = Utils.findRequiredViewAsType(source, R.id.tv_familyName, "field 'tv_familyName'", TextView.class);
    target.iv_userIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'iv_userIcon'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    // Kept only so that unbind can detach its listener.
    view7f08009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceThreeUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_familyName = null;
    target.iv_userIcon = null;
    target.tv_userName = null;

    // Removing the listener stops the button from holding the activity after unbinding.
    view7f08009a.setOnClickListener(null);
    view7f08009a = null;
  }
}
