/*
 * Binds the seven view fields of a DeviceMessageAdapter ViewHolder to views found by id under a
 * source view, and clears them again on unbind. The constructor looks up each field's view and
 * casts it to the field's declared type through ButterKnife's Utils helper. unbind drops the
 * target reference before nulling the fields, so the binding can be cleared only once.
 */
package com.lannevan.kkyl.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.AnimImageViewUtil;
import com.lannevan.kkyl.widget.ExpandableTextView;

public class DeviceMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is set in the constructor and becomes null once unbind
   * has run, which is how a second unbind is detected.
   */
  private DeviceMessageAdapter.ViewHolder target;

  @UiThread
  public DeviceMessageAdapter$ViewHolder_ViewBinding(DeviceMessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", ExpandableTextView.class);
    target.ll_voicePlay = Utils.findRequiredViewAsType(source, R.id.ll_voicePlay, "field 'll_voicePlay'", LinearLayout.class);
    target.btn_voicePlay = Utils.findRequiredViewAsType(source, R.id.btn_voicePlay, "field 'btn_voicePlay'", BLLinearLayout.class);
    target.tv_voicePlay = Utils.findRequiredViewAsType(source, R.id.tv_voicePlay, "field 'tv_voicePlay'", TextView.class);
    target.iv_voicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voicePlay, "field 'iv_voicePlay'", AnimImageViewUtil.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMessageAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views after unbinding.
    target.tv_time = null;
    target.iv_state = null;
    target.tv_content = null;
    target.ll_voicePlay = null;
    target.btn_voicePlay = null;
    target.tv_voicePlay = null;
    target.iv_voicePlay = null;
  }
}
