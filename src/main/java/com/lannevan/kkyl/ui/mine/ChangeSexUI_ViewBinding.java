/*
 * Connects ChangeSexUI's four row views (label and checkbox image for each sex) from a view tree.
 * It routes clicks on the two row containers and the confirm button to the activity's
 * onViewClicked through debouncing listeners. unbind clears those fields, detaches the three
 * listeners and may be called only once.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class ChangeSexUI_ViewBinding implements Unbinder {
  private ChangeSexUI target;

  private View llSexManView;

  private View llSexWomanView;

  private View btnEnterView;

  @UiThread
  public ChangeSexUI_ViewBinding(ChangeSexUI target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSexUI_ViewBinding(final ChangeSexUI target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing from the layout or has a
    // different view type.
    target.tv_sexMan = Utils.findRequiredViewAsType(source, R.id.tv_sexMan, "field 'tv_sexMan'", TextView.class);
    target.iv_sexMan = Utils.findRequiredViewAsType(source, R.id.iv_sexMan, "field 'iv_sexMan'", ImageView.class);
    target.tv_sexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sexWoman, "field 'tv_sexWoman'", TextView.class);
    target.iv_sexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sexWoman, "field 'iv_sexWoman'", ImageView.class);
    View view;
    // The row containers and the confirm button are click targets only, and no activity field
    // holds them. They are kept in this object so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_sexMan, "method 'onViewClicked'");
    llSexManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sexWoman, "method 'onViewClicked'");
    llSexWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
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
    ChangeSexUI target = this.target;
    // Reading and nulling target first makes a repeat call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sexMan = null;
    target.iv_sexMan = null;
    target.tv_sexWoman = null;
    target.iv_sexWoman = null;

    llSexManView.setOnClickListener(null);
    llSexManView = null;
    llSexWomanView.setOnClickListener(null);
    llSexWomanView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
  }
}
