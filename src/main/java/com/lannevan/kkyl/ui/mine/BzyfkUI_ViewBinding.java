/*
 * Binds BzyfkUI's help list and phone label and sends clicks on the label to its onViewClicked.
 * unbind clears both fields and detaches the listener. The layout must be set before binding, and
 * unbind may run only once.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class BzyfkUI_ViewBinding implements Unbinder {
    private BzyfkUI target;
    
    private View view7f080401;

    @UiThread
    public BzyfkUI_ViewBinding(BzyfkUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BzyfkUI_ViewBinding(final BzyfkUI target, View source) {
        this.target = target;

        View view;
        target.mrv_bzyfk = Utils.findRequiredViewAsType(source, R.id.mrv_bzyfk, "field 'mrv_bzyfk'", RecyclerView.class);
        // tv_phone is both a field and a click source. It is looked up once, cast for the field,
        // and kept so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view7f080401 = view;
        // The debouncing listener drops a tap that arrives while an earlier one is pending, before
        // the screen's own AntiShake check runs.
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
        BzyfkUI target = this.target;
        // A null target means the bindings were already cleared, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mrv_bzyfk = null;
        target.tv_phone = null;

        view7f080401.setOnClickListener(null);
        view7f080401 = null;
    }
}
