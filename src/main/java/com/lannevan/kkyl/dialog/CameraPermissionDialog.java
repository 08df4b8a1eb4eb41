/*
 * Builds and immediately shows a permission explanation dialog for the scan feature's camera use.
 * The constructor inflates the shared permission layout, bolds the second clause of the message,
 * sets the window to three quarters of the screen width and calls show, so the dialog is already
 * on screen when new returns. A callback set afterwards is read only on a confirm tap, and the
 * dialog is dismissed before that callback runs.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.lannevan.kkyl.R;

public class CameraPermissionDialog extends Dialog {

    private Context mContext;
    private TextView contentTv;
    private BLTextView enterBtn;
    private CallBack callBack;

    public CameraPermissionDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        this.mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_permission, null);
        enterBtn = mView.findViewById(R.id.btn_enter);
        contentTv = mView.findViewById(R.id.tv_content);
        String text = "为了给您提供扫一扫的功能，我们需要获取本机的相机拍照权限。";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ClickableSpan textViewSpan = new TextViewSpan();
        // Index 13 is just after the full-width comma, and 29 is the full string length, so the
        // span covers the second clause including its full stop; text shorter than 29 characters
        // would make setSpan throw IndexOutOfBoundsException.
        ssb.setSpan(textViewSpan, 13, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(ssb);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Calls super directly because both setContentView overrides below are empty and would
        // drop this layout.
        super.setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen this gives 810 pixels.
        params.width = (int) (d.widthPixels * 0.75);
        window.setAttributes(params);

        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.doEnter();
                }
            }
        });
        show();
    }

    public void setForce(boolean isCannel) {
        setCancelable(!isCannel);//是否可以用返回键取消
    }

    private class TextViewSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call super, so the default link color and underline are replaced by black
            // fake-bold text.
            ds.setColor(mContext.getResources().getColor(R.color.black));
            ds.setFakeBoldText(true);
            ds.setTextSize(sp2px(mContext, 14));
        }


        @Override
        public void onClick(View widget) {
        }
    }

    private float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // With scaledDensity 3.0, 14 sp becomes 14 * 3.0 + 0.5 = 42.5 pixels.
        return spValue * fontScale + 0.5f;
    }


    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void doEnter();
    }
}
