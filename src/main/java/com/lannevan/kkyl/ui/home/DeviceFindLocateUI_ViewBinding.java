/*
 * Connects DeviceFindLocateUI's bound fields to the views in its layout and routes taps on the
 * call and navigate buttons to its onViewClicked. The constructor must run after the layout is
 * set, because each lookup requires the view to exist with the expected type. unbind detaches both
 * click listeners and clears every bound field, and it may be called only once.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class DeviceFindLocateUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private DeviceFindLocateUI target;

  /**
   * Both buttons are kept so unbind can remove their click listeners.
   */
  private View view7f0800ca;

  private View view7f0800c5;

  @UiThread
  public DeviceFindLocateUI_ViewBinding(DeviceFindLocateUI target) {
    // With no source given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceFindLocateUI_ViewBinding(final DeviceFindLocateUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.ll_locate = Utils.findRequiredViewAsType(source, R.id.ll_locate, "field 'll_locate'", LinearLayout.class);
    target.tv_locate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tv_locate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btn_phone' and method 'onViewClicked'");
    target.btn_phone = Utils.castView(view, R.id.btn_phone, "field 'btn_phone'", BLTextView.class);
    view7f0800ca = view;
    // DebouncingOnClickListener drops quick repeat taps before they reach onViewClicked, which
    // adds its own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate, "field 'btn_navigate' and method 'onViewClicked'");
    target.btn_navigate = Utils.castView(view, R.id.btn_navigate, "field 'btn_navigate'", BLTextView.class);
    view7f0800c5 = view;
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
    DeviceFindLocateUI target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.mMapView = null;
    target.ll_locate = null;
    target.tv_locate = null;
    target.btn_phone = null;
    target.btn_navigate = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity after
    // unbinding.
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
  }
}
