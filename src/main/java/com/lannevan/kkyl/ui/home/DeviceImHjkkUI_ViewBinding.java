/*
 * Binds the DeviceImHjkkUI screen's views to its fields and sends taps on three layouts to its
 * onViewClicked method, then undoes both on unbind. The constructor finds each required view under
 * the given root and casts it to the field's type. It keeps the three clickable views so their
 * listeners can be removed later. unbind works once per binding: it nulls the target's view fields
 * and detaches the listeners, and a second call throws.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lannevan.kkyl.R;

public class DeviceImHjkkUI_ViewBinding implements Unbinder {
  private DeviceImHjkkUI target;

  private View view7f080213;

  private View view7f080234;

  private View view7f080211;

  @UiThread
  public DeviceImHjkkUI_ViewBinding(DeviceImHjkkUI target) {
    // Uses the window's decor view as the root, so the target's content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceImHjkkUI_ViewBinding(final DeviceImHjkkUI target, View source) {
    this.target = target;

    View view;
    target.trtcViewOther = Utils.findRequiredViewAsType(source, R.id.trtcViewOther, "field 'trtcViewOther'", TXCloudVideoView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    // findRequiredView throws if the id is missing under source, and the description string names
    // both the field and the click method in that error.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'll_left' and method 'onViewClicked'");
    target.ll_left = Utils.castView(view, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    // Kept only so unbind can remove this view's listener later.
    view7f080213 = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps. The tapped view is passed on,
    // so onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onViewClicked'");
    target.ll_right = Utils.castView(view, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jingyin, "field 'll_jingyin' and method 'onViewClicked'");
    target.ll_jingyin = Utils.castView(view, R.id.ll_jingyin, "field 'll_jingyin'", LinearLayout.class);
    view7f080211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_jingyin = Utils.findRequiredViewAsType(source, R.id.iv_jingyin, "field 'iv_jingyin'", ImageView.class);
    target.tv_jingyin = Utils.findRequiredViewAsType(source, R.id.tv_jingyin, "field 'tv_jingyin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceImHjkkUI target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of
    // re-clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trtcViewOther = null;
    target.ll_loading = null;
    target.ll_left = null;
    target.iv_left = null;
    target.tv_left = null;
    target.ll_right = null;
    target.iv_right = null;
    target.tv_right = null;
    target.ll_jingyin = null;
    target.iv_jingyin = null;
    target.tv_jingyin = null;

    // Each anonymous listener holds the target, so it is detached to drop that reference from the
    // view.
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f080211.setOnClickListener(null);
    view7f080211 = null;
  }
}
