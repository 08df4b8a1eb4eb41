/*
 * Connects a DeviceInfoUI screen to its layout. The constructor looks up each required view by
 * resource id and stores it in the matching field on the target. Nine of those views also get a
 * debouncing click listener that passes each click to target.onViewClicked with the clicked view.
 * Those nine are also kept in this class so unbind can later detach their listeners. unbind is the
 * teardown half: it clears the target's view fields and listeners, and it may run only once per
 * instance.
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

/**
 * The target reference is non-null only between construction and the first unbind, and unbind uses
 * that as its cleared flag.
 */
public class DeviceInfoUI_ViewBinding implements Unbinder {
    private DeviceInfoUI target;
    /**
     * One field per listener attached in the constructor, kept only so unbind can remove that
     * listener again; views bound without a listener are not stored here.
     */
    private View view7f080400;
    private View view7f080401;
    private View view7f080228;
    private View view7f0800a6;
    private View view7f080407;
    private View view7f080408;
    private View view7f08024d;
    private View view7f08024b;
    private View view7f0800d9;

    /**
     * Binding must happen on the UI thread and after the activity's content view is set, because
     * every lookup below is required and fails if the view is absent.
     */
    @UiThread
    public DeviceInfoUI_ViewBinding(DeviceInfoUI target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window rather than a single container.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceInfoUI_ViewBinding(final DeviceInfoUI target, View source) {
        // Stored first so that unbind has the reference it later checks and clears.
        this.target = target;

        // Scratch variable reused for each clickable view, which is needed both as a typed field
        // and as a listener host.
        View view;
        // Throws if the id is not in the layout or the view is not an ImageView, and the quoted
        // description names the field in that error.
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_cell = Utils.findRequiredViewAsType(source, R.id.iv_cell, "field 'iv_cell'", ImageView.class);
        target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", TextView.class);
        target.tv_imei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tv_imei'", TextView.class);
        target.tv_bindTime = Utils.findRequiredViewAsType(source, R.id.tv_bindTime, "field 'tv_bindTime'", TextView.class);
        target.tv_lastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tv_lastTime'", TextView.class);
        // Clickable views take two steps, an untyped lookup followed by castView, so the same
        // instance can be stored, cast and given a listener; the description names both the field
        // and the handler for the error message.
        view = Utils.findRequiredView(source, R.id.tv_owner, "field 'tv_owner' and method 'onViewClicked'");
        target.tv_owner = Utils.castView(view, R.id.tv_owner, "field 'tv_owner'", TextView.class);
        // Kept so unbind can remove this listener.
        view7f080400 = view;
        // The debouncing listener shares one enabled flag across all its instances, so a second
        // tap on any of these views is dropped until the first click has been handled and the flag
        // re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same handler, so onViewClicked must tell the views
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.iv_owner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'iv_owner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view7f080401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_noticeSet, "field 'll_noticeSet' and method 'onViewClicked'");
        target.ll_noticeSet = Utils.castView(view, R.id.ll_noticeSet, "field 'll_noticeSet'", LinearLayout.class);
        view7f080228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The location row and its text field are bound without a listener, so no field in this
        // class tracks them.
        target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
        target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onViewClicked'");
        target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", BLTextView.class);
        view7f0800a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_quietTime = Utils.findRequiredViewAsType(source, R.id.ll_quietTime, "field 'll_quietTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_quietTime, "field 'tv_quietTime' and method 'onViewClicked'");
        target.tv_quietTime = Utils.castView(view, R.id.tv_quietTime, "field 'tv_quietTime'", TextView.class);
        view7f080407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_quietTime = Utils.findRequiredViewAsType(source, R.id.iv_quietTime, "field 'iv_quietTime'", ImageView.class);
        target.ll_rescue = Utils.findRequiredViewAsType(source, R.id.ll_rescue, "field 'll_rescue'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_rescue, "field 'tv_rescue' and method 'onViewClicked'");
        target.tv_rescue = Utils.castView(view, R.id.tv_rescue, "field 'tv_rescue'", TextView.class);
        view7f080408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_rescue = Utils.findRequiredViewAsType(source, R.id.iv_rescue, "field 'iv_rescue'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_yjhjsz, "field 'll_yjhjsz' and method 'onViewClicked'");
        target.ll_yjhjsz = Utils.castView(view, R.id.ll_yjhjsz, "field 'll_yjhjsz'", LinearLayout.class);
        view7f08024d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_yjhjsz = Utils.findRequiredViewAsType(source, R.id.tv_yjhjsz, "field 'tv_yjhjsz'", TextView.class);
        target.iv_yjhjsz = Utils.findRequiredViewAsType(source, R.id.iv_yjhjsz, "field 'iv_yjhjsz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_whhmSet, "field 'll_whhmSet' and method 'onViewClicked'");
        target.ll_whhmSet = Utils.castView(view, R.id.ll_whhmSet, "field 'll_whhmSet'", LinearLayout.class);
        view7f08024b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_whhmSet = Utils.findRequiredViewAsType(source, R.id.iv_whhmSet, "field 'iv_whhmSet'", ImageView.class);
        // Last binding in the constructor; if any earlier lookup throws, the target is left with
        // only some of its fields set.
        view = Utils.findRequiredView(source, R.id.btn_unbound, "field 'btn_unbound' and method 'onViewClicked'");
        target.btn_unbound = Utils.castView(view, R.id.btn_unbound, "field 'btn_unbound'", BLTextView.class);
        view7f0800d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this implementation, or the target's fields and
     * listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method clear this.target before it finishes nulling the view
        // fields through the old reference.
        DeviceInfoUI target = this.target;
        // A second call fails here instead of silently clearing an already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the target's view fields are null, so target code that runs after unbind and
        // touches them will throw NullPointerException.
        target.iv_cover = null;
        target.tv_name = null;
        target.iv_cell = null;
        target.tv_cell = null;
        target.tv_imei = null;
        target.tv_bindTime = null;
        target.tv_lastTime = null;
        target.tv_owner = null;
        target.iv_owner = null;
        target.tv_phone = null;
        target.iv_phone = null;
        target.ll_noticeSet = null;
        target.ll_location = null;
        target.et_location = null;
        target.btn_edit = null;
        target.ll_quietTime = null;
        target.tv_quietTime = null;
        target.iv_quietTime = null;
        target.ll_rescue = null;
        target.tv_rescue = null;
        target.iv_rescue = null;
        target.ll_yjhjsz = null;
        target.tv_yjhjsz = null;
        target.iv_yjhjsz = null;
        target.ll_whhmSet = null;
        target.iv_whhmSet = null;
        target.btn_unbound = null;

        // Each anonymous listener captures the target, so it is detached before the reference is
        // dropped; otherwise a view that outlives the screen would keep the activity reachable.
        view7f080400.setOnClickListener(null);
        view7f080400 = null;
        view7f080401.setOnClickListener(null);
        view7f080401 = null;
        view7f080228.setOnClickListener(null);
        view7f080228 = null;
        view7f0800a6.setOnClickListener(null);
        view7f0800a6 = null;
        view7f080407.setOnClickListener(null);
        view7f080407 = null;
        view7f080408.setOnClickListener(null);
        view7f080408 = null;
        view7f08024d.setOnClickListener(null);
        view7f08024d = null;
        view7f08024b.setOnClickListener(null);
        view7f08024b = null;
        view7f0800d9.setOnClickListener(null);
        // With the last reference cleared, this binding holds nothing and can only be discarded.
        view7f0800d9 = null;
    }
}
