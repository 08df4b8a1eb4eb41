/*
 * Binds DeviceMemberChangeUI's image, two text fields and member list to their layout views, and
 * routes taps on the confirm button to onViewClicked. unbind clears all of these again and may run
 * only once per binding.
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

public class DeviceMemberChangeUI_ViewBinding implements Unbinder {
  private DeviceMemberChangeUI target;

  private View btnEnterView;

  @UiThread
  public DeviceMemberChangeUI_ViewBinding(DeviceMemberChangeUI target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMemberChangeUI_ViewBinding(final DeviceMemberChangeUI target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mrv_user = Utils.findRequiredViewAsType(source, R.id.mrv_user, "field 'mrv_user'", RecyclerViewUtil.class);
    // The confirm button has no field on the activity; it is kept here only so unbind can remove
    // its listener.
    View view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Besides this listener's debounce, onViewClicked also checks AntiShake before acting.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMemberChangeUI target = this.target;
    // A second call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_name = null;
    target.tv_time = null;
    target.mrv_user = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
