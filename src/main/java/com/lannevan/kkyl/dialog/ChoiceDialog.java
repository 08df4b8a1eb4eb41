/*
 * Shows a two-button dialog with a caller-supplied title, message and button labels. The
 * constructor stores the texts and calls show, and the first show runs onCreate, which inflates
 * the layout, fills the four text views and sets the width to three quarters of the screen. Both
 * buttons share one listener type that picks the action by view id and forwards it to the click
 * interface.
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

public class ChoiceDialog extends Dialog {

    private Context mContext;
    private String titleStr;
    private String contentStr;
    private String enterBtnStr;
    private String cancelBtnStr;
    private DialogClickInterface clickInterface;

    public ChoiceDialog(Context context, String titleStr, String contentStr, String enterBtnStr,String cancelBtnStr) {
        super(context, R.style.mDialog);
        this.mContext = context;
        this.titleStr = titleStr;
        this.contentStr = contentStr;
        this.enterBtnStr = enterBtnStr;
        this.cancelBtnStr = cancelBtnStr;
        // The show call must come after the assignments, since it triggers onCreate, which reads
        // these fields.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View dialogContent = LayoutInflater.from(mContext).inflate(R.layout.view_choice_dialog, null);
        setContentView(dialogContent);
        TextView dialogTitleTv = dialogContent.findViewById(R.id.dialogTitleTv);
        TextView dialogContentTv = dialogContent.findViewById(R.id.dialogContentTv);
        TextView dialogEnterBtn = dialogContent.findViewById(R.id.dialogEnterBtn);
        TextView dialogCancelBtn = dialogContent.findViewById(R.id.dialogCancelBtn);
        dialogTitleTv.setText(titleStr);
        dialogContentTv.setText(contentStr);
        dialogEnterBtn.setText(enterBtnStr);
        dialogCancelBtn.setText(cancelBtnStr);

        dialogEnterBtn.setOnClickListener(new dialogClick());
        dialogCancelBtn.setOnClickListener(new dialogClick());

        //根据设备宽设置弹窗的宽
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // A 1080-pixel-wide screen gives 810 pixels.
        params.width = (int) (d.widthPixels * 0.75);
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
        void doCancel();
    }

    private class dialogClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.dialogEnterBtn:
                    dismiss();
                    // The interface is called without a null check, so setDialogClick must be
                    // called before either button can be tapped.
                    clickInterface.doEnter();
                    break;
                case R.id.dialogCancelBtn:
                    // Uses cancel, so any cancel listener set on the dialog also runs before
                    // doCancel.
                    cancel();
                    clickInterface.doCancel();
                    break;
            }
        }
    }

}
