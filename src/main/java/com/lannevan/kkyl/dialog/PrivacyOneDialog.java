/*
 * Builds and immediately shows the first privacy consent prompt: a long notice with two tappable
 * link ranges, five bold black passages, and agree and cancel buttons. The constructor does all
 * the setup and ends by calling show(), so callers configure the returned dialog afterwards
 * through setCallBack and setForce. The buttons dismiss the dialog and then report doEnter or
 * doCancel. The two link spans call privacyFwxy or privacyYszc without closing it. Every callback
 * is skipped when no CallBack has been set.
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
import android.widget.Button;
import android.widget.TextView;

import com.lannevan.kkyl.R;

public class PrivacyOneDialog extends Dialog {
    private TextView contentTv ;
    private Button enterBtn;
    private Button cancelBtn;
    private Context mContext;
    private CallBack callBack;

    /**
     * The two privacy methods are reached only through the link spans and leave the dialog
     * showing. The button methods run after dismiss().
     */
    public interface CallBack{
        void doEnter();
        void doCancel();
        void privacyYszc();
        void privacyFwxy();
    }

    public PrivacyOneDialog(Context context) {
        super(context, R.style.custom_dialog_style);
        mContext = context;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_privacy_one, null);
        enterBtn = mView.findViewById(R.id.btn_enter);
        cancelBtn = mView.findViewById(R.id.btn_cancel);
        contentTv= mView.findViewById(R.id.tv_content);

        String content1 = "感谢您使用敬老通，在您使用APP前，请您仔细阅读敬老通的《用户协议》和《隐私政策》，以便您能更好的行使个人权利和保护个人信息。为了更好的为您提供服务，特向您说明如下：\n" +
                "1、为向您提供各项服务，我们会向您收集、使用必要的信息；\n" +
                "2、为给您提供精准的定位信息，我们需要获取本机精准定位权限；为进行日志缓存，或为您提供图片、视频等下载服务，我们需要获取本机存储权限；为给您提供头像修改或二维码扫描服务，我们需要获取本机相机拍照权限；为给您提供视频聊天服务，我们需要获取本机麦克风录音权限；为给您提供APP软件更新下载安装服务，我们需要获取本机安装列表权限。所有获取权限描述和用途在隐私协议中有详细说明；\n" +
                "3、我们会采用业界先进的安全措施保护您的信息安全；\n" +
                "4、未经您同意，我们不会向第三方提供您的信息。";

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content1);
        // All offsets count UTF-16 chars in content1, so the two link ranges and the five bold
        // ranges below shift if any earlier text changes. An end past the text length makes
        // setSpan throw.
        spannableString.setSpan(new PrivacyFwxySpan(), 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyYszcSpan(), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range gets a new TextViewSpan because setting an already attached span object again
        // moves it instead of adding a second range.
        spannableString.setSpan(new TextViewSpan(), 128, 142, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 167, 180, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 198, 213, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 225, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewSpan(), 260, 275, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the spans, so neither
        // link callback would ever fire.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Goes to the superclass because the overridden setContentView overloads below discard
        // their arguments.
        super.setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080 px wide screen gives (int)(885.6) = 885 px.
        lp.width = (int)(screenWidth*0.82);
        dialogWindow.setAttributes(lp);

        //同意
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before doEnter runs, so the callback never sees it still on
                // screen through this path.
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
                // Uses dismiss(), not cancel(), so an OnCancelListener set on the dialog does not
                // run for this button.
                dismiss();
                if(callBack!=null){
                    callBack.doCancel();
                }
            }
        });

        show();
    }

    /**
     * True makes back presses and outside touches unable to close the prompt, so the user must
     * pick agree or cancel.
     */
    public void setForce(boolean flag){
        setCancelable(!flag);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Link span drawn bold in the color009591 resource with no underline at 14 sp. A tap forwards
     * to privacyYszc and leaves the dialog open.
     */
    private class PrivacyYszcSpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color009591));
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
            ds.setTextSize(sp2px(mContext , 14));
        }
        @Override
        public void onClick(View widget) {
            if(callBack!=null){
                callBack.privacyYszc();
            }
        }
    }
    /**
     * Same look as PrivacyYszcSpan, but a tap forwards to privacyFwxy instead.
     */
    private class PrivacyFwxySpan extends ClickableSpan{
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mContext.getResources().getColor(R.color.color009591));
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
            ds.setTextSize(sp2px(mContext , 14));
        }
        @Override
        public void onClick(View widget) {
            if(callBack!=null){
                callBack.privacyFwxy();
            }
        }
    }

    /**
     * Decoration-only span: the overridden paint applies, but its empty onClick makes taps on the
     * bold passages do nothing.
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

    /**
     * Because both overloads do nothing, setup code in this class has to call
     * super.setContentView, as setCustomDialog does.
     */
    @Override
    public void setContentView(View view) {   //布局只在构造时设置，外部调用忽略
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {  //布局只在构造时设置，外部调用忽略
    }

    /**
     * Converts sp to pixels with the font scale. For example, 14 sp at scaledDensity 3.0 gives
     * 42.5f, which is returned as a float.
     */
    private float sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * fontScale + 0.5f);
    }
}
