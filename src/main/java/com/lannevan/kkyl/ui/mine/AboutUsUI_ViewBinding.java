/*
 * Binds AboutUsUI's version label and sends clicks from three rows to its onViewClicked, then
 * undoes this on unbind. The three row views are kept only so unbind can detach their listeners;
 * none of them is a field on the screen. Binding expects the layout to be set already, and unbind
 * may run only once.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class AboutUsUI_ViewBinding implements Unbinder {
    private AboutUsUI target;
    
    private View view7f08024c;
    private View view7f08024f;
    private View view7f080202;

    @UiThread
    public AboutUsUI_ViewBinding(AboutUsUI target) {
        // Searches the window's decor view, so the activity's content must be set before this
        // object is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsUI_ViewBinding(final AboutUsUI target, View source) {
        this.target = target;

        View view;
        // Throws if tv_version is missing or is not a TextView, and names the field in the error
        // message.
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_yhxy, "method 'onViewClicked'");
        view7f08024c = view;
        // The rows share one handler, which tells them apart by id. The debouncing listener drops
        // a tap that arrives while an earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_yszc, "method 'onViewClicked'");
        view7f08024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fwxy, "method 'onViewClicked'");
        view7f080202 = view;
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
        AboutUsUI target = this.target;
        // A cleared target marks a second call, which fails before anything else changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_version = null;

        // Detaching the listeners stops the views from holding the screen through the anonymous
        // listener classes.
        view7f08024c.setOnClickListener(null);
        view7f08024c = null;
        view7f08024f.setOnClickListener(null);
        view7f08024f = null;
        view7f080202.setOnClickListener(null);
        view7f080202 = null;
    }
}
