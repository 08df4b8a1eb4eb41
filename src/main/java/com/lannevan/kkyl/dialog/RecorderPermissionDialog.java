/*
 * Builds and immediately shows a modal that explains why recording and storage permissions are
 * needed for voice messages, with a single confirm button. It reuses the same layout as the camera
 * permission dialog but fills it with its own message and one bold black span. The constructor
 * does all the wiring and ends with show(), so the callback and cancelability are set on the
 * already visible dialog. Pressing the button dismisses the dialog and then calls doEnter, if a
 * callback exists.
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

public class RecorderPermissionDialog extends Dialog {
    private TextView contentTv ;
    private BLTextView enterBtn;
    private Context mContext;
    private CallBack callBack;
    /**
     * Read only when the button is clicked, so it can be set any time before then.
     */
    public interface CallBack{void doEnter();}

    public RecorderPermissionDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        // Assigned before setCustomDialog because the width calculation and span paint read it.
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_permission, null);
        enterBtn = mView.findViewById(R.id.btn_enter);
        contentTv= mView.findViewById(R.id.tv_content);

        String content1 = "为了给您提供提醒留言录音的功能，我们需要获取本机的录音权限和文件存储权限。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content1);
        // The offsets index into content1 and must be recounted if the message changes; an end
        // beyond the text length makes setSpan throw.
        spannableString.setSpan(new TextViewSpan(), 16, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        // Needed for ClickableSpan taps to be delivered, although this span's onClick does
        // nothing.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The public setContentView overloads are no-ops here, so only this super call installs
        // the layout.
        super.setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1440 px wide screen gives (int)(1080.0) = 1080 px.
        lp.width = (int)(screenWidth*0.75);
        dialogWindow.setAttributes(lp);

        //点击
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close happens before doEnter, so the callback runs with the dialog already
                // going away.
                dismiss();
                if(callBack!=null){
                    callBack.doEnter();
                }
            }
        });

        show();
    }

    /**
     * True disables back and outside-touch closing, leaving the confirm button as the only exit.
     */
    public void setForce(boolean flag){
        setCancelable(!flag);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Draws bold black 14 sp text; its empty onClick means taps on the range have no effect.
     */
    private class TextViewSpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.black));
            ds.setFakeBoldText(true);
            ds.setTextSize(sp2px(mContext , 14));
        }

        @Override
        public void onClick(View widget) {
        }
    }

    @Override
    public void setContentView(View view) {   //布局只在构造时设置，外部调用忽略
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {  //布局只在构造时设置，外部调用忽略
    }

    /**
     * Converts sp to pixels with the font scale. For example, 14 sp at scaledDensity 2.0 gives
     * 28.5f, which is returned as a float.
     */
    private float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }
}
