/*
 * Binds the views of DeviceUserEditUI's layout into the activity's fields and routes clicks on the
 * male row, the female row and the edit and delete buttons to its onViewClicked. The constructor
 * looks up every view under the source view, and ButterKnife's Utils throws if a required id is
 * missing or has the wrong type. The four clickable views are also kept in this object's own
 * fields. unbind later clears the activity's fields and detaches those listeners, and it may run
 * only once after construction.
 */
package com.lannevan.kkyl.ui.health;

import android.view.View;
import android.widget.EditText;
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

public class DeviceUserEditUI_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here is the marker that the bindings were already cleared.
   */
  private DeviceUserEditUI target;

  /**
   * Kept only so unbind can remove this view's click listener; the next three view fields serve
   * the same purpose for the other clickable views.
   */
  private View view7f080240;

  private View view7f080241;

  private View view7f0800a6;

  private View view7f0800a4;

  @UiThread
  public DeviceUserEditUI_ViewBinding(DeviceUserEditUI target) {
    // The window's decor view is used as the root, so every id in the activity's content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceUserEditUI_ViewBinding(final DeviceUserEditUI target, View source) {
    this.target = target;

    View view;
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.et_userRemark = Utils.findRequiredViewAsType(source, R.id.et_userRemark, "field 'et_userRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sexMan, "field 'll_sexMan' and method 'onViewClicked'");
    target.ll_sexMan = Utils.castView(view, R.id.ll_sexMan, "field 'll_sexMan'", LinearLayout.class);
    view7f080240 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sexMan = Utils.findRequiredViewAsType(source, R.id.tv_sexMan, "field 'tv_sexMan'", TextView.class);
    target.iv_sexMan = Utils.findRequiredViewAsType(source, R.id.iv_sexMan, "field 'iv_sexMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sexWoman, "field 'll_sexWoman' and method 'onViewClicked'");
    target.ll_sexWoman = Utils.castView(view, R.id.ll_sexWoman, "field 'll_sexWoman'", LinearLayout.class);
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sexWoman = Utils.findRequiredViewAsType(source, R.id.tv_sexWoman, "field 'tv_sexWoman'", TextView.class);
    target.iv_sexWoman = Utils.findRequiredViewAsType(source, R.id.iv_sexWoman, "field 'iv_sexWoman'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onViewClicked'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", BLTextView.class);
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'onViewClicked'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", BLTextView.class);
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceUserEditUI target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_userName = null;
    target.et_userRemark = null;
    target.ll_sexMan = null;
    target.tv_sexMan = null;
    target.iv_sexMan = null;
    target.ll_sexWoman = null;
    target.tv_sexWoman = null;
    target.iv_sexWoman = null;
    target.btn_edit = null;
    target.btn_delete = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, since
    // each listener references the activity.
    view7f080240.setOnClickListener(null);
    view7f080240 = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
  }
}
