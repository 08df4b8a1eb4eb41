/*
 * Binds the views of a LoginUI screen into its fields, sends clicks from five views to its single
 * onViewClicked handler, and undoes all of it on unbind. The constructor looks up each view under
 * the source root. It stores the views the screen reads as fields and keeps the five clickable
 * views in private fields, so unbind can later detach their listeners. Binding must happen after
 * the screen's content is set, and unbind may run only once.
 */
package com.lannevan.kkyl.ui.main.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.ClearEditText;

public class LoginUI_ViewBinding implements Unbinder {
    /**
     * The bound screen. unbind sets it to null, and that null is how a second unbind is detected.
     */
    private LoginUI target;
    
    private View view7f0800bf;
    private View view7f0803ad;
    private View view7f0803f1;
    private View view7f0803f2;
    private View view7f080230;

    @UiThread
    public LoginUI_ViewBinding(LoginUI target) {
        // With no explicit root, the window's decor view is searched, so the layout must already
        // be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginUI_ViewBinding(final LoginUI target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent. The typed variant also throws if the
        // view is not of the given class, and the quoted text names the member in that error.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", ClearEditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // tv_code is both a field and a click source. The view is fetched once untyped, then cast
        // for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        view7f0803ad = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending. Every source here forwards to the same onViewClicked, which must tell them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
        view7f0800bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_protocol and the two labels after it are only click sources, with no field on the
        // screen.
        view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
        view7f080230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginYhxy, "method 'onViewClicked'");
        view7f0803f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loginYsxy, "method 'onViewClicked'");
        view7f0803f2 = view;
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
        LoginUI target = this.target;
        // A null target means unbind already ran. The check is made before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the screen's fields releases its view references.
        target.et_phone = null;
        target.et_code = null;
        target.tv_code = null;
        target.cb_protocol = null;
        target.btn_login = null;

        // Removing each listener drops the anonymous class's hold on the screen, so views that
        // outlive it do not keep it reachable.
        view7f0803ad.setOnClickListener(null);
        view7f0803ad = null;
        view7f0800bf.setOnClickListener(null);
        view7f0800bf = null;
        view7f080230.setOnClickListener(null);
        view7f080230 = null;
        view7f0803f1.setOnClickListener(null);
        view7f0803f1 = null;
        view7f0803f2.setOnClickListener(null);
        view7f0803f2 = null;
    }
}
