/*
 * Connects DeviceMessageAddZhUI's annotated view fields to views found under a source view and
 * sends their clicks to onViewClicked. The constructor looks up each required view and assigns it
 * to the target field. For each clickable view it also installs a DebouncingOnClickListener and
 * keeps the view in its own view field. unbind reverses this: it clears the target's fields, then
 * detaches each stored listener, and it may run only once.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.AnimImageViewUtil;

public class DeviceMessageAddZhUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private DeviceMessageAddZhUI target;

  /**
   * Each view field keeps one click-bound view, so unbind can remove its listener after the
   * target's fields are cleared; for btn_add this is the only reference.
   */
  private View view2131231257;

  private View view2131231258;

  private View view2131231772;

  private View view2131231774;

  private View view2131231732;

  private View view2131230914;

  private View view2131230941;

  private View view2131230872;

  @UiThread
  public DeviceMessageAddZhUI_ViewBinding(DeviceMessageAddZhUI target) {
    // Binds against the window's decor view, so it must run after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageAddZhUI_ViewBinding(final DeviceMessageAddZhUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The description names both the field and the click method, so a lookup failure points at
    // either use.
    view = Utils.findRequiredView(source, R.id.ll_loopDay, "field 'll_loopDay' and method 'onViewClicked'");
    target.ll_loopDay = Utils.castView(view, R.id.ll_loopDay, "field 'll_loopDay'", LinearLayout.class);
    view2131231257 = view;
    // Debounces rapid repeat clicks before forwarding to the shared onViewClicked, which adds its
    // own AntiShake check and dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopDay = Utils.findRequiredViewAsType(source, R.id.iv_loopDay, "field 'iv_loopDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_loopDay, "field 'tv_loopDay' and method 'onViewClicked'");
    target.tv_loopDay = Utils.castView(view, R.id.tv_loopDay, "field 'tv_loopDay'", TextView.class);
    view2131231732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loopEveryday, "field 'll_loopEveryday' and method 'onViewClicked'");
    target.ll_loopEveryday = Utils.castView(view, R.id.ll_loopEveryday, "field 'll_loopEveryday'", LinearLayout.class);
    view2131231258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopEveryday = Utils.findRequiredViewAsType(source, R.id.iv_loopEveryday, "field 'iv_loopEveryday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_typeOne, "field 'tv_typeOne' and method 'onViewClicked'");
    target.tv_typeOne = Utils.castView(view, R.id.tv_typeOne, "field 'tv_typeOne'", TextView.class);
    view2131231772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_messageText = Utils.findRequiredViewAsType(source, R.id.ll_messageText, "field 'll_messageText'", LinearLayout.class);
    target.et_messageText = Utils.findRequiredViewAsType(source, R.id.et_messageText, "field 'et_messageText'", EditText.class);
    target.tv_messageCount = Utils.findRequiredViewAsType(source, R.id.tv_messageCount, "field 'tv_messageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_typeTwo, "field 'tv_typeTwo' and method 'onViewClicked'");
    target.tv_typeTwo = Utils.castView(view, R.id.tv_typeTwo, "field 'tv_typeTwo'", TextView.class);
    view2131231774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_messageVoice = Utils.findRequiredViewAsType(source, R.id.ll_messageVoice, "field 'll_messageVoice'", LinearLayout.class);
    target.tv_messageVoice = Utils.findRequiredViewAsType(source, R.id.tv_messageVoice, "field 'tv_messageVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_messageVoice, "field 'btn_messageVoice' and method 'onViewClicked'");
    target.btn_messageVoice = Utils.castView(view, R.id.btn_messageVoice, "field 'btn_messageVoice'", LinearLayout.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_voicePlay = Utils.findRequiredViewAsType(source, R.id.ll_voicePlay, "field 'll_voicePlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_voicePlay, "field 'btn_voicePlay' and method 'onViewClicked'");
    target.btn_voicePlay = Utils.castView(view, R.id.btn_voicePlay, "field 'btn_voicePlay'", BLLinearLayout.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_voicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voicePlay, "field 'iv_voicePlay'", AnimImageViewUtil.class);
    // btn_add has no field in the activity; it is looked up only so its click can be routed.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131230872 = view;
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
    DeviceMessageAddZhUI target = this.target;
    // A second call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind sees the cleared state.
    this.target = null;

    // Nulling the fields releases the activity's references to the views once the bindings are
    // dropped.
    target.mFrameLayout = null;
    target.ll_loopDay = null;
    target.iv_loopDay = null;
    target.tv_loopDay = null;
    target.ll_loopEveryday = null;
    target.iv_loopEveryday = null;
    target.tv_typeOne = null;
    target.ll_messageText = null;
    target.et_messageText = null;
    target.tv_messageCount = null;
    target.tv_typeTwo = null;
    target.ll_messageVoice = null;
    target.tv_messageVoice = null;
    target.btn_messageVoice = null;
    target.ll_voicePlay = null;
    target.btn_voicePlay = null;
    target.iv_voicePlay = null;

    // The anonymous listeners capture target, so detaching them removes the views' link back to
    // the activity.
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231732.setOnClickListener(null);
    view2131231732 = null;
    view2131231258.setOnClickListener(null);
    view2131231258 = null;
    view2131231772.setOnClickListener(null);
    view2131231772 = null;
    view2131231774.setOnClickListener(null);
    view2131231774 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
  }
}
