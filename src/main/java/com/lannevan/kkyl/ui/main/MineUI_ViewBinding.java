/*
 * The one-argument constructor searches the window's decor view. The other constructor fills eight
 * MineUI fields from the given root: the refresh layout, the cache label, and the profile and
 * version views. The avatar is both a field and a click target, so it is looked up once and cast.
 * Seven more views are found only to attach debouncing listeners that forward to onViewClicked.
 * Each clickable view is kept privately so unbind can detach its listener. unbind nulls all eight
 * activity fields and then removes the eight listeners; a second call throws.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.kkyl.R;

/**
 * Binds the Mine tab's views into fields of MineUI and routes clicks on eight views to its
 * onViewClicked.
 */
public class MineUI_ViewBinding implements Unbinder {
  private MineUI target;

  /**
   * Like the seven fields below it, this holds a clickable view only so that unbind can remove its
   * listener.
   */
  private View viewUserIco;

  private View viewMineJcgx;

  private View viewSet;

  private View viewMineFwjl;

  private View viewMineTssz;

  private View viewMineQchc;

  private View viewMineBzyfk;

  private View viewMineGywm;

  @UiThread
  public MineUI_ViewBinding(MineUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUI_ViewBinding(final MineUI target, View source) {
    this.target = target;

    View view;
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // The description names both the field and the method, so an error for a missing avatar view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_userIco, "field 'iv_userIco' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching for it a second
    // time; a view of the wrong type makes it throw.
    target.iv_userIco = Utils.castView(view, R.id.iv_userIco, "field 'iv_userIco'", ImageView.class);
    viewUserIco = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The profile and version views are display-only and get no listener.
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_userPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tv_userPhone'", TextView.class);
    target.iv_userSex = Utils.findRequiredViewAsType(source, R.id.iv_userSex, "field 'iv_userSex'", ImageView.class);
    target.tv_userArea = Utils.findRequiredViewAsType(source, R.id.tv_userArea, "field 'tv_userArea'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The seven views from here on are not activity fields. Each is found, stored here and given a
    // listener that forwards to onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_mine_jcgx, "method 'onViewClicked'");
    viewMineJcgx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_fwjl, "method 'onViewClicked'");
    viewMineFwjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_tssz, "method 'onViewClicked'");
    viewMineTssz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_qchc, "method 'onViewClicked'");
    viewMineQchc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_bzyfk, "method 'onViewClicked'");
    viewMineBzyfk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_gywm, "method 'onViewClicked'");
    viewMineGywm = view;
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
    MineUI target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.tv_cache = null;
    target.iv_userIco = null;
    target.tv_userName = null;
    target.tv_userPhone = null;
    target.iv_userSex = null;
    target.tv_userArea = null;
    target.tv_version = null;

    // The listeners are cleared after the fields are, and each reference is dropped right after
    // its listener is removed.
    viewUserIco.setOnClickListener(null);
    viewUserIco = null;
    viewMineJcgx.setOnClickListener(null);
    viewMineJcgx = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewMineFwjl.setOnClickListener(null);
    viewMineFwjl = null;
    viewMineTssz.setOnClickListener(null);
    viewMineTssz = null;
    viewMineQchc.setOnClickListener(null);
    viewMineQchc = null;
    viewMineBzyfk.setOnClickListener(null);
    viewMineBzyfk = null;
    viewMineGywm.setOnClickListener(null);
    viewMineGywm = null;
  }
}
