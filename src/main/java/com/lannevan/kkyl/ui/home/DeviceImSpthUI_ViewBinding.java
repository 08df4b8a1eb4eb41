/*
 * Looks up the views of a DeviceImSpthUI layout by id, stores them in the activity's fields, and
 * attaches debounced click listeners that send five of those views to the activity's single
 * onViewClicked method. The constructor does all the binding at once and must run after the layout
 * is in place. unbind reverses it exactly once, clearing the seventeen activity fields and the
 * five listeners, so the binding object cannot be reused.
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

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lannevan.kkyl.R;

public class DeviceImSpthUI_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeviceImSpthUI target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the four View fields
   * below.
   */
  private View trtcViewSmallView;

  private View llImJingyinView;

  private View llImQhsxtView;

  private View llImGuaduanView;

  private View llImMiantiView;

  @UiThread
  public DeviceImSpthUI_ViewBinding(DeviceImSpthUI target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceImSpthUI_ViewBinding(final DeviceImSpthUI target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException with the quoted description when the id is
    // absent from source, so a layout missing any of these ids fails here rather than leaving a
    // null field.
    target.title_bg = Utils.findRequiredView(source, R.id.title_bg, "field 'title_bg'");
    target.trtcViewBig = Utils.findRequiredViewAsType(source, R.id.trtcViewBig, "field 'trtcViewBig'", TXCloudVideoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.trtcViewSmall, "field 'trtcViewSmall' and method 'onViewClicked'");
    // The view is fetched once and then cast, so the same instance serves as both the typed field
    // and the listener holder; castView throws if the view is not a TXCloudVideoView.
    target.trtcViewSmall = Utils.castView(view, R.id.trtcViewSmall, "field 'trtcViewSmall'", TXCloudVideoView.class);
    trtcViewSmallView = view;
    // Each listener captures the final target, so the view keeps the activity reachable until
    // unbind clears it; onViewClicked receives the clicked view and must tell the five sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imJingyin, "field 'll_imJingyin' and method 'onViewClicked'");
    target.ll_imJingyin = Utils.castView(view, R.id.ll_imJingyin, "field 'll_imJingyin'", LinearLayout.class);
    llImJingyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_imJingyin = Utils.findRequiredViewAsType(source, R.id.iv_imJingyin, "field 'iv_imJingyin'", ImageView.class);
    target.tv_imJingyin = Utils.findRequiredViewAsType(source, R.id.tv_imJingyin, "field 'tv_imJingyin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imQhsxt, "field 'll_imQhsxt' and method 'onViewClicked'");
    target.ll_imQhsxt = Utils.castView(view, R.id.ll_imQhsxt, "field 'll_imQhsxt'", LinearLayout.class);
    llImQhsxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_imQhsxt = Utils.findRequiredViewAsType(source, R.id.iv_imQhsxt, "field 'iv_imQhsxt'", ImageView.class);
    target.tv_imQhsxt = Utils.findRequiredViewAsType(source, R.id.tv_imQhsxt, "field 'tv_imQhsxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imGuaduan, "field 'll_imGuaduan' and method 'onViewClicked'");
    target.ll_imGuaduan = Utils.castView(view, R.id.ll_imGuaduan, "field 'll_imGuaduan'", LinearLayout.class);
    llImGuaduanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_imGuaduan = Utils.findRequiredViewAsType(source, R.id.iv_imGuaduan, "field 'iv_imGuaduan'", ImageView.class);
    target.tv_imGuaduan = Utils.findRequiredViewAsType(source, R.id.tv_imGuaduan, "field 'tv_imGuaduan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_imMianti, "field 'll_imMianti' and method 'onViewClicked'");
    target.ll_imMianti = Utils.castView(view, R.id.ll_imMianti, "field 'll_imMianti'", LinearLayout.class);
    llImMiantiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_imMianti = Utils.findRequiredViewAsType(source, R.id.iv_imMianti, "field 'iv_imMianti'", ImageView.class);
    target.tv_imMianti = Utils.findRequiredViewAsType(source, R.id.tv_imMianti, "field 'tv_imMianti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceImSpthUI target = this.target;
    // Checked before anything is cleared: on a second call the listener fields are already null,
    // so without this guard the method would throw NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind; activity code
    // that reads them later sees null.
    target.title_bg = null;
    target.trtcViewBig = null;
    target.trtcViewSmall = null;
    target.ll_loading = null;
    target.tv_time = null;
    target.ll_imJingyin = null;
    target.iv_imJingyin = null;
    target.tv_imJingyin = null;
    target.ll_imQhsxt = null;
    target.iv_imQhsxt = null;
    target.tv_imQhsxt = null;
    target.ll_imGuaduan = null;
    target.iv_imGuaduan = null;
    target.tv_imGuaduan = null;
    target.ll_imMianti = null;
    target.iv_imMianti = null;
    target.tv_imMianti = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // anonymous listener holds.
    trtcViewSmallView.setOnClickListener(null);
    trtcViewSmallView = null;
    llImJingyinView.setOnClickListener(null);
    llImJingyinView = null;
    llImQhsxtView.setOnClickListener(null);
    llImQhsxtView = null;
    llImGuaduanView.setOnClickListener(null);
    llImGuaduanView = null;
    llImMiantiView.setOnClickListener(null);
    llImMiantiView = null;
  }
}
