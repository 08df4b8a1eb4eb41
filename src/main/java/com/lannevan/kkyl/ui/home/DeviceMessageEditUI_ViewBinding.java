/*
 * Wires a DeviceMessageEditUI activity to its layout: the constructor looks up each view by id,
 * stores most of them in the activity's fields, and attaches a click listener to nine of them that
 * forwards every click to the activity's single onViewClicked method. The listener-bearing views
 * are also kept in this object's own fields, so unbind can detach them later. unbind clears the
 * activity's view fields and every listener, and may run only once. All lookups are required, so a
 * layout missing any id fails at construction rather than later.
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

public class DeviceMessageEditUI_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private DeviceMessageEditUI target;

  /**
   * Kept separately from the activity's fields because btn_edit and btn_delete have no field on
   * the target, and unbind still needs a handle on them to remove their listeners.
   */
  private View llLoopDayClickView;

  private View tvLoopDayClickView;

  private View llLoopEverydayClickView;

  private View tvTypeOneClickView;

  private View tvTypeTwoClickView;

  private View btnMessageVoiceClickView;

  private View btnVoicePlayClickView;

  private View btnEditClickView;

  private View btnDeleteClickView;

  @UiThread
  public DeviceMessageEditUI_ViewBinding(DeviceMessageEditUI target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMessageEditUI_ViewBinding(final DeviceMessageEditUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong class; the quoted text only names the member in that error message.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The view is looked up once and then serves both for the typed field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_loopDay, "field 'll_loopDay' and method 'onViewClicked'");
    target.ll_loopDay = Utils.castView(view, R.id.ll_loopDay, "field 'll_loopDay'", LinearLayout.class);
    llLoopDayClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click from
    // any debounced view is still being handled. The captured final target receives the clicked
    // view, so one handler serves all nine sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopDay = Utils.findRequiredViewAsType(source, R.id.iv_loopDay, "field 'iv_loopDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_loopDay, "field 'tv_loopDay' and method 'onViewClicked'");
    target.tv_loopDay = Utils.castView(view, R.id.tv_loopDay, "field 'tv_loopDay'", TextView.class);
    tvLoopDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loopEveryday, "field 'll_loopEveryday' and method 'onViewClicked'");
    target.ll_loopEveryday = Utils.castView(view, R.id.ll_loopEveryday, "field 'll_loopEveryday'", LinearLayout.class);
    llLoopEverydayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_loopEveryday = Utils.findRequiredViewAsType(source, R.id.iv_loopEveryday, "field 'iv_loopEveryday'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_typeOne, "field 'tv_typeOne' and method 'onViewClicked'");
    target.tv_typeOne = Utils.castView(view, R.id.tv_typeOne, "field 'tv_typeOne'", TextView.class);
    tvTypeOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views only get fields, not listeners; text input and the count label are left to
    // the activity.
    target.ll_messageText = Utils.findRequiredViewAsType(source, R.id.ll_messageText, "field 'll_messageText'", LinearLayout.class);
    target.et_messageText = Utils.findRequiredViewAsType(source, R.id.et_messageText, "field 'et_messageText'", EditText.class);
    target.tv_messageCount = Utils.findRequiredViewAsType(source, R.id.tv_messageCount, "field 'tv_messageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_typeTwo, "field 'tv_typeTwo' and method 'onViewClicked'");
    target.tv_typeTwo = Utils.castView(view, R.id.tv_typeTwo, "field 'tv_typeTwo'", TextView.class);
    tvTypeTwoClickView = view;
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
    btnMessageVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_voicePlay = Utils.findRequiredViewAsType(source, R.id.ll_voicePlay, "field 'll_voicePlay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_voicePlay, "field 'btn_voicePlay' and method 'onViewClicked'");
    // The field type is the library's BLLinearLayout, so the layout must declare that class or
    // castView throws.
    target.btn_voicePlay = Utils.castView(view, R.id.btn_voicePlay, "field 'btn_voicePlay'", BLLinearLayout.class);
    btnVoicePlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // AnimImageViewUtil is the declared view class here; a layout using a plain ImageView for this
    // id would make the cast fail.
    target.iv_voicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voicePlay, "field 'iv_voicePlay'", AnimImageViewUtil.class);
    // Only a listener is bound for btn_edit; the activity has no field for it, so the reference
    // lives solely in btnEditClickView.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    btnEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteClickView = view;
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
    DeviceMessageEditUI target = this.target;
    // A second call throws instead of silently doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any activity code that still reads these fields gets null, so it must not
    // touch the views once unbind has run.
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

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target; the field is then nulled so this object drops the view too.
    llLoopDayClickView.setOnClickListener(null);
    llLoopDayClickView = null;
    tvLoopDayClickView.setOnClickListener(null);
    tvLoopDayClickView = null;
    llLoopEverydayClickView.setOnClickListener(null);
    llLoopEverydayClickView = null;
    tvTypeOneClickView.setOnClickListener(null);
    tvTypeOneClickView = null;
    tvTypeTwoClickView.setOnClickListener(null);
    tvTypeTwoClickView = null;
    btnMessageVoiceClickView.setOnClickListener(null);
    btnMessageVoiceClickView = null;
    btnVoicePlayClickView.setOnClickListener(null);
    btnVoicePlayClickView = null;
    btnEditClickView.setOnClickListener(null);
    btnEditClickView = null;
    btnDeleteClickView.setOnClickListener(null);
    btnDeleteClickView = null;
  }
}
