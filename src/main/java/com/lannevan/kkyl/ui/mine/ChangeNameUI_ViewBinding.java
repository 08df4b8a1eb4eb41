/*
 * Binds ChangeNameUI's text field and counter label and sends confirm-button clicks to its
 * onViewClicked. unbind clears the fields and the listener. The confirm button is kept only so its
 * listener can be detached, and unbind may run only once.
 */
package com.lannevan.kkyl.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;

public class ChangeNameUI_ViewBinding implements Unbinder {
    private ChangeNameUI target;
    
    private View view7f0800a7;

    @UiThread
    public ChangeNameUI_ViewBinding(ChangeNameUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNameUI_ViewBinding(final ChangeNameUI target, View source) {
        this.target = target;

        View view;
        // Throws if either view is missing or is of another class, and names the field in the
        // error message.
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
        view7f0800a7 = view;
        // The debouncing listener drops a tap that arrives while an earlier one is pending, which
        // guards the submit handler against double taps.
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
        ChangeNameUI target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.tv_number = null;

        view7f0800a7.setOnClickListener(null);
        view7f0800a7 = null;
    }
}
