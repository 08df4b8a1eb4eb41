/*
 * Shows a titled confirm/cancel dialog whose four texts are passed to the constructor. The
 * constructor stores the texts and then calls show(), which runs onCreate on first display.
 * initView inflates the layout, fills in the texts, wires both buttons to one listener that
 * dispatches by view id, and sets the window width to three quarters of the screen. A button press
 * closes the dialog first and then forwards to the registered DialogClickInterface.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannevan.kkyl.R;

public class WarningDialog extends Dialog {
    private Context mContext;
    //标题，内容，确定，取消按钮显示文字
    private String titleStr, contentStr, enterBtnStr, cancelBtnStr;
    private DialogClickInterface clickInterface;


    public WarningDialog(Context context, String title, String content, String enterStr, String cancelStr) {
        super(context, R.style.mDialog);
        mContext = context;
        titleStr = title;
        contentStr = content;
        enterBtnStr = enterStr;
        cancelBtnStr = cancelStr;
        // Showing here triggers onCreate and initView, so the text fields must already be assigned
        // above.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_warning_dialog, null);
        setContentView(mView);
        TextView dialogTitle = (TextView) mView.findViewById(R.id.dialogTitleTv);
        TextView dialogContent = (TextView) mView.findViewById(R.id.dialogContentTv);
        TextView dialogEnterBtn = (TextView) mView.findViewById(R.id.dialogEnterBtn);
        TextView dialogCancelBtn = (TextView) mView.findViewById(R.id.dialogCancelBtn);
        dialogTitle.setText(titleStr);
        dialogContent.setText(contentStr);
        dialogEnterBtn.setText(enterBtnStr);
        dialogCancelBtn.setText(cancelBtnStr);
        dialogEnterBtn.setOnClickListener(new dialogClick());
        dialogCancelBtn.setOnClickListener(new dialogClick());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // For example, a 720-pixel-wide display yields a 540-pixel dialog.
        layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75);
        dialogWindow.setAttributes(layoutParams);
    }


    /**
     * One listener class serves both buttons and tells them apart by view id.
     */
    private class dialogClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialogEnterBtn:
                    WarningDialog.this.dismiss();
                    // clickInterface is used without a null check, so setDialogClick must be
                    // called before either button can be pressed.
                    clickInterface.doEnter();
                    break;
                case R.id.dialogCancelBtn:
                    // cancel() rather than dismiss() also notifies any OnCancelListener before the
                    // dialog closes.
                    WarningDialog.this.cancel();
                    clickInterface.doCancel();
                    break;
            }
        }
    }

    public void setDialogClick(DialogClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface DialogClickInterface {
        public void doEnter();

        public void doCancel();
    }


    /**设置是否强制显示(不可手动取消)**/
    public void setForce(boolean isForce) {
        // Only back-key and outside-tap cancelling are blocked; both buttons still close the
        // dialog.
        setCancelable(!isForce);
    }


}
