/*
 * Connects BindDeviceTwoUI to its layout: the cover, name, time and member list views are assigned
 * by id and type, and the confirm button gets a debouncing listener that calls onViewClicked.
 * unbind clears the target first, so a second call throws, then nulls the views and detaches the
 * listener.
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
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class BindDeviceTwoUI_ViewBinding implements Unbinder {
  private BindDeviceTwoUI target;

  private View view7f0800a7;

  @UiThread
  public BindDeviceTwoUI_ViewBinding(BindDeviceTwoUI target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceTwoUI_ViewBinding(final BindDeviceTwoUI target, View source) {
    this.target = target;

    View view;
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Fails with an exception naming the field if the list view is missing or is not a
    // RecyclerViewUtil.
    target.mrv_user = Utils.findRequiredViewAsType(source, R.id.mrv_user, "field 'mrv_user'", RecyclerViewUtil.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    // Kept so that unbind can remove its listener.
    view7f0800a7 = view;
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
    BindDeviceTwoUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_time = null;
    target.mrv_user = null;

    // Detaching the listener stops the button from holding the activity after unbinding.
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
  }
}
