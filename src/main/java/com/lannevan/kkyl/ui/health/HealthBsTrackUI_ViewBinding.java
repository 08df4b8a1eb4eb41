/*
 * Wires HealthBsTrackUI's views and clicks. The constructor looks up the map view, the two labels
 * and the prev/next buttons in the root view and stores them in the activity's fields. It routes
 * both buttons through DebouncingOnClickListener to onViewClicked. unbind undoes this exactly
 * once. The button views are also kept here so their listeners can still be removed after the
 * activity's fields are nulled.
 */
package com.lannevan.kkyl.ui.health;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lannevan.kkyl.R;

public class HealthBsTrackUI_ViewBinding implements Unbinder {
  private HealthBsTrackUI target;

  private View btnPrevView;
  private View btnNextView;

  @UiThread
  public HealthBsTrackUI_ViewBinding(HealthBsTrackUI target) {
    // Uses the window's decor view as the root that all views are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthBsTrackUI_ViewBinding(final HealthBsTrackUI target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the quoted description names the field in
    // the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // The description names both the field and the handler, since this view serves as both.
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btn_prev' and method 'onViewClicked'");
    target.btn_prev = Utils.castView(view, R.id.btn_prev, "field 'btn_prev'", TextView.class);
    btnPrevView = view;
    // Each tap is handed to the activity's onViewClicked, which also applies its own AntiShake
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClicked'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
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
    HealthBsTrackUI target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_date = null;
    target.tv_value = null;
    target.btn_prev = null;
    target.btn_next = null;

    // The listeners are detached through the views kept in this class, not through the activity's
    // fields.
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
