/*
 * Pops up an image dialog as soon as it is constructed; the picture comes from the given
 * WindowBean's photo URL and is loaded with Glide. Tapping the picture dismisses the dialog and
 * passes the bean to CallBack.doEnter, while the close button cancels it and calls doClose. The
 * callback may be set after construction because it is read only inside the click handlers. Either
 * action is skipped silently when no callback is set.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.bean.main.WindowBean;
import com.lannevan.kkyl.utils.DataFlageUtil;

/**
 * 图片弹框
 */
public class WindowDialog extends Dialog {

    private WindowBean windowBean;
    private Context mContext;
    private CallBack callBack;
    private ImageView coverIv,closeBtn;


    public WindowDialog(Context context, WindowBean windowBean) {
        super(context, R.style.custom_dialog_style);
        this.windowBean = windowBean;
        mContext = context;
        setCustomDialog();
    }


    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_window, null);
        closeBtn = (ImageView) mView.findViewById(R.id.btn_close);
        coverIv = (ImageView) mView.findViewById(R.id.iv_cover);
        // With a null bean no image is requested and the cover stays empty; a later cover tap then
        // passes null to doEnter.
        if(windowBean != null){
            String imgUrl = DataFlageUtil.getStringValue(windowBean.getPhotoUrl());
            Glide.with(mContext).load(imgUrl).into(coverIv);
        }
        // Calls the superclass because this class's own setContentView overloads ignore their
        // argument.
        super.setContentView(mView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // For example, a screen 1080 pixels wide gives a dialog 918 pixels wide.
        layoutParams.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels *0.85);
        dialogWindow.setAttributes(layoutParams);

        coverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(callBack != null) callBack.doEnter(windowBean);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also notifies any OnCancelListener, unlike the dismiss() used for the
                // cover tap.
                cancel();
                if(callBack != null) callBack.doClose();
            }
        });

        show();
    }


    @Override
    public void setContentView(View view) {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    /**设置是否强制显示(不可手动取消)**/
    public void setForce(boolean isForce) {
        // Only back-key and outside-tap cancelling are blocked; the cover and the close button
        // still close the dialog.
        setCancelable(!isForce);
    }

    public interface CallBack {
        public void doEnter(WindowBean windowBean);
        public void doClose();
    }

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }


}
