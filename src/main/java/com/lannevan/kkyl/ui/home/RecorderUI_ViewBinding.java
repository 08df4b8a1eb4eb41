/*
 * Attaches RecorderUI's countdown row, time text, level image and record button to its fields by
 * resource id, routes record-button clicks to onViewClicked, and undoes all of this in unbind.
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

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class RecorderUI_ViewBinding implements Unbinder {
  private RecorderUI target;

  private View btnRecordView;

  @UiThread
  public RecorderUI_ViewBinding(RecorderUI target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderUI_ViewBinding(final RecorderUI target, View source) {
    this.target = target;

    target.lll_time = Utils.findRequiredViewAsType(source, R.id.lll_time, "field 'lll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_animation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'iv_animation'", ImageView.class);
    View view;
    // The button is found once as a plain View, so that one instance is cast into the field, kept
    // in btnRecordView and given the click listener; the message names both the field and the
    // method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btn_record' and method 'onViewClicked'");
    target.btn_record = Utils.castView(view, R.id.btn_record, "field 'btn_record'", BLTextView.class);
    btnRecordView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a click that follows too
    // quickly after one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderUI target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lll_time = null;
    target.tv_time = null;
    target.iv_animation = null;
    target.btn_record = null;

    // Removing the listener through the kept reference stops the button from calling back into the
    // cleared target.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
