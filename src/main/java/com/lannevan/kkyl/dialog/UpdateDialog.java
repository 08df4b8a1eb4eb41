/*
 * Shows an app update prompt whose message, button labels, force flag and package URL are fixed at
 * construction. The constructor stores every argument before calling show(), because show()
 * triggers onCreate, which runs initView and reads those fields to build the layout. A forced
 * update shows only the force button and disables back and outside-touch closing; otherwise the
 * cancel and confirm pair is shown. Each button closes the dialog and then reports to the
 * DialogClickInterface, passing the stored URL for confirm and force.
 */
package com.lannevan.kkyl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevan.kkyl.R;

public class UpdateDialog extends Dialog {
    private Context mContext;
    private String contentStr;
    private String enterBtnStr;
    private String cancelBtnStr;
    private boolean isForce;//是否是强制更新
    private String apkUrlStr;//更新包路径
    private DialogClickInterface clickInterface;

    public UpdateDialog(Context context, String content , String enterBtn, String cancelBtn, boolean isForce, String apkUrl) {
        super(context, R.style.mDialog);
        this.isForce = isForce;
        this.contentStr = content;
        this.mContext = context;//使用传入的Context参数，而不是getContext()方法获取
        this.apkUrlStr = apkUrl;
        this.enterBtnStr = enterBtn;
        this.cancelBtnStr = cancelBtn;
        // Must stay after the assignments, because the first show() runs onCreate and initView,
        // which read these fields.
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化界面
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_update_dialog, null);
        // Dialog's own setContentView is used here, since this class does not override it.
        setContentView(view);//设置自定义布局
        //获取相应控件对象
        LinearLayout choiceLayout = (LinearLayout)view.findViewById(R.id.updateChoice);
        LinearLayout forceLayout = (LinearLayout)view.findViewById(R.id.updateForce);
        TextView messageTv = (TextView)view.findViewById(R.id.updateMessage);
        Button updateEnterBtn = (Button)view.findViewById(R.id.updateEnterBtn);
        Button updateCancelBtn = (Button)view.findViewById(R.id.updateCancelBtn);
        Button updateForceBtn = (Button)view.findViewById(R.id.updateForceBtn);
        // Only one button group is visible, so only that group's buttons can be pressed.
        if(!isForce){//如果不是强制更新
            choiceLayout.setVisibility(View.VISIBLE);
            forceLayout.setVisibility(View.GONE);
        }else{
            setForce(true);//如果是强制更新，设置点击屏幕和返回键无效
            choiceLayout.setVisibility(View.GONE);
            forceLayout.setVisibility(View.VISIBLE);
        }

        // Both choice buttons get labels even when they are hidden; the force button keeps the
        // text from the layout.
        updateCancelBtn.setText(cancelBtnStr);
        updateEnterBtn.setText(enterBtnStr);
        messageTv.setText(contentStr);
        //绑定事件
        updateEnterBtn.setOnClickListener(new dialogClick());
        updateForceBtn.setOnClickListener(new dialogClick());
        updateCancelBtn.setOnClickListener(new dialogClick());
    }

    //点击屏幕和返回键是否有效
    private void setForce( boolean flag){
        setCancelable(!flag);
    }

    //设置点击接口
    public void setDialogClick(DialogClickInterface clickInterface){
        // Must be set before any button is clicked, because the handler calls it directly.
        this.clickInterface = clickInterface;
    }

    public interface DialogClickInterface{
        void doCancel();
        void doEnter(String apkUrlStr);
        void doForce(String apkUrlStr);
    }

    //点击事件
    private class dialogClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel and force use cancel(), which also runs any OnCancelListener, while the
            // normal confirm uses dismiss(), which does not. In every branch the dialog closes
            // before the callback runs.
            switch (v.getId()) {
                case R.id.updateCancelBtn://取消
                    cancel();
                    clickInterface.doCancel();//回调给调用者处理
                    break;
                case R.id.updateEnterBtn://普通确定
                    dismiss();
                    clickInterface.doEnter(apkUrlStr);
                    break;
                case R.id.updateForceBtn:// 强制确定
                    cancel();
                    clickInterface.doForce(apkUrlStr);
                    break;
            }
        }
    }
}
