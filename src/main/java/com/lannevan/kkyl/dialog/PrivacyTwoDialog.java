/*
 * Builds and immediately shows a second consent prompt that consists only of a static layout with
 * agree and cancel buttons, sized to 68% of the screen width. Both buttons dismiss the dialog
 * first and then report doEnter or doCancel to the CallBack, if one has been set. setForce decides
 * whether back presses and outside touches can also close it.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lannevan.kkyl.R;

public class PrivacyTwoDialog extends Dialog {
    private Button enterBtn;
    private Button cancelBtn;
    private Context mContext;
    private CallBack callBack;

    public interface CallBack{
        void doEnter();
        void doCancel();
    }

    public PrivacyTwoDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        // setCustomDialog ends in show(), so the dialog is visible once the constructor returns,
        // and the callback and force flag are set on it afterwards.
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_two, null);
        enterBtn = mView.findViewById(R.id.btn_enter);
        cancelBtn = mView.findViewById(R.id.btn_cancel);

        // Bypasses this class's no-op setContentView overrides.
        super.setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen gives (int)(734.4) = 734 px.
        lp.width = (int)(screenWidth*0.68);
        dialogWindow.setAttributes(lp);

        //同意
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack!=null){
                    callBack.doEnter();
                }
            }
        });

        //取消
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses dismiss(), not cancel(), so an OnCancelListener does not run when this
                // button is pressed.
                dismiss();
                if(callBack!=null){
                    callBack.doCancel();
                }
            }
        });

        show();
    }

    /**
     * Passing true leaves the two buttons as the only way out.
     */
    public void setForce(boolean flag){
        setCancelable(!flag);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void setContentView(View view) {   //布局只在构造时设置，外部调用忽略
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {  //布局只在构造时设置，外部调用忽略
    }

}
