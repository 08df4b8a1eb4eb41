package com.lannevan.kkyl.adapter.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class AreaChoiceOneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaChoiceOneAdapter.ViewHolder target;

  @UiThread
  public AreaChoiceOneAdapter$ViewHolder_ViewBinding(AreaChoiceOneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChoiceOneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
