/*
 * Shows a dialog that presents a phone number in an edit field and lets the user confirm or cancel
 * it. The constructor stores the texts and calls show, and the first show runs onCreate, which
 * inflates the layout, fills the field and buttons, and sets the width to 80 percent of the
 * screen. One private listener type handles all three buttons by view id. Edit unlocks the field
 * and opens the keyboard, confirm passes the trimmed number to the callback, and cancel reports a
 * cancel.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.utils.DbOnClickListener;
import com.lannevan.kkyl.utils.SoftInputUtils;
import com.lannevan.kkyl.utils.ToastUtil;

public class CallDeviceDialog extends Dialog {

    private Context mContext;
    private String phoneStr;
    private String enterStr;
    private String cancelStr;
    private CallBack callBack;
    private EditText et_phone;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CallDeviceDialog(Context context, String phoneStr, String enterStr, String cancelStr) {
        super(context, R.style.mDialog);
        this.mContext = context;
        this.phoneStr = phoneStr;
        this.enterStr = enterStr;
        this.cancelStr = cancelStr;
        // The fields above must be assigned before this call, since show triggers onCreate, which
        // reads them to fill the views.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.view_call_device_dialog, null);
        setContentView(dialogContent);
        et_phone = dialogContent.findViewById(R.id.et_phone);
        ImageView btn_edit = dialogContent.findViewById(R.id.btn_edit);
        BLTextView btn_enter = dialogContent.findViewById(R.id.btn_enter);
        TextView btn_cancel = dialogContent.findViewById(R.id.btn_cancel);
        et_phone.setText(phoneStr);
        btn_enter.setText(enterStr);
        btn_cancel.setText(cancelStr);

        btn_edit.setOnClickListener(new dialogClick());
        btn_enter.setOnClickListener(new dialogClick());
        btn_cancel.setOnClickListener(new dialogClick());

        //根据设备宽设置弹窗的宽
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives 864 pixels.
        params.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(params);
    }

    public void setForce(boolean isCannel) {
        // Passing true makes the dialog not cancellable, which blocks both the back key and
        // outside touches.
        setCancelable(!isCannel);//是否可以用返回键取消
    }

    public interface CallBack{
        void doEnter(String phone);
        void doCancel();
    }

    private class dialogClick extends DbOnClickListener {

        @Override
        protected void dbClick(View v) {
            switch (v.getId()) {
                case R.id.btn_edit:
                    // Enabling and focusing the field lets the user change the prefilled number
                    // before confirming.
                    et_phone.setEnabled(true);
                    et_phone.setFocusable(true);
                    SoftInputUtils.showInput(mContext,et_phone);
                    // The cursor goes to the trimmed length, which never exceeds the real length,
                    // so it stays in range; for "138 " the cursor lands at 3, before the trailing
                    // space.
                    et_phone.setSelection(et_phone.getText().toString().trim().length());
                    break;
                case R.id.btn_enter:
                    String phone = et_phone.getText().toString().trim();
                    // An empty or all-space entry shows a toast and returns without dismissing, so
                    // the dialog stays open for another try.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showMessage(mContext, "手机号不能为空");
                        return;
                    }
                    dismiss();
                    if (callBack != null) {
                        callBack.doEnter(phone);
                    }
                    break;
                case R.id.btn_cancel:
                    // Uses cancel rather than dismiss, so any cancel listener set on the dialog
                    // also runs before doCancel.
                    cancel();
                    if (callBack != null) {
                        callBack.doCancel();
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
