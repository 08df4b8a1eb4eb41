/*
 * Finds HomeUI's views under a root view, stores fifteen of them in target fields, and attaches
 * click listeners to six further views that are never stored on the target. All six listeners
 * forward to the target's one onViewClicked method. unbind clears the fields and detaches the
 * listeners, and it may be called only once.
 */
package com.lannevan.kkyl.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.RecyclerViewUtil;

public class HomeUI_ViewBinding implements Unbinder {
  private HomeUI target;

  /**
   * These six clickable views have no field on the target, so these references are the only way
   * unbind can reach them to remove their listeners.
   */
  private View viewFamilyChange;

  private View viewMsg;

  private View viewDeviceAdd;

  private View viewAlbumMore;

  private View viewFamilyQuite;

  private View viewVipFind;

  /**
   * Uses the window's decor view as the search root, so each id must exist somewhere in the
   * activity's window.
   */
  @UiThread
  public HomeUI_ViewBinding(HomeUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or has the wrong type; the quoted text
   * names the field or method in that error.
   */
  @UiThread
  public HomeUI_ViewBinding(final HomeUI target, View source) {
    this.target = target;

    View view;
    // Field lookups come first and click wiring after; the two groups use different ids, so their
    // order does not change the result.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.mSmartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.tv_familyChange = Utils.findRequiredViewAsType(source, R.id.tv_familyChange, "field 'tv_familyChange'", TextView.class);
    target.iv_familyChange = Utils.findRequiredViewAsType(source, R.id.iv_familyChange, "field 'iv_familyChange'", ImageView.class);
    // Typed as BLView rather than ImageView, so the layout must use that class for this id.
    target.iv_msg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'iv_msg'", BLView.class);
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.mXBanner, "field 'mXBanner'", XBanner.class);
    target.ll_family = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'll_family'", LinearLayout.class);
    target.mrv_device = Utils.findRequiredViewAsType(source, R.id.mrv_device, "field 'mrv_device'", RecyclerViewUtil.class);
    target.ll_deviceNodata = Utils.findRequiredViewAsType(source, R.id.ll_deviceNodata, "field 'll_deviceNodata'", LinearLayout.class);
    target.mrv_album = Utils.findRequiredViewAsType(source, R.id.mrv_album, "field 'mrv_album'", RecyclerViewUtil.class);
    target.ll_noAlbum = Utils.findRequiredViewAsType(source, R.id.ll_noAlbum, "field 'll_noAlbum'", LinearLayout.class);
    target.mrv_user = Utils.findRequiredViewAsType(source, R.id.mrv_user, "field 'mrv_user'", RecyclerViewUtil.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.iv_vipIco = Utils.findRequiredViewAsType(source, R.id.iv_vipIco, "field 'iv_vipIco'", ImageView.class);
    target.tv_vipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vipTitle, "field 'tv_vipTitle'", TextView.class);
    target.tv_vipTime = Utils.findRequiredViewAsType(source, R.id.tv_vipTime, "field 'tv_vipTime'", TextView.class);
    // The message names only the method, because no target field receives this view; it is wired
    // for clicks and nothing else.
    view = Utils.findRequiredView(source, R.id.ll_familyChange, "method 'onViewClicked'");
    viewFamilyChange = view;
    // Debounced and routed to the shared handler like the five views below, so onViewClicked has
    // to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deviceAdd, "method 'onViewClicked'");
    viewDeviceAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_albumMore, "method 'onViewClicked'");
    viewAlbumMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_familyQuite, "method 'onViewClicked'");
    viewFamilyQuite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vipFind, "method 'onViewClicked'");
    viewVipFind = view;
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
    HomeUI target = this.target;
    // A second call fails here, since the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefresh = null;
    target.tv_familyChange = null;
    target.iv_familyChange = null;
    target.iv_msg = null;
    target.mXBanner = null;
    target.ll_family = null;
    target.mrv_device = null;
    target.ll_deviceNodata = null;
    target.mrv_album = null;
    target.ll_noAlbum = null;
    target.mrv_user = null;
    target.ll_vip = null;
    target.iv_vipIco = null;
    target.tv_vipTitle = null;
    target.tv_vipTime = null;

    // The listeners capture the target, so they are removed from the views before the references
    // are dropped; otherwise those views would keep HomeUI reachable.
    viewFamilyChange.setOnClickListener(null);
    viewFamilyChange = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewDeviceAdd.setOnClickListener(null);
    viewDeviceAdd = null;
    viewAlbumMore.setOnClickListener(null);
    viewAlbumMore = null;
    viewFamilyQuite.setOnClickListener(null);
    viewFamilyQuite = null;
    viewVipFind.setOnClickListener(null);
    viewVipFind = null;
  }
}
