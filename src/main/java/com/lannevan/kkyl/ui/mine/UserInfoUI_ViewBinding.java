/*
 * Wires UserInfoUI to its layout: six profile views are stored in the activity's fields and, with
 * the logout and quit buttons, get debounced click listeners. All of these listeners call the same
 * onViewClicked, which tells them apart by view id. Each view is looked up as required, so a
 * layout lacking one of the ids fails during construction rather than on the first click. unbind
 * clears the fields, detaches the listeners and may run only once.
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

public class UserInfoUI_ViewBinding implements Unbinder {
  private UserInfoUI target;

  /**
   * The eight clicked views are kept so unbind can remove their listeners; the logout and quit
   * buttons have no activity field, so these are the binding's only references to them.
   */
  private View userIcoClick;

  private View nickNameClick;

  private View sexClick;

  private View areaClick;

  private View authenClick;

  private View phoneClick;

  private View logoutClick;

  private View quiteClick;

  @UiThread
  public UserInfoUI_ViewBinding(UserInfoUI target) {
    // Using the window's decor view as root makes the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoUI_ViewBinding(final UserInfoUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_userIco, "field 'iv_userIco' and method 'onViewClicked'");
    // findRequiredView throws if the id is missing, and castView then checks that the view is an
    // ImageView before it is stored in the activity.
    target.iv_userIco = Utils.castView(view, R.id.iv_userIco, "field 'iv_userIco'", ImageView.class);
    userIcoClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and onViewClicked
    // applies AntiShake on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName' and method 'onViewClicked'");
    target.tv_nickName = Utils.castView(view, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    nickNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userSex, "field 'tv_userSex' and method 'onViewClicked'");
    target.tv_userSex = Utils.castView(view, R.id.tv_userSex, "field 'tv_userSex'", TextView.class);
    sexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userArea, "field 'tv_userArea' and method 'onViewClicked'");
    target.tv_userArea = Utils.castView(view, R.id.tv_userArea, "field 'tv_userArea'", TextView.class);
    areaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userAuthen, "field 'tv_userAuthen' and method 'onViewClicked'");
    target.tv_userAuthen = Utils.castView(view, R.id.tv_userAuthen, "field 'tv_userAuthen'", TextView.class);
    authenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userPhone, "field 'tv_userPhone' and method 'onViewClicked'");
    target.tv_userPhone = Utils.castView(view, R.id.tv_userPhone, "field 'tv_userPhone'", TextView.class);
    phoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These buttons only need a listener, so the view is kept for unbind but not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quite, "method 'onViewClicked'");
    quiteClick = view;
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
    UserInfoUI target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_userIco = null;
    target.tv_nickName = null;
    target.tv_userSex = null;
    target.tv_userArea = null;
    target.tv_userAuthen = null;
    target.tv_userPhone = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind, and nulling
    // the click fields leaves the binding holding no view references.
    userIcoClick.setOnClickListener(null);
    userIcoClick = null;
    nickNameClick.setOnClickListener(null);
    nickNameClick = null;
    sexClick.setOnClickListener(null);
    sexClick = null;
    areaClick.setOnClickListener(null);
    areaClick = null;
    authenClick.setOnClickListener(null);
    authenClick = null;
    phoneClick.setOnClickListener(null);
    phoneClick = null;
    logoutClick.setOnClickListener(null);
    logoutClick = null;
    quiteClick.setOnClickListener(null);
    quiteClick = null;
  }
}
