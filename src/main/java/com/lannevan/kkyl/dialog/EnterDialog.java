/*
 * Shows a single-button notice with a caller-supplied title, message and button label. The
 * constructor stores the texts and calls show, whose first run triggers onCreate to inflate the
 * layout, fill the views and set the width to 80 percent of the screen. The one button dismisses
 * the dialog and then reports the tap through the click interface.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannevan.kkyl.R;

public class EnterDialog extends Dialog {

    private Context mContext;
    private String titleStr;
    private String contentStr;
    private String enterBtnStr;
    private DialogClickInterface clickInterface;

    public EnterDialog(Context context, String titleStr, String contentStr, String enterBtnStr) {
        super(context, R.style.mDialog);
        this.mContext = context;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.enterBtnStr = enterBtnStr;
        // The show call must follow the assignments, since it triggers onCreate, which reads these
        // fields.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.view_enter_dialog, null);
        setContentView(dialogContent);
        TextView dialogTitleTv = dialogContent.findViewById(R.id.dialogTitleTv);
        TextView dialogContentTv = dialogContent.findViewById(R.id.dialogContentTv);
        TextView dialogEnterBtn = dialogContent.findViewById(R.id.dialogEnterBtn);
        dialogTitleTv.setText(titleStr);
        dialogContentTv.setText(contentStr);
        dialogEnterBtn.setText(enterBtnStr);
        dialogEnterBtn.setOnClickListener(new dialogClick());

        //根据设备宽设置弹窗的宽
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives 864 pixels.
        params.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(params);
    }

    public void setDialogClick(DialogClickInterface clickInterface){
        this.clickInterface=clickInterface;
    }

    public void setForce(boolean isCannel) {
        // Passing true makes the dialog not cancellable, blocking the back key and outside
        // touches.
        setCancelable(!isCannel);//是否可以用返回键取消
    }

    public interface DialogClickInterface{
        void doEnter();
    }

    private class dialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialogEnterBtn:
                    dismiss();
                    // The interface is called without a null check, so setDialogClick must be
                    // called before the button can be tapped.
                    clickInterface.doEnter();
                    break;
            }
        }
    }

}
