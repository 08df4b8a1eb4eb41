/*
 * Fills PushSetUI's four icon fields and wires four row clicks to its one handler, which tells
 * them apart by view id. Icons are looked up with a type check and rows without one. unbind clears
 * the icon fields in the activity and removes each row listener, using the row references kept
 * here.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

/**
 * Binds the four switch icons and makes the four ll_ rows click targets for onViewClicked.
 */
public class PushSetUI_ViewBinding implements Unbinder {
  private PushSetUI target;

  /**
   * Row views are held only so unbind can take their listeners off; the activity has no fields for
   * them.
   */
  private View llVoiceCallView;

  private View llVideoCallView;

  private View llMemberFamilyView;

  private View llSystemInfoView;

  @UiThread
  public PushSetUI_ViewBinding(PushSetUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetUI_ViewBinding(final PushSetUI target, View source) {
    this.target = target;

    View view;
    // A missing icon, or one that is not an ImageView, fails here at bind time, before PushSetUI
    // uses the fields.
    target.iv_voiceCall = Utils.findRequiredViewAsType(source, R.id.iv_voiceCall, "field 'iv_voiceCall'", ImageView.class);
    target.iv_videoCall = Utils.findRequiredViewAsType(source, R.id.iv_videoCall, "field 'iv_videoCall'", ImageView.class);
    target.iv_memberFamily = Utils.findRequiredViewAsType(source, R.id.iv_memberFamily, "field 'iv_memberFamily'", ImageView.class);
    target.iv_systemInfo = Utils.findRequiredViewAsType(source, R.id.iv_systemInfo, "field 'iv_systemInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_voiceCall, "method 'onViewClicked'");
    llVoiceCallView = view;
    // Each row gets its own debouncing listener, and all of them call the same onViewClicked,
    // where AntiShake then filters per view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_videoCall, "method 'onViewClicked'");
    llVideoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_memberFamily, "method 'onViewClicked'");
    llMemberFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_systemInfo, "method 'onViewClicked'");
    llSystemInfoView = view;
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
    PushSetUI target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_voiceCall = null;
    target.iv_videoCall = null;
    target.iv_memberFamily = null;
    target.iv_systemInfo = null;

    // Each listener is removed so the rows no longer call into the unbound activity.
    llVoiceCallView.setOnClickListener(null);
    llVoiceCallView = null;
    llVideoCallView.setOnClickListener(null);
    llVideoCallView = null;
    llMemberFamilyView.setOnClickListener(null);
    llMemberFamilyView = null;
    llSystemInfoView.setOnClickListener(null);
    llSystemInfoView = null;
  }
}
