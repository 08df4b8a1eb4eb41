/*
 * Shows a modal prompt, as soon as it is constructed, explaining why file storage permission is
 * needed for app updates, with one confirm button. The constructor inflates the layout, styles
 * part of the message, sizes the window to three quarters of the screen width and calls show(). A
 * caller registers a CallBack afterwards; the callback is read only when the button is tapped, so
 * setting it after show() still works. The setContentView overrides do nothing, so only the layout
 * inflated here is ever shown.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

/**
 * 文件读取权限提示弹窗
 */
public class UpdatePermissionDialog extends Dialog {
    private Context mContext;
    private CallBack callBack;
    private BLTextView enterBtn;
    private TextView contentTv;


    public UpdatePermissionDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_permission, null);
        enterBtn = (BLTextView)mView.findViewById(R.id.btn_enter);
        contentTv = (TextView) mView.findViewById(R.id.tv_content);
        SpannableStringBuilder ss = new SpannableStringBuilder("为了给您提供APP软件更新安装服务，我们需要获取本机的文件存储权限。");
        // Indices 18 to 34 cover the clause after the comma through the closing full stop. 34 is
        // the full text length, so changing the text without adjusting these indices can make
        // setSpan throw.
        ss.setSpan(new TextViewSpan(), 18, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ss);
        //启动超链接
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Calls the superclass directly because this class's own setContentView overloads do
        // nothing.
        super.setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog 810 pixels wide.
        layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.75);
        dialogWindow.setAttributes(layoutParams);

        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack != null){
                    callBack.doEnter();
                }
            }
        });

        show();
    }


    /**
     * Both overloads ignore their argument, so outside code cannot replace the layout built in
     * setCustomDialog.
     */
    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**设置是否强制更新(不可手动取消)**/
    public void setForce(boolean isForce) {
        // A non-cancelable dialog ignores the back key and outside taps, but the confirm button
        // still dismisses it.
        setCancelable(!isForce);
    }

    public interface CallBack {
        public void doEnter();
    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    private class TextViewSpan extends ClickableSpan {

        /**
         * Does not call the superclass styling, so the span draws black bold text without the
         * default link colour and underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.black));
            ds.setFakeBoldText(true);
            ds.setTextSize(sp2px(mContext, 14));
        }

        @Override
        public void onClick(View widget) {

        }
    }


    /**
     * Converts sp to pixels with the display's scaledDensity and adds 0.5. For example, 14 sp at a
     * scaledDensity of 3.0 gives 42.5.
     */
    private float sp2px(Context context, float spVal) {
        return spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
    }

}
