/*
 * Connects DeviceJjjyfwUI to its layout. The constructor finds each required view by id, casts it
 * to the field's type and stores it on the activity. It routes clicks on the province, city and
 * county rows and on the submit button to onViewClicked through DebouncingOnClickListener. Those
 * four views are also kept here so unbind can remove their listeners. unbind must follow
 * construction and run only once; it clears the activity's view fields and the stored views.
 */
package com.lannevan.kkyl.ui.home;

import android.view.View;
import android.widget.CheckBox;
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

public class DeviceJjjyfwUI_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private DeviceJjjyfwUI target;

    /**
     * The four views that got click listeners, kept only so unbind can detach them.
     */
    private View view7f080231;
    private View view7f0801fd;
    private View view7f0801fa;
    private View view7f0800a6;

    /**
     * Uses the activity's decor view as the root, so every id is searched across the whole window
     * content.
     */
    @UiThread
    public DeviceJjjyfwUI_ViewBinding(DeviceJjjyfwUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceJjjyfwUI_ViewBinding(final DeviceJjjyfwUI target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field, when the id is absent from the
        // layout or the view has another type.
        target.tv_deviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tv_deviceName'", TextView.class);
        target.tv_deviceUser = Utils.findRequiredViewAsType(source, R.id.tv_deviceUser, "field 'tv_deviceUser'", TextView.class);
        target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
        target.et_userID = Utils.findRequiredViewAsType(source, R.id.et_userID, "field 'et_userID'", EditText.class);
        target.et_userPhone = Utils.findRequiredViewAsType(source, R.id.et_userPhone, "field 'et_userPhone'", EditText.class);
        // Clickable views are first found untyped, so the same reference can be cast into the
        // field and also get the listener.
        view = Utils.findRequiredView(source, R.id.ll_province, "field 'll_province' and method 'onViewClicked'");
        target.ll_province = Utils.castView(view, R.id.ll_province, "field 'll_province'", LinearLayout.class);
        view7f080231 = view;
        // DebouncingOnClickListener filters repeated clicks before onViewClicked applies its own
        // AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
        target.iv_province = Utils.findRequiredViewAsType(source, R.id.iv_province, "field 'iv_province'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'll_city' and method 'onViewClicked'");
        target.ll_city = Utils.castView(view, R.id.ll_city, "field 'll_city'", LinearLayout.class);
        view7f0801fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.iv_city = Utils.findRequiredViewAsType(source, R.id.iv_city, "field 'iv_city'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_area, "field 'll_area' and method 'onViewClicked'");
        target.ll_area = Utils.castView(view, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        view7f0801fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.cb_ktjyfw = Utils.findRequiredViewAsType(source, R.id.cb_ktjyfw, "field 'cb_ktjyfw'", CheckBox.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onViewClicked'");
        target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", BLTextView.class);
        view7f0800a6 = view;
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
        DeviceJjjyfwUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object stays
        // reachable.
        target.tv_deviceName = null;
        target.tv_deviceUser = null;
        target.et_realName = null;
        target.et_userID = null;
        target.et_userPhone = null;
        target.ll_province = null;
        target.tv_province = null;
        target.iv_province = null;
        target.ll_city = null;
        target.tv_city = null;
        target.iv_city = null;
        target.ll_area = null;
        target.tv_area = null;
        target.iv_area = null;
        target.et_address = null;
        target.cb_ktjyfw = null;
        target.tv_protocol = null;
        target.btn_edit = null;

        // Removing the listeners drops the anonymous listeners' hold on target.
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f0801fa.setOnClickListener(null);
        view7f0801fa = null;
        view7f0800a6.setOnClickListener(null);
        view7f0800a6 = null;
    }
}
