/*
 * Binds FamilyUserInfoUI's views for Butter Knife: the constructor looks up each annotated view in
 * the source view, assigns it to the activity's field, and gives the eight clickable ids a
 * DebouncingOnClickListener that forwards taps to onViewClicked. Each clickable view is also kept
 * in a field of its own so its listener can be removed later. unbind clears the activity's view
 * fields and these references and may run only once.
 */
package com.lannevan.kkyl.ui.home;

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

public class FamilyUserInfoUI_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FamilyUserInfoUI target;

  /**
   * Each view7f... field keeps one clicked view only so unbind can detach its listener; this one
   * holds the exit-family button, and the others follow the assignment order in the constructor.
   */
  private View view7f0800ad;

  private View view7f0800af;

  private View view7f0800ae;

  private View view7f0800aa;

  private View view7f0800ac;

  private View view7f0800cc;

  private View view7f0800cb;

  private View view7f0800d1;

  @UiThread
  public FamilyUserInfoUI_ViewBinding(FamilyUserInfoUI target) {
    // The activity form binds against the window's decor view, so lookups search the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyUserInfoUI_ViewBinding(final FamilyUserInfoUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // missing or the view has another type, so a layout that loses one of these ids fails at bind
    // time.
    target.iv_userIco = Utils.findRequiredViewAsType(source, R.id.iv_userIco, "field 'iv_userIco'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_userPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tv_userPhone'", TextView.class);
    target.et_userRemark = Utils.findRequiredViewAsType(source, R.id.et_userRemark, "field 'et_userRemark'", EditText.class);
    target.tv_familySfzt = Utils.findRequiredViewAsType(source, R.id.tv_familySfzt, "field 'tv_familySfzt'", TextView.class);
    target.tv_familyTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_familyTimeHint, "field 'tv_familyTimeHint'", TextView.class);
    target.tv_familyTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_familyTimeValue, "field 'tv_familyTimeValue'", TextView.class);
    target.tv_familyJrfs = Utils.findRequiredViewAsType(source, R.id.tv_familyJrfs, "field 'tv_familyJrfs'", TextView.class);
    // A view that is both a field and a click target is found once, cast into the field, stored
    // for unbind, and then given its listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_familyTcjt, "field 'btn_familyTcjt' and method 'onViewClicked'");
    target.btn_familyTcjt = Utils.castView(view, R.id.btn_familyTcjt, "field 'btn_familyTcjt'", BLTextView.class);
    view7f0800ad = view;
    // The debouncing listener drops taps that arrive right after one it already handled, then
    // doClick passes the view on to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_familyZrgly, "field 'btn_familyZrgly' and method 'onViewClicked'");
    target.btn_familyZrgly = Utils.castView(view, R.id.btn_familyZrgly, "field 'btn_familyZrgly'", BLTextView.class);
    view7f0800af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_familyYccy, "field 'btn_familyYccy' and method 'onViewClicked'");
    target.btn_familyYccy = Utils.castView(view, R.id.btn_familyYccy, "field 'btn_familyYccy'", BLTextView.class);
    view7f0800ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_familyCfyq, "field 'btn_familyCfyq' and method 'onViewClicked'");
    target.btn_familyCfyq = Utils.castView(view, R.id.btn_familyCfyq, "field 'btn_familyCfyq'", BLTextView.class);
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_familyQxyq, "field 'btn_familyQxyq' and method 'onViewClicked'");
    target.btn_familyQxyq = Utils.castView(view, R.id.btn_familyQxyq, "field 'btn_familyQxyq'", BLTextView.class);
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    // Copy, call and remark save have no activity field; these views are found only to attach a
    // listener and are kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.btn_phoneCopy, "method 'onViewClicked'");
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phoneCall, "method 'onViewClicked'");
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remarkSave, "method 'onViewClicked'");
    view7f0800d1 = view;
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
    FamilyUserInfoUI target = this.target;
    // A second call throws because target is set to null on the first, before anything else is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views.
    target.iv_userIco = null;
    target.tv_userName = null;
    target.tv_userPhone = null;
    target.et_userRemark = null;
    target.tv_familySfzt = null;
    target.tv_familyTimeHint = null;
    target.tv_familyTimeValue = null;
    target.tv_familyJrfs = null;
    target.btn_familyTcjt = null;
    target.ll_operate = null;
    target.btn_familyZrgly = null;
    target.btn_familyYccy = null;
    target.btn_familyCfyq = null;
    target.btn_familyQxyq = null;
    target.tv_invite = null;

    // Listeners are removed before the references are dropped, since these fields are the only
    // handles left to the clicked views.
    view7f0800ad.setOnClickListener(null);
    view7f0800ad = null;
    view7f0800af.setOnClickListener(null);
    view7f0800af = null;
    view7f0800ae.setOnClickListener(null);
    view7f0800ae = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
  }
}
